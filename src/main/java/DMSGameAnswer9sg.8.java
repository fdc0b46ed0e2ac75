import java.util.ArrayList;

	/*!- 
	 * DMS Game Answer
	 *
	 * Contains game logic
	 */

	public final class DMSGameAnswer9sg {
		int dms[][] = new int[9][9];  // game matrix
		int cnctr[] = new int[9]; // unused chars in column counters
		int rnctr[] = new int[9]; // unused chars in row counters
		int snctr[] = new int[9]; // unused chars in subsq counters
		/**
		 * This is static, so a single count is shared by all instances.
		 */
		static int tctr;           // unfilled cells count
		boolean conflict;        // integrity error on a rule scan

		
		int dspcn[][] = new int[9][9]; // display cols char not used
		int dsprn[][] = new int[9][9]; // display rows char not used
		int dspsn[][] = new int[9][9]; // display subsqs char not used

		/**
		 * FillStep records are appended in fill order, and step is the next index.
		 */
		ArrayList steps = new ArrayList();

		int step;

		String rules;
		/**
		 * This is the label prefix set by the calling rule; each fill appends "Cr", "Cc" or "Bs"
		 * to it to form rules.
		 */
		String rulea;

		String colnm[] = {
				"1","2","3","4","5","6","7","8","9"
		};

		
		/*!-rule (y_s) -> (v_q : v_q != y_s) 
		 * 
		 */
		void ruleGs(int s) { 
			int apr[] = new int[9]; // remaining chars of subsq s
			int spi[] = new int[9]; // unfilled row pos by cell
			int spj[] = new int[9]; // unfilled col pos by cell
			int spt[] = new int[9]; // unfilled cell by cell
			int spci[] = new int[9]; // unfilled row pos, packed
			int spcj[] = new int[9]; // unfilled col pos, packed
			int spct[] = new int[9]; // unfilled cell, packed
			boolean samec; 
			boolean samer;
			int m;
			int i, j, t, ltctr;

			if (conflict) return;
			// The rule acts only when 1 to 3 chars remain, because then the free cells number at
			// most 3 and may share one row or column. The packed arrays are preset to 10 for those
			// three slots only.
			if ((snctr[s] > 3) || (snctr[s] == 0)) return;
			m = 0;
			for (t = 0; t < 3; t++) {
				spct[t] = 10;
				spcj[t] = 10;
				spci[t] = 10;
			}
			for (t = 0; t < 9; t++) {    // for cell t of subsq s
				// Cell t of subsq s is taken in row-major order: for s = 5, t = 4 this gives cell
				// (4, 7).
				i = s - s % 3 + t / 3;   // base(s) + t
				j = 3 * (s % 3) + t % 3; // base(s) + t
				if (dms[i][j] == 0) {
					spct[m] = t;
					spt[t] = t;
					spci[m] = i;
					spi[t] = i; // spi[t] as spci[m] 
					spcj[m] = j;
					spj[t] = j;
					m++;
				} else {
					spj[t] = 10;
					spi[t] = 10;
					spt[t] = 10;
				}
				if (dspsn[s][t] > 0) { // char t + 1 still unused in subsq s
					apr[t] = dspsn[s][t];
					rulea = rulea + apr[t];
				} else {
					apr[t] = 0;
				}
			}
			//  all points on the same row (or col) in subsq s?
			samec = true;
			samer = true;
			i = spci[0];
			j = spcj[0];
			// With a single free cell, both samer and samec stay true, so both eliminations are
			// tried.
			for (t = 0; t < m; t++) {
				if (spci[t] != i) samer = false;
				if (spcj[t] != j) samec = false;
			}
			// This resets rulea, so the chars appended in the loop above are not kept. The label
			// becomes "Gs", the subsq number, "d", then the confined chars.
			rulea = "Gs" + colnm[s] + "d";
			// samer  then cls possible points row(i, \anyof s)
			ltctr = tctr;
			if (samer) {
				for (t = 0; t < 9; t++) {
					if (apr[t] > 0) rulea = rulea
							+ apr[t];
				}
				ruleGrr(i, s, apr); // i as row pos, s as subsq, \anyof apr to cls
				// Stop once any cell was filled, since the column test would otherwise run on
				// arrays that have already changed.
				if (tctr < ltctr) return;
			}

			//  try col
			if (samec) {
				for (t = 0; t < 9; t++) {
					if (apr[t] > 0) rulea = rulea
							+ apr[t];
				}
				ruleGcc(j, s, apr);
				if (tctr < ltctr) return;
			}
			return;
		}
		/*!- rule (x_c && !y_r && !y_s) -> (x_q : q != r != s != c)
		 * 
		 * 
		 */
		void ruleGcs(int c) { 
			int apr[] = new int[9];
			// chars used in column c but still unused in subsq s
			int spi[] = new int[9]; // subq cs row pos
			int spj[] = new int[9]; // subq cs col pos
			int spt[] = new int[9]; // subq cs cell
			int spci[] = new int[9]; // spc row pos, packed
			int spcj[] = new int[9]; // spc column pos, packed
			int spct[] = new int[9]; // spc term cell, packed

			int m;
			int t;
			int i, j, s, s0, ltctr;
			boolean samer;

			// There is nothing to do for a full column (0 unused) or one with no char placed yet
			// (9 unused).
			if ((cnctr[c] == 0) || (cnctr[c] == 9))
				return;
			if (conflict) return;
			s0 = c / 3; // the first subsq in the col
			// These are the subsqs of column c's stack: c / 3, c / 3 + 3 and c / 3 + 6. For c = 7
			// they are 2, 5 and 8.
			for (s = s0; s < (s0 + 7); s = s + 3) { // scan 3 subsqs
				if (snctr[s] >= 2) { // not less interesting
					// where is c in subs s? We want the points not on
					// c_s
					m = s - s % 3; // first row of subsq s
					if (dms[m][c] > 0 && dms[m + 1][c] > 0
							&& dms[m + 2][c] > 0) {
						continue; // c filled in subsq s
					}
					// apr keeps the chars already placed in column c but not yet in subsq s;
					// inside s they must go off column c. have records whether any such char
					// exists.
					boolean have = false;
					for (int k = 0; k < 9; k++) {
						if (dspcn[c][k] == 0) {
							apr[k] = k + 1;
							if (dspsn[s][k] > 0) {
								have = true;
							} else {
								apr[k] = 0;
							}
						} else {
							apr[k] = 0;
						}
					}
					if (!have)
						continue; // no good rules here

					m = 0;
					for (t = 0; t < 9; t++) { // for subsq t
						spj[t] = 10;
						spi[t] = 10;
						spt[t] = 10;
					}
					// build row position of the rest of our var on subsq
					for (t = 0; t < 9; t++) {
						i = s - s % 3 + t / 3;
						j = 3 * (s % 3) + t % 3;
						if (j != c) {
							if (dms[i][j] <= 0) {
								spct[m] = t;
								spt[t] = t;
								spci[m] = i;
								spi[t] = i;
								spcj[m++] = j;
								spj[t] = j;
							}
						}
					}
					if (m == 0) {
						continue;
						// no free cell of subsq s outside c
					}
					// If all free cells of s off column c share row i, those chars are confined to
					// row i and can be struck from the rest of that row.
					samer = true;
					i = spci[0];
					for (t = 0; t < m; t++) {
						if (spci[t] != i)
							samer = false;
					}
					rulea = "Gcs" + colnm[c] + colnm[s]
							+ "d";
					ltctr = tctr;
					if (samer) {
						// same row is possible subsq residue points
						for (t = 0; t < 9; t++) {
							if (apr[t] > 0)
								rulea = rulea + apr[t];
						}
						ruleGrr(i, s, apr); // i as row pos, s as subsq, \anyof apr to cls
						if (tctr < ltctr) return;
					}
				}
			}
			return;
		}
		/*!- rule (x_r && !y_s) -> (x_q : q != r != s) 
		 * 
		 * 
		 */
		void ruleGrs(int r) { 
			int apr[] = new int[9]; // chars used in row r but still unused in subsq s
			int spi[] = new int[9]; // subspc i unfil row pos
			int spj[] = new int[9]; // spc j unfil col pos
			int spt[] = new int[9]; // spc term unfil cell
			int spci[] = new int[9]; // spc i unfil row pos, packed
			int spcj[] = new int[9]; // spc j col pos, packed
			int spct[] = new int[9]; // spc term unfil cell, packed
			boolean samec = true; 
			boolean have;
			int m;
			int t;
			int i, j, s, s0, ltctr;

			if ((rnctr[r] == 0) || (rnctr[r] == 9))
				return;
			if (conflict) return;
			// r - r % 3 is both the first row of the band and the first subsq of the band: r = 5
			// gives subsq 3.
			s0 = r - r % 3; // the first subsq in the row
			for (s = s0; s < (s0 + 3); s++) { // scan 3 subsqs
				if (snctr[s] >= 2) { // not less interesting
					// where is r in subs s? We want the points not on
					// r_s
					m = 3 * (s % 3); // first column of subsq s
					if (dms[r][m] > 0 && dms[r][m + 1] > 0
							&& dms[r][m + 2] > 0) {
						continue; // r filled in subsq s
					}
					have = false;
					for (int k = 0; k < 9; k++) {
						if (dsprn[r][k] == 0) {
							apr[k] = k + 1;
							if (dspsn[s][k] > 0) {
								have = true;
							} else {
								apr[k] = 0;
							}
						} else {
							apr[k] = 0;
						}
					}
					if (!have) continue; // no good rules here

					m = 0;
					for (t = 0; t < 9; t++) { // for subsq t
						spj[t] = 10;
						spi[t] = 10;
						spt[t] = 10;
					}
					// build col position of the rest of our var on subsq
					for (t = 0; t < 9; t++) {
						i = s - s % 3 + t / 3;
						j = 3 * (s % 3) + t % 3;
						if (i != r) {
							if (dms[i][j] <= 0) {
								spct[m] = t;
								spt[t] = t;
								spci[m] = i;
								spi[t] = i;
								spcj[m++] = j;
								spj[t] = j;
							}
						}
					}
					if (m == 0) {
						continue;
						// no free cell of subsq s outside r
					}
					samec = true;
					j = spcj[0];
					for (t = 0; t < m; t++) {
						if (spcj[t] != j)
							samec = false;
					}
					rulea = "Grs" + colnm[r] + colnm[s]
							+ "d";
					ltctr = tctr;
					if (samec) {
						// same column is possible subsq residue points
						for (t = 0; t < 9; t++) {
							if (apr[t] > 0) {
								rulea = rulea
										+ apr[t];
							}
						}
						ruleGcc(j, s, apr); //j as col pos, s as subsq, \anyof apr to cls
						if (tctr < ltctr)
							return;
					}
				}
			}
			// end of subs scan
		}
		/*!- rule (y_r && y_s -> v_q : v_q != r != s) 
		 * 
		 * 
		 */
		void ruleGrr(int r, int s, int[] apr) {
			int dsp[] = new int[9];
			int s0, s1, c0, c1, r1, d, d1, m, n, t, spc, ltctr;
			int ctr;
			// clear the row except for subsq s
			c0 = 3 * (s % 3);
			for (int c = 0; c < 9; c++) { 
				// cycle the rest of the row, skip cells in subsq s
				if ((c < c0) || (c >= c0 + 3)) {
					if (dms[r][c] <= 0) {
						// drop apr chars. Check for singleton
						ctr = rnctr[r];
						for (t = 0; t < 9; t++) {
							dsp[t] = dsprn[r][t];
							if (dsp[t] > 0 ) {
								if (apr[t] > 0) {
									dsp[t] = 0;
									ctr--;
								}
							}
						}
						// drop chars used in column c or subsq s1
						s1 = r - r % 3 + c / 3;
						for (t = 0; t < 9; t++) {
							if (dsp[t] > 0) {
								if ((dspcn[c][t] == 0) 
										|| (dspsn[s1][t] == 0)) {
									dsp[t] = 0;
									ctr--;
								}
							}
						}
						if (ctr != 1)
							continue;
						rules = rulea + "Cr";
						d = 0;
						for (t = 0; t < 9; t++) {
							if (dsp[t] > 0) {
								d = dsp[t];
							}
						}
						dms[r][c] = d;
						// The d - 1 index assumes entries of the dsp tables hold char t + 1 at
						// index t. The fill clears that slot in the row, column and subsq tables
						// and lowers each counter and tctr by one, which keeps them in step.
						dspsn[s1][d - 1] = 0;
						snctr[s1]--;
						dspcn[c][d - 1] = 0;
						cnctr[c]--;
						dsprn[r][d - 1] = 0;
						rnctr[r]--;
						tctr--;
						steps.add(new FillStep(step++, r, 
								c, rules, d));
						// ltctr is taken after this fill, so the return below fires only when a
						// cascaded single-char rule filled further cells; otherwise the row scan
						// goes on.
						ltctr = tctr;
						if (rnctr[r] == 1) ruleAr(r);// rowchars size 1
						if (cnctr[c] == 1) ruleAc(c);// colchars size 1
						if (snctr[s1] == 1) ruleAs(s1);// chars size 1
						if (tctr < ltctr) return;
					} // cell not fill
				} // col out of subsq
			} // row completely scanned

			// try block: single place left for an apr char in another subsq of the band
			s0 = s - s % 3; // first subsq of the band
			c1 = 0;
			r1 = 0;
			d = 0;
			for (int k = 0; k < 9; k++) {
				if (apr[k] == 0) continue;
				d = apr[k];
				d1 = d - 1;
				for (s1 = s0; s1 < (s0 + 3); s1++) { // cycle the resid
					if (s1 != s) {
						if (dspsn[s1][d1] != 0) {
							spc = 0;
							m = s1 - s1 % 3;
							n = 3 * (s1 % 3);
							// count free cells of subsq s1 off row r able to take d
							for (int i = m; i < m + 3; i++) {
								// Row r is skipped because callers pass only chars whose place
								// inside subsq s is confined to row r, so the row's copy of d
								// belongs in s, not in s1.
								if (i == r) continue; 
								for (int j = n; j < n + 3; j++) {
									if (dms[i][j] <= 0) {
										if (dsprn[i][d1] != 0) {
											if (dspcn[j][d1] != 0) {
												r1 = i;
												c1 = j;
												spc++;
											}
										}
									}
								}
							}
							if (spc == 1) {
								rules = rulea 
										+ "Bs";
								dms[r1][c1] = d;
								dspsn[s1][d1] = 0;
								snctr[s1]--;
								dspcn[c1][d1] = 0;
								cnctr[c1]--;
								dsprn[r1][d1] = 0;
								rnctr[r1]--;
								tctr--;
								steps.add(new FillStep(step++, r1, 
										c1, rules, d));
								ltctr = tctr;
								if (rnctr[r1] == 1) ruleAr(r1);// rowchars size 1
								if (cnctr[c1] == 1) ruleAc(c1);// colchars size 1
								if (snctr[s1] == 1) ruleAs(s1);// chars size 1
								if (tctr < ltctr)
									return;
							}
						}
					} // s1 != s
				} // s1 subsq [s1,k] scanned
			} // next k
		}

		/*!- rule (y_c && y_s -> v_q : v_q != c != s) 
		 * 
		 * 
		 */
		void ruleGcc(int c, int s, int[] apr) {
			int dsp[] = new int[9];
			int s0, s1, r0, c1, r1, d, d1, m, n, t, spc, ltctr;
			int ctr;
			// clear the column except for subsq s
			r0 = s - s % 3;
			for (int r = 0; r < 9; r++) { // col scan
				// cycle the rest of the col, skip cells in subsq s
				if ((r < r0) || (r >= r0 + 3)) {
					if (dms[r][c] <= 0) {
						// drop apr chars. Check for singleton
						ctr = cnctr[c];
						for (t = 0; t < 9; t++) {
							dsp[t] = dspcn[c][t];
							if (dsp[t] > 0 ) {
								if (apr[t] > 0) {
									dsp[t] = 0;
									ctr--;
								}
							}
						}
						// drop chars used in row r or subsq s1
						s1 = r - r % 3 + c / 3;
						for (t = 0; t < 9; t++) {
							if (dsp[t] > 0) {
								if ((dsprn[r][t] == 0) 
										|| (dspsn[s1][t] == 0)) {
									dsp[t] = 0;
									ctr--;
								}
							}
						}
						if (ctr != 1)
							continue;
						rules = rulea + "Cc";
						d = 0;
						for (t = 0; t < 9; t++) {
							if (dsp[t] > 0) {
								d = dsp[t];
							}
						}
						dms[r][c] = d;
						dspsn[s1][d - 1] = 0;
						snctr[s1]--;
						dspcn[c][d - 1] = 0;
						cnctr[c]--;
						dsprn[r][d - 1] = 0;
						rnctr[r]--;
						tctr--;
						steps.add(new FillStep(step++, r, 
								c, rules, d));
						ltctr = tctr;
						if (rnctr[r] == 1) ruleAr(r);
						if (cnctr[c] == 1) ruleAc(c);
						if (snctr[s1] == 1) ruleAs(s1);
						if (tctr < ltctr)
							return;
					} // cell not fill
				} // row out of subsq
			} // col completely scanned

			// try block: single place left for an apr char in another subsq of the stack
			s0 = s % 3; // first subsq of the stack
			c1 = 0;
			r1 = 0;
			d = 0;
			for (int k = 0; k < 9; k++) {
				if (apr[k] == 0) continue;
				d = apr[k];
				d1 = d - 1;
				for (s1 = s0; s1 < (s0 + 7); s1 = s1 + 3) { // cycle the resid
					if (s1 != s) {
						if (dspsn[s1][d1] != 0) {
							spc = 0;
							m = s1 - s1 % 3;
							n = 3 * (s1 % 3);
							// count free cells of subsq s1 off col c able to take d
							for (int j = n; j < n + 3; j++) {
								if (j == c) continue;
								for (int i = m; i < m + 3; i++) {
									if (dms[i][j] <= 0) {
										if (dsprn[i][d1] != 0) {
											if (dspcn[j][d1] != 0) {
												r1 = i;
												c1 = j;
												spc++;
											}
										}
									}
								} 
							} 

							if (spc == 1) {
								rules = rulea + "Bs";
								dms[r1][c1] = d;
								dspsn[s1][d1] = 0;
								snctr[s1]--;
								dspcn[c1][d1] = 0;
								cnctr[c1]--;
								dsprn[r1][d1] = 0;
								rnctr[r1]--;
								tctr--;
								steps.add(new FillStep(step++, r1, 
										c1, rules, d));
								ltctr = tctr;
								if (rnctr[r1] == 1) ruleAr(r1);
								if (cnctr[c1] == 1) ruleAc(c1);
								if (snctr[s1] == 1) ruleAs(s1);
								if (tctr < ltctr) return;
							}
						}
					} // s1 != s
				} // s1 subsq [s1,k] scanned
			} // next k
		}

		/*!- rule (y_r && y_s -> v_q : v_q != r != s) 
		 * else rule(y_c && y_s -> v_q : v_q != c != s) 
		 * 
		 * 
		 */
		void rowcolNV(int s) { // by subsq, test rowcol naked var
			int apr[] = new int[9];
			// remaining chars of subsq s
			int spi[] = new int[2]; // unfilled row pos
			int spj[] = new int[2]; // unfilled col pos

			if (conflict) return;
			// spi and spj hold only two entries, so this relies on snctr[s] matching the number of
			// empty cells in subsq s.
			if (snctr[s] != 2) return;
			for (int k = 0; k < 9; k++) {
				if (dspsn[s][k] > 0) apr[k] = dspsn[s][k];
			}
			int m = s - s % 3;
			int n = 3 * (s % 3);
			int k = 0;
			// positions of the two free cells of subsq s
			for (int i = m; i < m + 3; i++) {
				for (int j = n; j < n + 3; j++) {
					if (dms[i][j] == 0) {
						spi[k] = i;
						spj[k++] = j;
					}
				}
			}
			int i = spi[0];
			int j = spj[0];
			// Two distinct cells cannot share both row and column, so at most one of these calls
			// runs.
			if (spi[0] == spi[1]) rowNV1(i, s, apr);
			if (spj[0] == spj[1]) colNV1(j, s, apr);
			return;
		}

		/*!- rowNV -> t_r || \select pair q, n(q)=2 
		 *  t_q  :t_q =t_gr + t_gc  therefore (t_gc -> (v_q)) -> (v_q != r)
		 *                                and (t_gr -> (v_q)) -> (v_q != c) 
		 * 
		 * 
		 */
		void rowNV1(int r, int s, int[] apr) {
			int dsp[] = new int[9];
			int i0, j0, s1, s2, k, m, n, d;
			int apc, spc;
			int ltctr;
			// d first holds the position of s within its band and picks the other two subsqs, so s
			// = 4 gives 3 and 5. It is later reused for the char value.
			d = s % 3;
			j0 = 0;
			i0 = 0;
			s2 = 0;
			s1 = 0;
			// the other two subsqs of the band
			if (d == 0) {
				s1 = s + 1;
				s2 = s + 2;
			}
			if (d == 1) {
				s1 = s - 1;
				s2 = s + 1;
			}
			if (d == 2) {
				s1 = s - 2;
				s2 = s - 1;
			}
			for (k = 0; k < 9; k++) { // chars of naked char subs
				if (apr[k] == 0) continue; // not naked char
				d = apr[k];
				if (dspsn[s1][k] > 0) {
					// var not used in subsubq[s1,k]
					m = s1 - s1 % 3;
					n = 3 * (s1 % 3);
					apc = 0;
					spc = 0;
					for (int i = m; i < m + 3; i++) {
						if (i == r) continue;
						for (int j = n; j < n + 3; j++) {
							// count free cells of subsq s1
							// and those that can't take the char
							if (dms[i][j] == 0) {
								spc++;
								if (dsprn[i][k] != 0) {
									if (dspcn[j][k] != 0) {
										i0 = i;
										j0 = j;
									} else {
										apc++;
									}
								} else {
									apc++;
								}
							}
						}
					} // subscan [s1,k] finished
					// spc counts the free cells of s1 off row r, and apc counts those whose row or
					// column already holds the char. A difference of 1 leaves (i0, j0) as the only
					// place for it.
					if ((spc - apc) == 1) { // single place left at i0, j0
						dms[i0][j0] = d;
						dspsn[s1][k] = 0;
						snctr[s1]--;
						dspcn[j0][k] = 0;
						cnctr[j0]--;
						dsprn[i0][k] = 0;
						rnctr[i0]--;
						tctr--;
						rules = "Gr" + colnm[r] + colnm[s]
								+ "Bs";
						steps.add(new FillStep(step++, i0, j0, 
								rules, d));
						ltctr = tctr;
						if (rnctr[i0] == 1) ruleAr(i0);// rowchars size 1
						if (cnctr[j0] == 1) ruleAc(j0);// colchars size 1
						if (snctr[s1] == 1) ruleAs(s1);// chars size 1
						if (tctr < ltctr) return;
					}
				} //end knock naked char [s1,k]
				if (dspsn[s2][k] > 0) {
					// var not used in subsubq[s2,k]
					m = s2 - s2 % 3;
					n = 3 * (s2 % 3);
					apc = 0;
					spc = 0;
					for (int i = m; i < m + 3; i++) {
						if (i == r) continue;
						for (int j = n; j < n + 3; j++) {
							// count free cells of subsq s2
							// and those that can't take the char
							if (dms[i][j] == 0) {
								spc++;
								if (dsprn[i][k] != 0) {
									if (dspcn[j][k] != 0) {
										i0 = i;
										j0 = j;
									} else {
										apc++;
									}
								} else {
									apc++;
								}
							}
						}
					} // subscan [s2,k] finished
					if ((spc - apc) == 1) { // single place left at i0, j0
						dms[i0][j0] = d;
						dspsn[s2][k] = 0;
						snctr[s2]--;
						dspcn[j0][k] = 0;
						cnctr[j0]--;
						dsprn[i0][k] = 0;
						rnctr[i0]--;
						tctr--;
						rules = "Gr" + colnm[r] + colnm[s]
								+ "Bs";
						steps.add(new FillStep(step++, i0, j0, 
								rules, d));
						if (rnctr[i0] == 1) ruleAr(i0);
						if (cnctr[j0] == 1) ruleAc(j0);
						if (snctr[s2] == 1) ruleAs(s2);
					}
				} //end knock naked char [s2,k]
			}
			return;
		}

	}
