/**
 * Works one column at a time on a 9 by 9 grid in which 0 in dms marks an empty cell.
 */
public final class DMSGameAnswer9sg {

	/**
	 * tctr is static, so all instances share it; ruleFc only reads it to see whether a
	 * similarRuleCc call moved it.
	 */
	static int tctr =0;
	int[][] dms = new int[9][9];
	int[] cnctr = new int[9];
	boolean conflict;
	int[][]  dspcn = new int[9][9];
	int[][] dsprn = new int[9][9];
	int[][] dspsn = new int[9][9];
	String rules;
	int[][] cmx = new int[126][7];
	String[] colnm = {"1","2","3","4","5","6","7","8","9"};

	// look for groups of 2 to 7 empty cells in column c that share the same candidates
	void ruleFc(int c){ 
		int[] rows = new int[9];
		int[][] ocur = new int[9][9];
		int[] skip1 = new int[9];
		int[] skip2 = new int[9];
		int[] dspd1 = new int[9];
		int[] dspd2 = new int[9];
		int[] sg = new int[9];
		int[] same = new int[9];
		// Nothing more is done once a conflict has been flagged.
		if(conflict){
			return;
		}
		// ruleAc runs first for a column with a single empty cell, and m is read after it, so m
		// reflects whatever ruleAc changed.
		if(cnctr[c]==1){ 
			ruleAc(c);
		}
		int n = 0;
		int m = cnctr[c];
		// Fewer than 3 empty cells cannot be split into a group of 2 plus at least one other cell.
		if(m<3){
			return;
		} 
		for(int i=0; i<9; i++){
			rows[i] = 0;
		}
		for(int i=0; i<9; i++){
			for(int j=0; j<9; j++){
				ocur[i][j] = 0;
			}
		}
		// The block number is the block's first row (0, 3 or 6) plus the block column (0 to 2), so
		// row 4 of column 7 gives 3 + 2 = 5.
		int sc = c/3;
		int cc = 0;
		// collect the empty cells of the column and the candidates each of them can still take
		for(int i=0; i<9; i++){
			if(dms[i][c]==0){
				// rows[] lists the empty rows from top to bottom, and the combinations below index
				// into it. cnctr[c] must therefore equal the number of empty cells found here, or
				// indices reach unset zero entries.
				rows[cc] = i;
				// find the 3 by 3 block this cell is in 
				int sr = i - (i%3);
				int s = sr + sc;
				for(int k=0; k<9; k++){
					int wk1 = dspcn[c][k];
					// A column value is dropped for this cell only when both its row entry and its
					// block entry are nonzero. Dropped values stay 0 in ocur, so 0 is never
					// counted as shared below.
					if(wk1 != 0 && (dsprn[i][k] == 0 || dspsn[s][k] == 0)){
						ocur[cc][k] = wk1;
					}
				}
				cc++;
			}
		}
		// groups of 2 cells
		cmx = DMSTools.getCM2(m);
		n = m - 2;
		int g;
		for(g=0; g<cmx.length; g++){
			for(int i=0; i<2; i++){
				sg[i] = cmx[g][i];
			}
			for(int i=0; i<9; i++){
				if(i<2){
					// 10 lies past every row index 0 to 8, so it marks unused slots and never
					// matches a real row.
					skip1[i] = rows[sg[i]];
				} else {
					skip1[i] = 10;
				}
				if(i<m){
					skip2[i] = rows[i];
				} else {
					skip2[i] = 10;
				}
			}
			// After this, skip2 holds the empty rows outside the group, with the group's rows
			// overwritten by 10.
			for(int i=0; i<m; i++){
				for(int j=0; j<2; j++){
					if(skip2[i] == skip1[j]){
						skip2[i] = 10;
					}
				}
			}
			int ctr1 = 0;
			for(int i=0; i<9; i++){
				// Only nonzero values present in every cell of the group count as shared.
				if(ocur[sg[0]][i] == ocur[sg[1]][i] && ocur[sg[0]][i] != 0){
					same[i] = ocur[sg[0]][i];
					ctr1++;
				} else {
					same[i] = 0;
				}
			}
			int ctr2 = m - ctr1;
			// The group passes when it shares exactly m - 2 values, one for each cell outside it;
			// ctr2 is then 2, the group size. Each similarRule call below thus gets as many values
			// as the cells it does not skip.
			if(ctr1 == n){
				// dspd1 takes the shared values and dspd2 the rest of the column's values, so the
				// two never overlap.
				for(int i=0; i<9; i++){
					if(dspcn[c][i] == same[i]){
						dspd1[i] = same[i];
					} else {
						dspd1[i] = 0;
					}
					if(dspcn[c][i] == same[i]){
						dspd2[i] = 0;
					} else {
						dspd2[i] = dspcn[c][i];
					}
				}
				// For example, group rows 2 and 5, shown 1-based through colnm, sharing values 4
				// and 7 give "Fc36d47".
				this.rules = "Fc";
				int t;
				for(t=0; t<9; t++){
					if(skip1[t] < 10){
						String rules = this.rules;
						this.rules = new StringBuilder(String.valueOf(rules)).append(colnm[skip1[t]]).toString();
					}
				}
				String rules = this.rules;
				this.rules = new StringBuilder(String.valueOf(rules)).append("d").toString();
				for(t=0; t<9; t++){
					if(dspd1[t] > 0){
						String rules1 = this.rules;
						this.rules = new StringBuilder(String.valueOf(rules1)).append(dspd1[t]).toString();
					}
				}
				int ltctr = tctr;
				// The Bc form is tried only when the Cc form left tctr unchanged.
				similarRuleCc(c, ctr1, dspd1, skip1);
				if(tctr == ltctr){
					similarRuleBc(c, ctr1, dspd1, skip1);
				}
				ltctr = tctr;
				similarRuleCc(c, ctr2, dspd2, skip2);
				if(tctr == ltctr){
					similarRuleBc(c, ctr2, dspd2, skip2);
				}
				// Once the column's empty count changes, rows and ocur no longer match the grid,
				// so the scan stops here.
				if(cnctr[c] != m){
					return;
				}
			}
		}
		// Larger groups need at least two more empty cells than their size: a group of 3 needs 5,
		// up to a group of 7 needing all 9.
		if(m<=4){
			return;
		}
		// groups of 3 cells
		cmx = DMSTools.getCM3(m);
		// The steps repeat those for pairs; n is again the number of cells outside the group and
		// must equal the shared-value count.
		n = m - 3;
		for(g=0; g<cmx.length; g++){
			for(int i=0; i<3; i++){
				sg[i] = cmx[g][i];
			}
			for(int i=0; i<9; i++){
				if(i<3){
					skip1[i] = rows[sg[i]];
				} else {
					skip1[i] = 10;
				}
				if(i<m){
					skip2[i] = rows[i];
				} else {
					skip2[i] = 10;
				}
			}
			for(int i=0; i<m; i++){
				for(int j=0; j<3; j++){
					if(skip2[i] == skip1[j]){
						skip2[i] = 10;
					}
				}
			}
			int ctr1 = 0;
			for(int i=0; i<9; i++){
				if(ocur[sg[0]][i] == ocur[sg[1]][i] && ocur[sg[0]][i] == ocur[sg[2]][i] && ocur[sg[0]][i] != 0){
					same[i] = ocur[sg[0]][i];
					ctr1++;
				} else {
					same[i] = 0;
				}
			}
			int ctr2 = m - ctr1;
			if(ctr1 == n){
				for(int i=0; i<9; i++){
					if(dspcn[c][i] == same[i]){
						dspd1[i] = same[i];
					} else {
						dspd1[i] = 0;
					}
					if(dspcn[c][i] == same[i]){
						dspd2[i] = 0;
					} else {
						dspd2[i] = dspcn[c][i];
					}
				}
				this.rules = "Fc";
				int t;
				for(t=0; t<9; t++){
					if(skip1[t] < 10){
						String rules = this.rules;
						this.rules = new StringBuilder(String.valueOf(rules)).append(colnm[skip1[t]]).toString();
					}
				}
				String rules = this.rules;
				this.rules = new StringBuilder(String.valueOf(rules)).append("d").toString();
				for(t=0; t<9; t++){
					if(dspd1[t] > 0){
						String rules1 = this.rules;
						this.rules = new StringBuilder(String.valueOf(rules1)).append(dspd1[t]).toString();
					}
				}
				int ltctr = tctr;
				similarRuleCc(c, ctr1, dspd1, skip1);
				if(tctr == ltctr){
					similarRuleBc(c, ctr1, dspd1, skip1);
				}
				ltctr = tctr;
				similarRuleCc(c, ctr2, dspd2, skip2);
				if(tctr == ltctr){
					similarRuleBc(c, ctr2, dspd2, skip2);
				}
				if(cnctr[c] != m){
					return;
				}
			}
		}
		if(m<=5){
			return;
		}
		// groups of 4 cells
		cmx = DMSTools.getCM4(m);
		n = m - 4;
		for(g=0; g<cmx.length; g++){
			for(int i=0; i<4; i++){
				sg[i] = cmx[g][i];
			}
			for(int i=0; i<9; i++){
				if(i<4){
					skip1[i] = rows[sg[i]];
				} else {
					skip1[i] = 10;
				}
				if(i<m){
					skip2[i] = rows[i];
				} else {
					skip2[i] = 10;
				}
			}
			for(int i=0; i<m; i++){
				for(int j=0; j<4; j++){
					if(skip2[i] == skip1[j]){
						skip2[i] = 10;
					}
				}
			}
			int ctr1 = 0;
			for(int i=0; i<9; i++){
				if(ocur[sg[0]][i] == ocur[sg[1]][i] && ocur[sg[0]][i] == ocur[sg[2]][i]
						&& ocur[sg[0]][i] == ocur[sg[3]][i] && ocur[sg[0]][i] != 0){
					same[i] = ocur[sg[0]][i];
					ctr1++;
				} else {
					same[i] = 0;
				}
			}
			int ctr2 = m - ctr1;
			if(ctr1 == n){
				for(int i=0; i<9; i++){
					if(dspcn[c][i] == same[i]){
						dspd1[i] = same[i];
					} else {
						dspd1[i] = 0;
					}
					if(dspcn[c][i] == same[i]){
						dspd2[i] = 0;
					} else {
						dspd2[i] = dspcn[c][i];
					}
				}
				this.rules = "Fc";
				int t;
				for(t=0; t<9; t++){
					if(skip1[t] < 10){
						String rules = this.rules;
						this.rules = new StringBuilder(String.valueOf(rules)).append(colnm[skip1[t]]).toString();
					}
				}
				String rules = this.rules;
				this.rules = new StringBuilder(String.valueOf(rules)).append("d").toString();
				for(t=0; t<9; t++){
					if(dspd1[t] > 0){
						String rules1 = this.rules;
						this.rules = new StringBuilder(String.valueOf(rules1)).append(dspd1[t]).toString();
					}
				}
				int ltctr = tctr;
				similarRuleCc(c, ctr1, dspd1, skip1);
				if(tctr == ltctr){
					similarRuleBc(c, ctr1, dspd1, skip1);
				}
				ltctr = tctr;
				similarRuleCc(c, ctr2, dspd2, skip2);
				if(tctr == ltctr){
					similarRuleBc(c, ctr2, dspd2, skip2);
				}
				if(cnctr[c] != m){
					return;
				}
			}
		}
		if(m<=6){
			return;
		}
		// groups of 5 cells
		cmx = DMSTools.getCM5(m);
		n = m - 5;
		for(g=0; g<cmx.length; g++){
			for(int i=0; i<5; i++){
				sg[i] = cmx[g][i];
			}
			for(int i=0; i<9; i++){
				if(i<5){
					skip1[i] = rows[sg[i]];
				} else {
					skip1[i] = 10;
				}
				if(i<m){
					skip2[i] = rows[i];
				} else {
					skip2[i] = 10;
				}
			}
			for(int i=0; i<m; i++){
				for(int j=0; j<5; j++){
					if(skip2[i] == skip1[j]){
						skip2[i] = 10;
					}
				}
			}
			int ctr1 = 0;
			for(int i=0; i<9; i++){
				if(ocur[sg[0]][i] == ocur[sg[1]][i] && ocur[sg[0]][i] == ocur[sg[2]][i]
						&& ocur[sg[0]][i] == ocur[sg[3]][i] && ocur[sg[0]][i] == ocur[sg[4]][i] && ocur[sg[0]][i] != 0){
					same[i] = ocur[sg[0]][i];
					ctr1++;
				} else {
					same[i] = 0;
				}
			}
			int ctr2 = m - ctr1;
			if(ctr1 == n){
				for(int i=0; i<9; i++){
					if(dspcn[c][i] == same[i]){
						dspd1[i] = same[i];
					} else {
						dspd1[i] = 0;
					}
					if(dspcn[c][i] == same[i]){
						dspd2[i] = 0;
					} else {
						dspd2[i] = dspcn[c][i];
					}
				}
				this.rules = "Fc";
				int t;
				for(t=0; t<9; t++){
					if(skip1[t] < 10){
						String rules = this.rules;
						this.rules = new StringBuilder(String.valueOf(rules)).append(colnm[skip1[t]]).toString();
					}
				}
				String rules = this.rules;
				this.rules = new StringBuilder(String.valueOf(rules)).append("d").toString();
				for(t=0; t<9; t++){
					if(dspd1[t] > 0){
						String rules1 = this.rules;
						this.rules = new StringBuilder(String.valueOf(rules1)).append(dspd1[t]).toString();
					}
				}
				int ltctr = tctr;
				similarRuleCc(c, ctr1, dspd1, skip1);
				if(tctr == ltctr){
					similarRuleBc(c, ctr1, dspd1, skip1);
				}
				ltctr = tctr;
				similarRuleCc(c, ctr2, dspd2, skip2);
				if(tctr == ltctr){
					similarRuleBc(c, ctr2, dspd2, skip2);
				}
				if(cnctr[c] != m){
					return;
				}
			}
		}
		if(m<=7){
			return;
		}
		// groups of 6 cells
		cmx = DMSTools.getCM6(m);
		n = m - 6;
		for(g=0; g<cmx.length; g++){
			for(int i=0; i<6; i++){
				sg[i] = cmx[g][i];
			}
			for(int i=0; i<9; i++){
				if(i<6){
					skip1[i] = rows[sg[i]];
				} else {
					skip1[i] = 10;
				}
				if(i<m){
					skip2[i] = rows[i];
				} else {
					skip2[i] = 10;
				}
			}
			for(int i=0; i<m; i++){
				for(int j=0; j<6; j++){
					if(skip2[i] == skip1[j]){
						skip2[i] = 10;
					}
				}
			}
			int ctr1 = 0;
			for(int i=0; i<9; i++){
				if(ocur[sg[0]][i] == ocur[sg[1]][i] && ocur[sg[0]][i] == ocur[sg[2]][i]
						&& ocur[sg[0]][i] == ocur[sg[3]][i] && ocur[sg[0]][i] == ocur[sg[4]][i]
						&& ocur[sg[0]][i] == ocur[sg[5]][i] && ocur[sg[0]][i] != 0){
					same[i] = ocur[sg[0]][i];
					ctr1++;
				} else {
					same[i] = 0;
				}
			}
			int ctr2 = m - ctr1;
			if(ctr1 == n){
				for(int i=0; i<9; i++){
					if(dspcn[c][i] == same[i]){
						dspd1[i] = same[i];
					} else {
						dspd1[i] = 0;
					}
					if(dspcn[c][i] == same[i]){
						dspd2[i] = 0;
					} else {
						dspd2[i] = dspcn[c][i];
					}
				}
				this.rules = "Fc";
				int t;
				for(t=0; t<9; t++){
					if(skip1[t] < 10){
						String rules = this.rules;
						this.rules = new StringBuilder(String.valueOf(rules)).append(colnm[skip1[t]]).toString();
					}
				}
				String rules = this.rules;
				this.rules = new StringBuilder(String.valueOf(rules)).append("d").toString();
				for(t=0; t<9; t++){
					if(dspd1[t] > 0){
						String rules1 = this.rules;
						this.rules = new StringBuilder(String.valueOf(rules1)).append(dspd1[t]).toString();
					}
				}
				int ltctr = tctr;
				similarRuleCc(c, ctr1, dspd1, skip1);
				if(tctr == ltctr){
					similarRuleBc(c, ctr1, dspd1, skip1);
				}
				ltctr = tctr;
				similarRuleCc(c, ctr2, dspd2, skip2);
				if(tctr == ltctr){
					similarRuleBc(c, ctr2, dspd2, skip2);
				}
				if(cnctr[c] != m){
					return;
				}
			}
		}
		if(m<=8){
			return;
		}
		// groups of 7 cells
		cmx = DMSTools.getCM7(m);
		n = m - 7;
		for(g=0; g<cmx.length; g++){
			for(int i=0; i<7; i++){
				sg[i] = cmx[g][i];
			}
			for(int i=0; i<9; i++){
				if(i<7){
					skip1[i] = rows[sg[i]];
				} else {
					skip1[i] = 10;
				}
				if(i<m){
					skip2[i] = rows[i];
				} else {
					skip2[i] = 10;
				}
			}
			for(int i=0; i<m; i++){
				for(int j=0; j<7; j++){
					if(skip2[i] == skip1[j]){
						skip2[i] = 10;
					}
				}
			}
			int ctr1 = 0;
			for(int i=0; i<9; i++){
				if(ocur[sg[0]][i] == ocur[sg[1]][i] && ocur[sg[0]][i] == ocur[sg[2]][i]
						&& ocur[sg[0]][i] == ocur[sg[3]][i] && ocur[sg[0]][i] == ocur[sg[4]][i]
						&& ocur[sg[0]][i] == ocur[sg[5]][i] && ocur[sg[0]][i] == ocur[sg[6]][i] && ocur[sg[0]][i] != 0){
					same[i] = ocur[sg[0]][i];
					ctr1++;
				} else {
					same[i] = 0;
				}
			}
			int ctr2 = m - ctr1;
			if(ctr1 == n){
				for(int i=0; i<9; i++){
					if(dspcn[c][i] == same[i]){
						dspd1[i] = same[i];
					} else {
						dspd1[i] = 0;
					}
					if(dspcn[c][i] == same[i]){
						dspd2[i] = 0;
					} else {
						dspd2[i] = dspcn[c][i];
					}
				}
				this.rules = "Fc";
				int t;
				for(t=0; t<9; t++){
					if(skip1[t] < 10){
						String rules = this.rules;
						this.rules = new StringBuilder(String.valueOf(rules)).append(colnm[skip1[t]]).toString();
					}
				}
				String rules = this.rules;
				this.rules = new StringBuilder(String.valueOf(rules)).append("d").toString();
				for(t=0; t<9; t++){
					if(dspd1[t] > 0){
						String rules1 = this.rules;
						this.rules = new StringBuilder(String.valueOf(rules1)).append(dspd1[t]).toString();
					}
				}
				int ltctr = tctr;
				similarRuleCc(c, ctr1, dspd1, skip1);
				if(tctr == ltctr){
					similarRuleBc(c, ctr1, dspd1, skip1);
				}
				ltctr = tctr;
				similarRuleCc(c, ctr2, dspd2, skip2);
				if(tctr == ltctr){
					similarRuleBc(c, ctr2, dspd2, skip2);
				}
				if(cnctr[c] != m){
					return;
				}
			}
		}
	}
}
