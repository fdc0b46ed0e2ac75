import java.util.ArrayList;

/**
 * Works on the 9x9 grid dms, where 0 marks an empty cell. It searches fillings by trying
 * permutations of the digits still open in a square or a row.
 */
public final class DMSGameAnswer9sg {
	int usedtime;
	static int tctr;
	public int ssctr;
	String str;
	int dms[][] = new int[9][9];
	int[] snctr = new int[9];
	int[][] dspcn = new int[9][9];
	int[][] dsprn = new int[9][9];
	int[][] dspsn = new int[9][9];
	ArrayList steps = new ArrayList();
	int step;
	int[][] dm0 = new int[9][9];
	int row, col;
	int mctr;
	int vctr, vmax;
	int[] dspa = new int[9];
	int[][] gm = new int[9][3];
	int sprows;
	int[][] dspr = new int[9][9];
	int[][] spcr = new int[9][9];
	int c0, c1, c2, c3, c4, c5, c6, c7, c8;
	ArrayList ansarray = new ArrayList();
	int topnum;

	/**
	 * Tries every ordering of the open digits of square sqrnum over its empty cells, and returns
	 * as soon as ssctr is above zero. Relies on snctr[sn] matching both the number of empty cells
	 * found and the number of nonzero entries in dspsn[sn].
	 */
	void sqrProc(int sqrnum) {
		int[] v = new int[9];
		int[] spci = new int[9];
		int[] spcj = new int[9];
		int sn = sqrnum;
		restore();
		// With fewer than two empty cells there is no ordering to choose, so nothing is tried.
		if (snctr[sn] < 2) return;
		// Square 5 gives m = 3 as its first row and n = 6 as its first column, so it spans rows
		// 3-5 and columns 6-8.
		int m = sn - sn%3;
		int n = 3*(sn%3);
		int k = 0;
		// empty cells of the square
		for (int ii = n; ii < n+3; ii++) {
			for (int jj = m; jj < m+3; jj++) {
				if (dms[jj][ii] == 0) {
					spci[k] = jj;
					spcj[k++] = ii;
				}
			}
		}
		// digits still open in the square
		int ka = 0;
		for (int ii = 0; ii < 9; ii++) {
			if (dspsn[sn][ii] != 0) {
				dspa[ka++] = dspsn[sn][ii];
			}
		}
		mctr = snctr[sn];
		// vmax is mctr factorial, the number of orderings: 4 open cells give 24, and 9 give
		// 362880.
		if (mctr == 2) vmax = 2;
		if (mctr == 3) vmax = 6;
		if (mctr == 4) vmax = 24;
		if (mctr == 5) vmax = 120;
		if (mctr == 6) vmax = 720;
		if (mctr == 7) vmax = 5040;
		if (mctr == 8) vmax = 40320;
		if (mctr == 9) vmax = 362880;
		int mm, nn;
		vctr = 0;
loop2:
		while(vctr < vmax) {
			if (mctr == 2) v = DMSTools.SECND[vctr];
			if (mctr == 3) v = DMSTools.THIRD[vctr];
			if (mctr == 4) v = DMSTools.relNumToVec4(vctr);
			if (mctr == 5) v = DMSTools.relNumToVec5(vctr);
			// 720 fits in a short, so the cast loses nothing.
			if (mctr == 6) v = DMSTools.relNumToVec((short) vctr);
			if (mctr == 7) v = DMSTools.relNumToVec7(vctr);
			if (mctr == 8) v = DMSTools.relNumToVec8(vctr);
			if (mctr == 9) v = DMSTools.relNumToVec9(vctr);
			// skip this permutation unless every digit is still open in its row and its column
			for (int z = 0; z < mctr; z++) {
				mm = spci[z];
				nn = spcj[z];
				// v holds 1-based positions into dspa. Subtracting 1 again turns the digit into
				// its 0-based index for dsprn and dspcn, where 0 means the digit is no longer
				// open.
				k = dspa[v[z] - 1] - 1;
				if (dsprn[mm][k] == 0 || dspcn[nn][k] == 0) {
					vctr++;
					continue loop2;
				}
			}
			//procedure below implement members of dspa at spci,spcj positions
			for (int z = 0; z < mctr; z++) {
				mm = spci[z];
				nn = spcj[z];
				k = dspa[v[z] - 1];
				dms[mm][nn] = k;
				// Each placed digit is logged as a FillStep with a running step number.
				steps.add(new FillStep(step++, mm, nn, "U", k));
			}
			genParmValue();
			ruleGroupAll();
			// Only a fill that leaves tctr at zero and passes isADMS is recorded. tctr is static,
			// so its value is shared by every instance.
			if (tctr == 0) {
				DMS d = new DMS(dms);
				if (d.isADMS()) {
				str = d.toString();
				ssAdd(str);
				}
			}
			if (ssctr > 0) {
				return;
			}
			restore();
			vctr++;
		}
		return;
	}

	/**
	 * Fills the sprows rows listed in gm, one nesting level per row and up to nine deep. gm[p][0]
	 * is the grid row, gm[p][1] its empty-cell count and gm[p][2] the number of orderings tried at
	 * that level. Every level repeats the same code, so a change must be made in all nine. Returns
	 * early once usedtime reaches 10 or ssctr reaches topnum.
	 */
	void allRowScan() {
		ansarray.clear();
		for (int i = 0; i < 9; i++) {
			for (int j = 0; j < 9; j++) {
				// dm0 keeps the grid as it was before any row is filled.
				dm0[i][j] = dms[i][j];
			}
		}
		buildParm();
		// each level tries the permutations of one row's open digits, then goes on to the next row
		c0 = 0;
		while (c0 < gm[0][2]) {
			if (usedtime >= 10) return;
			int pctr = 0;
			resetRowFrom(pctr);
			int row = gm[pctr][0];
			int m = row - row%3;
			int[] v = DMSTools.getV(c0, gm[pctr][1]);
			int spc = 0;
			boolean dup = false;
			for (int k = 0; k < gm[pctr][1]; k++) {
				int j = spcr[pctr][k];
				// The cell's box starts at row m and column n. Row 5, column 7 gives rows 3-5 and
				// columns 6-8.
				int n = j - j%3;
				int num = dspr[pctr][v[spc++] - 1];
				// Only column j and the 3x3 box are scanned, not the row itself.
				for (int i = 0; i < 9; i++) if (dms[i][j] == num) dup = true;
				for (int ii = m; ii < m+3; ii++) {
					for (int jj = n; jj < n+3; jj++) {
						if (dms[ii][jj] == num) dup = true;
					}
				}
				// Once dup is set it stays set, so the remaining cells of this row are left
				// unwritten for this ordering.
				if (!dup) dms[row][j] = num;
			}
			// The next level is entered only when this row took its whole ordering without a
			// clash. oneans() runs when the level count equals sprows.
			if (!dup) {
				if (sprows == 1) {
					oneans();
					if (ssctr >= topnum) return;
				} else if (sprows > 1) {
					c1 = 0;
					while (c1 < gm[1][2]) {
						if (usedtime >= 10) return;
						pctr = 1;
						resetRowFrom(pctr);
						row = gm[pctr][0];
						m = row - row%3;
						v = DMSTools.getV(c1, gm[pctr][1]);
						spc = 0;
						dup = false;
						for (int k = 0; k < gm[pctr][1]; k++) {
							int j = spcr[pctr][k];
							int n = j - j%3;
							int num = dspr[pctr][v[spc++] - 1];
							for (int i = 0; i < 9; i++) if (dms[i][j] == num) dup = true;
							for (int ii = m; ii < m+3; ii++) {
								for (int jj = n; jj < n+3; jj++) {
									if (dms[ii][jj] == num) dup = true;
								}
							}
							if (!dup) dms[row][j] = num;
						}
						if (!dup) {
							if (sprows == 2) {
								oneans();
								if (ssctr >= topnum) return;
							} else if (sprows > 2) {
								c2 = 0;
								while (c2 < gm[2][2]) {
									if (usedtime >= 10) return;
									pctr = 2;
									resetRowFrom(pctr);
									row = gm[pctr][0];
									m = row - row%3;
									v = DMSTools.getV(c2, gm[pctr][1]);
									spc = 0;
									dup = false;
									for (int k = 0; k < gm[pctr][1]; k++) {
										int j = spcr[pctr][k];
										int n = j - j%3;
										int num = dspr[pctr][v[spc++] - 1];
										for (int i = 0; i < 9; i++) if (dms[i][j] == num) dup = true;
										for (int ii = m; ii < m+3; ii++) {
											for (int jj = n; jj < n+3; jj++) {
												if (dms[ii][jj] == num) dup = true;
											}
										}
										if (!dup) dms[row][j] = num;
									}
									if (!dup) {
										if (sprows == 3) {
											oneans();
											if (ssctr >= topnum) return;
										} else if (sprows > 3) {
											c3 = 0;
											while (c3 < gm[3][2]) {
												pctr = 3;
												if (usedtime >= 10) return;
												resetRowFrom(pctr);
												row = gm[pctr][0];
												m = row - row%3;
												v = DMSTools.getV(c3, gm[pctr][1]);
												spc = 0;
												dup = false;
												for (int k = 0; k < gm[pctr][1]; k++) {
													int j = spcr[pctr][k];
													int n = j - j%3;
													int num = dspr[pctr][v[spc++] - 1];
													for (int i = 0; i < 9; i++) if (dms[i][j] == num) dup = true;
													for (int ii = m; ii < m+3; ii++) {
														for (int jj = n; jj < n+3; jj++) {
															if (dms[ii][jj] == num) dup = true;
														}
													}
													if (!dup) dms[row][j] = num;
												}
												if (!dup) {
													if (sprows == 4) {
														oneans();
														if (ssctr >= topnum) return;
													} else if (sprows > 4) {
														c4 = 0;
														while (c4 < gm[4][2]) {
															pctr = 4;
															if (usedtime >= 10) return;
															resetRowFrom(pctr);
															row = gm[pctr][0];
															m = row - row%3;
															v = DMSTools.getV(c4, gm[pctr][1]);
															spc = 0;
															dup = false;
															for (int k = 0; k < gm[pctr][1]; k++) {
																int j = spcr[pctr][k];
																int n = j - j%3;
																int num = dspr[pctr][v[spc++] - 1];
																for (int i = 0; i < 9; i++) if (dms[i][j] == num) dup = true;
																for (int ii = m; ii < m+3; ii++) {
																	for (int jj = n; jj < n+3; jj++) {
																		if (dms[ii][jj] == num) dup = true;
																	}
																}
																if (!dup) dms[row][j] = num;
															}
															if (!dup) {
																if (sprows == 5) {
																	oneans();
																	if (ssctr >= topnum) return;
																} else if (sprows > 5) {
																	c5 = 0;
																	while (c5 < gm[5][2]) {
																		pctr = 5;
																		if (usedtime >= 10) return;
																		resetRowFrom(pctr);
																		row = gm[pctr][0];
																		m = row - row%3;
																		v = DMSTools.getV(c5, gm[pctr][1]);
																		spc = 0;
																		dup = false;
																		for (int k = 0; k < gm[pctr][1]; k++) {
																			int j = spcr[pctr][k];
																			int n = j - j%3;
																			int num = dspr[pctr][v[spc++] - 1];
																			for (int i = 0; i < 9; i++) if (dms[i][j] == num) dup = true;
																			for (int ii = m; ii < m+3; ii++) {
																				for (int jj = n; jj < n+3; jj++) {
																					if (dms[ii][jj] == num) dup = true;
																				}
																			}
																			if (!dup) dms[row][j] = num;
																		}
																		if (!dup) {
																			if (sprows == 6) {
																				oneans();
																				if (ssctr >= topnum) return;
																			} else if (sprows > 6) {
																				c6 = 0;
																				while (c6 < gm[6][2]) {
																					pctr = 6;
																					if (usedtime >= 10) return;
																					resetRowFrom(pctr);
																					row = gm[pctr][0];
																					m = row - row%3;
																					v = DMSTools.getV(c6, gm[pctr][1]);
																					spc = 0;
																					dup = false;
																					for (int k = 0; k < gm[pctr][1]; k++) {
																						int j = spcr[pctr][k];
																						int n = j - j%3;
																						int num = dspr[pctr][v[spc++] - 1];
																						for (int i = 0; i < 9; i++) if (dms[i][j] == num) dup = true;
																						for (int ii = m; ii < m+3; ii++) {
																							for (int jj = n; jj < n+3; jj++) {
																								if (dms[ii][jj] == num) dup = true;
																							}
																						}
																						if (!dup) dms[row][j] = num;
																					}
																					if (!dup) {
																						if (sprows == 7) {
																							oneans();
																							if (ssctr >= topnum) return;
																						} else if (sprows > 7) {
																							c7 = 0;
																							while (c7 < gm[7][2]) {
																								pctr = 7;
																								if (usedtime >= 10) return;
																								resetRowFrom(pctr);
																								row = gm[pctr][0];
																								m = row - row%3;
																								v = DMSTools.getV(c7, gm[pctr][1]);
																								spc = 0;
																								dup = false;
																								for (int k = 0; k < gm[pctr][1]; k++) {
																									int j = spcr[pctr][k];
																									int n = j - j%3;
																									int num = dspr[pctr][v[spc++] - 1];
																									for (int i = 0; i < 9; i++) if (dms[i][j] == num) dup = true;
																									for (int ii = m; ii < m+3; ii++) {
																										for (int jj = n; jj < n+3; jj++) {
																											if (dms[ii][jj] == num) dup = true;
																										}
																									}
																									if (!dup) dms[row][j] = num;
																								}
																								if (!dup) {
																									if (sprows == 8) {
																										oneans();
																										if (ssctr >= topnum) return;
																									} else if (sprows > 8) {
																										c8 = 0;
																										while (c8 < gm[8][2]) {
																											pctr = 8;
																											if (usedtime >= 10) return;
																											resetRowFrom(pctr);
																											row = gm[pctr][0];
																											m = row - row%3;
																											v = DMSTools.getV(c8, gm[pctr][1]);
																											spc = 0;
																											dup = false;
																											for (int k = 0; k < gm[pctr][1]; k++) {
																												int j = spcr[pctr][k];
																												int n = j - j%3;
																												int num = dspr[pctr][v[spc++] - 1];
																												for (int i = 0; i < 9; i++) if (dms[i][j] == num) dup = true;
																												for (int ii = m; ii < m+3; ii++) {
																													for (int jj = n; jj < n+3; jj++) {
																														if (dms[ii][jj] == num) dup = true;
																													}
																												}
																												if (!dup) dms[row][j] = num;
																											}
																											if (!dup) {
																												// Level nine is the deepest, so every clash-free
																												// ordering here goes straight to oneans().
																												oneans();
																												if (ssctr >= topnum) return;
																											}
																											c8++;
																										} //m8
																									}
																								}
																								c7++;
																							} //m7
																						}
																					}
																					c6++;
																				} //m6
																			}
																		}
																		c5++;
																	} //m5
																}
															}
															c4++;
														} //m4
													}
												}
												c3++;
											} //m3
										}
									}
									c2++;
								} //m2
							}
						}
						c1++;
					} //m1
				}
			}
			c0++;
		} //m0
	}

}
