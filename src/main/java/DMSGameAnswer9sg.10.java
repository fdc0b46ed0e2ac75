public final class DMSGameAnswer9sg {
	/**
	 * This is static, so all instances share it. rowS and colS compare it before and after calls
	 * to detect change.
	 */
	static int tctr;
	int[][] dms = new int[9][9]; //注：dms必须从9*9的矩阵输入
	int[] cnctr = new int[9], rnctr = new int[9];
	int[][] dspcn = new int[9][9], dsprn = new int[9][9],
			dspsn = new int[9][9];
	String rules;
	int rra, rrb, rrc;
	/**
	 * These count cells with dms <= 0 in rows rra, rrb and rrc, one counter per column third.
	 */
	int spra1, spra2, spra3, sprb1, sprb2, sprb3, sprc1, sprc2, sprc3;
	int cca, ccb, ccc, spca1, spca2, spca3, spcb1, spcb2, spcb3, spcc1, spcc2,
			spcc3;
	int ctrall, ctrsam, dctr1, dctr2, dctr3;
	int[] dspall = new int[9], dspin1 = new int[9],
			dspin2 = new int[9], dspin3 = new int[9],
			dspsam = new int[9];
	/**
	 * Each entry holds j when that cell is empty and 10 otherwise.
	 */
	int[] spja1 = new int[9], spja2 = new int[9], spja3 = new int[9],
			spjb1 = new int[9], spjb2 = new int[9], spjb3 = new int[9],
			spjc1 = new int[9], spjc2 = new int[9], spjc3 = new int[9],
			spia1 = new int[9], spia2 = new int[9], spia3 = new int[9],
			spib1 = new int[9], spib2 = new int[9], spib3 = new int[9];

 
	/**
	 * This method applies the band logic to row r and the other two rows of its band. Every dsp
	 * and skp array is fully rewritten before each call, so no values carry over between calls.
	 */
	void rowS(int r) { //*********************     末尾法检查
		int ctr1, ctr2, ltctr;
		int sa, sb, sc, s1, s2, s3, k, t;
		int[] dsp1 = new int[9], dsp2 = new int[9], skp1 = new int[9],
				skp2 = new int[9];
		rowval(r);
		// The product is zero if either counter is zero, and then the row pair is skipped.
		if (rnctr[rra] * rnctr[rrb] == 0)
			return;
		//Ir1 平行 取出 末尾		
		sa = rra + 1;
		sb = rrb + 1;
		s1 = rra - rra % 3;
		s2 = s1 + 1;
		s3 = s1 + 2;
		// This runs only when the count of entries left in dspin1 equals the empty cells of rows
		// rra and rrb in columns 0-2.
		if (dctr1 == spra1 + sprb1) {
			sc = s1 + 1;
			// The digits are concatenated as text: rra=4 gives rrb=5 and s1=3, so this builds
			// "Ir564".
			rules = "Ir" + sa + sb + sc;
			ctr1 = spra1;
			for (k = 0; k < 9; k++) {
				dsp1[k] = 0;
				if (dspin1[k] > 0 && dsprn[rra][k] > 0 && dsprn[rrb][k] == 0)
					dsp1[k] = dspin1[k];
				// 10 marks "not an empty cell". The spja2 and spja3 markers sit at disjoint
				// indices, so at most one overwrite applies per column.
				skp1[k] = 10;
				if (spja2[k] != 10)
					skp1[k] = spja2[k];
				if (spja3[k] != 10)
					skp1[k] = spja3[k];
			}
			similarRuleBr(rra, ctr1, dsp1, skp1);
			ctr1 = sprb1;
			for (k = 0; k < 9; k++) {
				dsp1[k] = 0;
				if (dspin1[k] > 0 && dsprn[rrb][k] > 0 && dsprn[rra][k] == 0)
					dsp1[k] = dspin1[k];
				skp1[k] = 10;
				if (spjb2[k] != 10)
					skp1[k] = spjb2[k];
				if (spjb3[k] != 10)
					skp1[k] = spjb3[k];
			}
			similarRuleBr(rrb, ctr1, dsp1, skp1);
			ctr1 = sprc1;
			ctr2 = sprc2 + sprc3;
			if (ctr1 * ctr2 > 0) {
				for (t = 0; t < 9; t++) {
					// Each positive entry of dsprn[rrc] lands in exactly one of dsp1 or dsp2: dsp1
					// keeps those outside dspin1 whose dspsn[s1] entry is nonzero, and dsp2 takes
					// the rest.
					dsp1[t] = dsp2[t] = dsprn[rrc][t];
					if (dspin1[t] > 0 || dspsn[s1][t] == 0)
						dsp1[t] = 0;
					if (dsp1[t] > 0)
						dsp2[t] = 0;
					skp2[t] = 10;
					skp1[t] = 10;
					// skp1 marks rrc's empty columns outside columns 0-2 and skp2 those inside, so
					// the two passes cover disjoint cells.
					if (dms[rrc][t] == 0 && t > 2)
						skp1[t] = t;
					if (dms[rrc][t] == 0 && t < 3)
						skp2[t] = t;
				}
				ltctr = tctr;
				similarRuleBr(rrc, ctr1, dsp1, skp1);
				// An unchanged tctr means Br changed nothing, so Cr is tried on the same arrays.
				if (tctr == ltctr)
					similarRuleCr(rrc, ctr1, dsp1, skp1);
				// A drop in tctr during the first pass on rrc ends the whole method, so the
				// remaining thirds are not examined.
				if (tctr < ltctr)
					return;
				similarRuleBr(rrc, ctr2, dsp2, skp2);
				// This still compares against ltctr taken before the first pass, so Cr runs here
				// only if no call on rrc so far has changed tctr.
				if (tctr == ltctr)
					similarRuleCr(rrc, ctr2, dsp2, skp2);
			}
		}
		//Ir2 平行 取出 末尾
		if (dctr2 == spra2 + sprb2) {
			sc = s2 + 1;
			rules = "Ir" + sa + sb + sc;
			ctr1 = spra2;
			for (k = 0; k < 9; k++) {
				dsp1[k] = 0;
				if (dspin2[k] > 0 && dsprn[rra][k] > 0 && dsprn[rrb][k] == 0)
					dsp1[k] = dspin2[k];
				skp1[k] = 10;
				if (spja1[k] != 10)
					skp1[k] = spja1[k];
				if (spja3[k] != 10)
					skp1[k] = spja3[k];
			}
			similarRuleBr(rra, ctr1, dsp1, skp1);
			ctr1 = sprb2;
			for (k = 0; k < 9; k++) {
				dsp1[k] = 0;
				if (dspin2[k] > 0 && dsprn[rrb][k] > 0 && dsprn[rra][k] == 0)
					dsp1[k] = dspin2[k];
				skp1[k] = 10;
				if (spjb1[k] != 10)
					skp1[k] = spjb1[k];
				if (spjb3[k] != 10)
					skp1[k] = spjb3[k];
			}
			similarRuleBr(rrb, ctr1, dsp1, skp1);
			ctr1 = sprc2;
			ctr2 = sprc1 + sprc3;
			if (ctr1 * ctr2 > 0) {
				for (t = 0; t < 9; t++) {
					dsp1[t] = dsp2[t] = dsprn[rrc][t];
					if (dspin2[t] > 0 || dspsn[s2][t] == 0)
						dsp1[t] = 0;
					if (dsp1[t] > 0)
						dsp2[t] = 0;
					skp2[t] = 10;
					skp1[t] = 10;
					// For the middle third, "outside" means columns 0-2 and 6-8.
					if (dms[rrc][t] == 0 && (t < 3 || t > 5))
						skp1[t] = t;
					if (dms[rrc][t] == 0 && t > 2 && t < 6)
						skp2[t] = t;
				}
				ltctr = tctr;
				similarRuleBr(rrc, ctr1, dsp1, skp1);
				if (tctr == ltctr)
					similarRuleCr(rrc, ctr1, dsp1, skp1);
				if (tctr < ltctr)
					return;
				similarRuleBr(rrc, ctr2, dsp2, skp2);
				if (tctr == ltctr)
					similarRuleCr(rrc, ctr2, dsp2, skp2);
			}
		}
		//Ir3 平行 取出 末尾
		if (dctr3 == spra3 + sprb3) {
			sc = s3 + 1;
			rules = "Ir" + sa + sb + sc;
			ctr1 = spra3;
			for (k = 0; k < 9; k++) {
				dsp1[k] = 0;
				if (dspin3[k] > 0 && dsprn[rra][k] > 0 && dsprn[rrb][k] == 0)
					dsp1[k] = dspin3[k];
				skp1[k] = 10;
				if (spja1[k] != 10)
					skp1[k] = spja1[k];
				if (spja2[k] != 10)
					skp1[k] = spja2[k];
			}
			similarRuleBr(rra, ctr1, dsp1, skp1);
			ctr1 = sprb3;
			for (k = 0; k < 9; k++) {
				dsp1[k] = 0;
				if (dspin3[k] > 0 && dsprn[rrb][k] > 0 && dsprn[rra][k] == 0)
					dsp1[k] = dspin3[k];
				skp1[k] = 10;
				if (spjb1[k] != 10)
					skp1[k] = spjb1[k];
				if (spjb2[k] != 10)
					skp1[k] = spjb2[k];
			}
			similarRuleBr(rrb, ctr1, dsp1, skp1);
			ctr1 = sprc3;
			ctr2 = sprc1 + sprc2;
			if (ctr1 * ctr2 > 0) {
				for (t = 0; t < 9; t++) {
					dsp1[t] = dsp2[t] = dsprn[rrc][t];
					if (dspin3[t] > 0 || dspsn[s3][t] == 0)
						dsp1[t] = 0;
					if (dsp1[t] > 0)
						dsp2[t] = 0;
					skp2[t] = 10;
					skp1[t] = 10;
					if (dms[rrc][t] == 0 && t < 6)
						skp1[t] = t;
					if (dms[rrc][t] == 0 && t > 5)
						skp2[t] = t;
				}
				ltctr = tctr;
				similarRuleBr(rrc, ctr1, dsp1, skp1);
				if (tctr == ltctr)
					similarRuleCr(rrc, ctr1, dsp1, skp1);
				if (tctr < ltctr)
					return;
				similarRuleBr(rrc, ctr2, dsp2, skp2);
				if (tctr == ltctr)
					similarRuleCr(rrc, ctr2, dsp2, skp2);
				return;
			}
			return;
		}
	}

	/**
	 * This mirrors rowS down a column stack. It reads cca, ccb, ccc and the dctr, dspin, spc and
	 * spi fields after colval(c) has run, and its skp arrays hold row indices.
	 */
	void colS(int c) {
		int ctr1, ctr2, ltctr;
		int sa, sb, sc, s1, s2, s3, k, t;
		int[] dsp1 = new int[9], dsp2 = new int[9], skp1 = new int[9],
				skp2 = new int[9];
		colval(c);
		if (cnctr[cca] * cnctr[ccb] == 0)
			return;
		//Ic1 平行 取出 末尾
		sa = cca + 1;
		sb = ccb + 1;
		// Here s1 is c/3 (0..2), and the boxes below it are s1+3 and s1+6. For example, c=7 gives
		// s1=2, s2=5 and s3=8.
		s1 = c / 3;
		s2 = s1 + 3;
		s3 = s1 + 6;
		// This value remains only when no branch below is taken.
		rules = "Ic" + sa + sb;
		if (dctr1 == spca1 + spcb1) {
			sc = s1 + 1;
			rules = "Ic" + sa + sb + sc;
			ctr1 = spca1;
			for (k = 0; k < 9; k++) {
				dsp1[k] = 0;
				if (dspin1[k] > 0 && dspcn[cca][k] > 0 && dspcn[ccb][k] == 0)
					dsp1[k] = dspin1[k];
				skp1[k] = 10;
				if (spia2[k] != 10)
					skp1[k] = spia2[k];
				if (spia3[k] != 10)
					skp1[k] = spia3[k];
			}
			similarRuleBc(cca, ctr1, dsp1, skp1);
			ctr1 = spcb1;
			for (k = 0; k < 9; k++) {
				dsp1[k] = 0;
				if (dspin1[k] > 0 && dspcn[ccb][k] > 0 && dspcn[cca][k] == 0)
					dsp1[k] = dspin1[k];
				skp1[k] = 10;
				if (spib2[k] != 10)
					skp1[k] = spib2[k];
				if (spib3[k] != 10)
					skp1[k] = spib3[k];
			}
			similarRuleBc(ccb, ctr1, dsp1, skp1);
			ctr1 = spcc1;
			ctr2 = spcc2 + spcc3;
			if (ctr1 * ctr2 > 0) {
				for (t = 0; t < 9; t++) {
					dsp1[t] = dsp2[t] = dspcn[ccc][t];
					if (dspin1[t] > 0 || dspsn[s1][t] == 0)
						dsp1[t] = 0;
					if (dsp1[t] > 0)
						dsp2[t] = 0;
					skp2[t] = 10;
					skp1[t] = 10;
					if (dms[t][ccc] == 0 && t > 2)
						skp1[t] = t;
					if (dms[t][ccc] == 0 && t < 3)
						skp2[t] = t;
				}
				ltctr = tctr;
				similarRuleBc(ccc, ctr1, dsp1, skp1);
				if (tctr == ltctr)
					similarRuleCc(ccc, ctr1, dsp1, skp1);
				if (tctr < ltctr)
					return;
				similarRuleBc(ccc, ctr2, dsp2, skp2);
				if (tctr == ltctr)
					similarRuleCc(ccc, ctr2, dsp2, skp2);
			}
		}
		//Ic2 平行 取出 末尾
		if (dctr2 == spca2 + spcb2) {
			sc = s2 + 1;
			rules = "Ic" + sa + sb + sc;
			ctr1 = spca2;
			for (k = 0; k < 9; k++) {
				dsp1[k] = 0;
				if (dspin2[k] > 0 && dspcn[cca][k] > 0 && dspcn[ccb][k] == 0)
					dsp1[k] = dspin2[k];
				skp1[k] = 10;
				if (spia1[k] != 10)
					skp1[k] = spia1[k];
				if (spia3[k] != 10)
					skp1[k] = spia3[k];
			}
			similarRuleBc(cca, ctr1, dsp1, skp1);
			ctr1 = spcb2;
			for (k = 0; k < 9; k++) {
				dsp1[k] = 0;
				if (dspin2[k] > 0 && dspcn[ccb][k] > 0 && dspcn[cca][k] == 0)
					dsp1[k] = dspin2[k];
				skp1[k] = 10;
				if (spib1[k] != 10)
					skp1[k] = spib1[k];
				if (spib3[k] != 10)
					skp1[k] = spib3[k];
			}
			similarRuleBc(ccb, ctr1, dsp1, skp1);
			ctr1 = spcc2;
			ctr2 = spcc1 + spcc3;
			if (ctr1 * ctr2 > 0) {
				for (t = 0; t < 9; t++) {
					dsp1[t] = dsp2[t] = dspcn[ccc][t];
					if (dspin2[t] > 0 || dspsn[s2][t] == 0)
						dsp1[t] = 0;
					if (dsp1[t] > 0)
						dsp2[t] = 0;
					skp2[t] = 10;
					skp1[t] = 10;
					if (dms[t][ccc] == 0 && (t < 3 || t > 5))
						skp1[t] = t;
					if (dms[t][ccc] == 0 && t > 2 && t < 6)
						skp2[t] = t;
				}
				ltctr = tctr;
				similarRuleBc(ccc, ctr1, dsp1, skp1);
				if (tctr == ltctr)
					similarRuleCc(ccc, ctr1, dsp1, skp1);
				if (tctr < ltctr)
					return;
				similarRuleBc(ccc, ctr2, dsp2, skp2);
				if (tctr == ltctr)
					similarRuleCc(ccc, ctr2, dsp2, skp2);
			}
		}
		//Ic3 平行 取出 末尾
		if (dctr3 == spca3 + spcb3) {
			sc = s3 + 1;
			rules = "Ic" + sa + sb + sc;
			ctr1 = spca3;
			for (k = 0; k < 9; k++) {
				dsp1[k] = 0;
				if (dspin3[k] > 0 && dspcn[cca][k] > 0 && dspcn[ccb][k] == 0)
					dsp1[k] = dspin3[k];
				skp1[k] = 10;
				if (spia1[k] != 10)
					skp1[k] = spia1[k];
				if (spia2[k] != 10)
					skp1[k] = spia2[k];
			}
			similarRuleBc(cca, ctr1, dsp1, skp1);
			ctr1 = spcb3;
			for (k = 0; k < 9; k++) {
				dsp1[k] = 0;
				if (dspin3[k] > 0 && dspcn[ccb][k] > 0 && dspcn[cca][k] == 0)
					dsp1[k] = dspin3[k];
				skp1[k] = 10;
				if (spib1[k] != 10)
					skp1[k] = spib1[k];
				if (spib2[k] != 10)
					skp1[k] = spib2[k];
			}
			similarRuleBc(ccb, ctr1, dsp1, skp1);
			ctr1 = spcc3;
			ctr2 = spcc1 + spcc2;
			if (ctr1 * ctr2 > 0) {
				for (t = 0; t < 9; t++) {
					dsp1[t] = dsp2[t] = dspcn[ccc][t];
					if (dspin3[t] > 0 || dspsn[s3][t] == 0)
						dsp1[t] = 0;
					if (dsp1[t] > 0)
						dsp2[t] = 0;
					skp2[t] = 10;
					skp1[t] = 10;
					if (dms[t][ccc] == 0 && t < 6)
						skp1[t] = t;
					if (dms[t][ccc] == 0 && t > 5)
						skp2[t] = t;
				}
				ltctr = tctr;
				similarRuleBc(ccc, ctr1, dsp1, skp1);
				if (tctr == ltctr)
					similarRuleCc(ccc, ctr1, dsp1, skp1);
				if (tctr < ltctr)
					return;
				similarRuleBc(ccc, ctr2, dsp2, skp2);
				if (tctr == ltctr)
					similarRuleCc(ccc, ctr2, dsp2, skp2);
				return;
			}
			return;
		}
	}

	/**
	 * r must be 0..8. The other two rows wrap inside the band of three: r=1 gives rrb=2, rrc=0,
	 * and r=2 gives rrb=0, rrc=1.
	 */
	void rowval(int r) {
		int k, t, j;
		rra = r;
		rrb = rra + 1;
		int s1 = rra - rra % 3;
		if (rrb % 3 == 0)
			rrb = rrb - 3;
		rrc = rrb + 1;
		if (rrc % 3 == 0)
			rrc = rrc - 3;
		for (k = 0; k < 9; k++) {
			dspsam[k] = dspall[k] = 0;
			spja3[k] = spja2[k] = spja1[k] = 10;
			spjb3[k] = spjb2[k] = spjb1[k] = 10;
			spjc3[k] = spjc2[k] = spjc1[k] = 10;
		}
		spra3 = spra2 = spra1 = sprb3 = sprb2 = sprb1 = sprc3 = sprc2 = sprc1 = ctrsam = ctrall = 0;
		for (k = 0; k < 9; k++) {
			// Equal zeros give a zero entry and are not counted in ctrsam.
			if (dsprn[rra][k] == dsprn[rrb][k]) {
				dspsam[k] = dsprn[rra][k];
				if (dspsam[k] > 0)
					ctrsam++;
			}
			if (dsprn[rra][k] > 0 || dsprn[rrb][k] > 0) {
				ctrall++;
				// When both rows hold a positive entry, the one from rra wins.
				if (dsprn[rra][k] > 0)
					dspall[k] = dsprn[rra][k];
				else
					dspall[k] = dsprn[rrb][k];
			}
		}
		dctr1 = dctr2 = dctr3 = ctrall;
		for (t = 0; t < 9; t++)
			dspin1[t] = dspin2[t] = dspin3[t] = dspall[t];
		for (t = 0; t < 9; t++) {
			// dspin1..3 are dspall masked by dspsn rows s1, s1+1 and s1+2. Each removal lowers the
			// matching dctr, which starts at ctrall.
			if (dspsn[s1][t] == 0 && dspin1[t] > 0) {
				dspin1[t] = 0;
				dctr1--;
			}
			if (dspsn[s1 + 1][t] == 0 && dspin2[t] > 0) {
				dspin2[t] = 0;
				dctr2--;
			}
			if (dspsn[s1 + 2][t] == 0 && dspin3[t] > 0) {
				dspin3[t] = 0;
				dctr3--;
			}
		}
		for (j = 0; j < 9; j++) {
			// Values of zero or below both count as empty.
			if (dms[rra][j] <= 0) {
				if (j < 3) {
					spra1++;
					spja1[j] = j;
				} else if (j < 6) {
					spra2++;
					spja2[j] = j;
				} else {
					spra3++;
					spja3[j] = j;
				}
			}
		}
		for (j = 0; j < 9; j++) {
			if (dms[rrb][j] <= 0) {
				if (j < 3) {
					sprb1++;
					spjb1[j] = j;
				} else if (j < 6) {
					sprb2++;
					spjb2[j] = j;
				} else {
					sprb3++;
					spjb3[j] = j;
				}
			}
		}
		for (j = 0; j < 9; j++) {
			if (dms[rrc][j] <= 0) {
				if (j < 3) {
					sprc1++;
					spjc1[j] = j;
				} else if (j < 6) {
					sprc2++;
					spjc2[j] = j;
				} else {
					sprc3++;
					spjc3[j] = j;
				}
			}
		}
	}

}
