public final class DMSGameAnswer9sg {

    /**
     * Static, so it is shared by every instance. It is read before and after a rule call to tell
     * whether that rule acted.
     */
    static int tctr = 0;
    int[][] dms = new int[9][9]; // The game
    int[] snctr = new int[9]; // count of unsolved cells in each 3x3 square
    boolean conflict;
    int[][] dspcn = new int[9][9]; // display column with numbers
    int[][] dsprn = new int[9][9]; // display row with numbers
    int[][] dspsn = new int[9][9]; // display square with numbers
    String rules;
    /**
     * Replaced by each DMSTools.getCMn call in ruleFs. Each row holds the indices of one subset,
     * so seven columns fit the largest subset tried.
     */
    int[][] cmx = new int[126][7];
    String[] rownm = {"A", "B", "C", "D", "E", "F", "G", "H", "I"};
    String[] colnm = {"1", "2", "3", "4", "5", "6", "7", "8", "9"};

    /**
     * Looks in square s for subsets of 2 to 7 unsolved cells whose shared
     * candidates number exactly the cells left outside the subset, and hands
     * both groups to the similar-set rules.
     */
    void ruleFs(int s) {
        int[] rows = new int[9]; // rows of the square's unsolved cells
        int[] cols = new int[9]; // columns of the square's unsolved cells
        int[][] ocur = new int[9][9]; // set candidates
        int[] skipi1 = new int[9];
        int[] skipi2 = new int[9];
        int[] skipj1 = new int[9];
        int[] skipj2 = new int[9];
        int[] dspd1 = new int[9]; // candidates shared by the subset
        int[] dspd2 = new int[9]; // remaining candidates of the square
        int[] sg = new int[9];    // iterator subset
        int[] same = new int[9];  // here the same candidates in all
        // A conflict already found stops all work on the square.
        if (conflict) {
            return;
        }
        // A square with one unsolved cell goes to ruleAs first. The m < 3 test below then ends the
        // method.
        if (snctr[s] == 1) {
            ruleAs(s);
        }
        int n = 0;
        int m = snctr[s];
        if (m < 3) {
            return;
        }
        // Collect the square's unsolved cells and the candidates of each
        int sr = s - (s % 3); // the square's top row
        int sc = (s % 3) * 3; // ...and its left column
        for (int i = 0; i < 9; i++) {
            cols[i] = 0;
            rows[i] = 0;
        }
        for (int i = 0; i < 9; i++) {
            for (int j = 0; j < 9; j++) {
                ocur[i][j] = 0;
            }
        }
        int cc = 0;
        for (int i = sr; i < (sr + 3); i++) {
            for (int j = sc; j < (sc + 3); j++) {
                // Values of zero or below count as unsolved.
                if (dms[i][j] <= 0) { // loading matrix of unsolved cells
                    rows[cc] = i;
                    cols[cc] = j;
                    for (int k = 0; k < 9; k++) {
                        int wk1 = dspsn[s][k];
                        // A square candidate is kept for the cell unless the row and the column
                        // both have a nonzero entry for it. ocur stores the dspsn value itself,
                        // which the equality tests at 118 rely on.
                        if ((wk1 != 0) && (dsprn[i][k] == 0 || dspcn[j][k] == 0)) {
                            ocur[cc][k] = wk1; // loading set candidates by group unsolved cell
                        }
                    }
                    // cc ends equal to the number of unsolved cells found, which is expected to
                    // match m = snctr[s].
                    cc++;
                }
            }
        }

        // Entries of cmx are used as indices into rows, cols and ocur, so they must lie in 0..m-1.
        cmx = DMSTools.getCM2(m); // subsets of 2 out of m cells
        int p = 2; // subset size
        // A subset qualifies when its shared candidates number exactly the cells outside it. For m
        // = 5 and p = 2 that is 3 candidates.
        n = m - p; // this will be how many candidates returned paired
        for (int g = 0; g < cmx.length; g++) { // iterator 0 thru possible subsets
            for (int i = 0; i < p; i++) {
                sg[i] = cmx[g][i];
            }
            // skipi1/skipj1 hold the subset's cells, skipi2/skipj2 the other unsolved cells
            for (int i = 0; i < 9; i++) {
                if (i < p) {
                    skipi1[i] = rows[sg[i]];
                    skipj1[i] = cols[sg[i]];
                } else {
                    // Rows and columns run 0..8, so 10 can never match a real cell. Rule text and
                    // the rule calls skip these slots.
                    skipj1[i] = 10; // 10 marks an unused slot
                    skipi1[i] = 10;
                }
                if (i < m) {
                    skipi2[i] = rows[i];
                    skipj2[i] = cols[i];
                } else {
                    skipj2[i] = 10; // 10 marks an unused slot
                    skipi2[i] = 10;
                }
            }
            for (int i = 0; i < m; i++) {
                for (int j = 0; j < p; j++) {
                    // Subset cells are blanked in place rather than removed. The outside cells
                    // keep their original positions, with 10 slots in between.
                    if ((skipi2[i] == skipi1[j]) && (skipj2[i] == skipj1[j])) {
                        skipj2[i] = 10; // 10 marks an unused slot
                        skipi2[i] = 10;
                    }
                }
            }
            // Candidates common to all cells of the subset
            int ctr1 = 0;
            for (int i = 0; i < 9; i++) {
                // The nonzero test stops a candidate that is absent in every cell from counting as
                // shared.
                if (ocur[sg[0]][i] == ocur[sg[1]][i] && ocur[sg[0]][i] != 0) {
                    same[i] = ocur[sg[0]][i];
                    ctr1++;
                } else {
                    same[i] = 0;
                }
            }
            // On a match ctr1 = n = m - p, so ctr2 equals p. With m = 5 and p = 2, the subset has
            // 3 candidates and the other group has 2.
            int ctr2 = m - ctr1;
            if (ctr1 == n) {
                for (int i = 0; i < 9; i++) {
                    // This splits the square's candidates. Shared ones go to dspd1, the rest to
                    // dspd2, and a candidate the square lacks is 0 in both.
                    if (dspsn[s][i] == same[i]) {
                        dspd1[i] = same[i];
                    } else {
                        dspd1[i] = 0;
                    }
                    if (dspsn[s][i] == same[i]) {
                        dspd2[i] = 0;//becomes zero
                    } else {
                        dspd2[i] = dspsn[s][i];
                    }
                }

                // Builds text such as "FsA2B3d378" for cells A2 and B3 sharing 3, 7 and 8.
                rules = "Fs";
                for (int t = 0; t < 9; t++) {
                    if (skipi1[t] < 10) {
                        rules = rules + rownm[skipi1[t]] + colnm[skipj1[t]];
                    }
                }
                rules = rules + "d";
                for (int t = 0; t < 9; t++) {
                    if (dspd1[t] > 0) {
                        rules = rules + dspd1[t];
                    }
                }
                // similarRuleBs runs only when similarRuleCs left tctr unchanged, that is, when it
                // did not act.
                int ltctr = tctr;
                similarRuleCs(s, ctr1, dspd1, skipi1, skipj1);
                if (tctr == ltctr) {
                    similarRuleBs(s, ctr1, dspd1, skipi1, skipj1);
                }
                // The same test is applied to the outside cells with the remaining candidates.
                // This runs even if the first group changed the grid.
                ltctr = tctr;
                similarRuleCs(s, ctr2, dspd2, skipi2, skipj2);
                if (tctr == ltctr) {
                    similarRuleBs(s, ctr2, dspd2, skipi2, skipj2);
                }
                // A change in the square's unsolved count means a cell was solved. rows, cols and
                // ocur are then stale, so the method stops rather than keep testing subsets.
                if (snctr[s] != m) {
                    return;
                }
            }
        }
        // Triples are tried only when at least 5 cells are unsolved, so the match needs at least 2
        // shared candidates.
        if (m <= 4) {
            return;
        }
        // Same steps as for pairs, with subsets of 3 cells.
        cmx = DMSTools.getCM3(m);
        p = 3;
        n = m - p;
        for (int g = 0; g < cmx.length; g++) { // iterator 0 thru possible subsets
            for (int i = 0; i < p; i++) {
                sg[i] = cmx[g][i];
            }
            // skipi1/skipj1 hold the subset's cells, skipi2/skipj2 the other unsolved cells
            for (int i = 0; i < 9; i++) {
                if (i < p) {
                    skipi1[i] = rows[sg[i]];
                    skipj1[i] = cols[sg[i]];
                } else {
                    skipj1[i] = 10; // 10 marks an unused slot
                    skipi1[i] = 10;
                }
                if (i < m) {
                    skipi2[i] = rows[i];
                    skipj2[i] = cols[i];
                } else {
                    skipj2[i] = 10; // 10 marks an unused slot
                    skipi2[i] = 10;
                }
            }
            for (int i = 0; i < m; i++) {
                for (int j = 0; j < p; j++) {
                    if ((skipi2[i] == skipi1[j]) && (skipj2[i] == skipj1[j])) {
                        skipj2[i] = 10; // 10 marks an unused slot
                        skipi2[i] = 10;
                    }
                }
            }
            // Candidates common to all cells of the subset
            int ctr1 = 0;
            for (int i = 0; i < 9; i++) {
                // All three cells must hold the same nonzero value for the candidate to count.
                if (ocur[sg[0]][i] == ocur[sg[1]][i] && ocur[sg[0]][i] == ocur[sg[2]][i] && ocur[sg[0]][i] != 0) {
                    same[i] = ocur[sg[0]][i];
                    ctr1++;
                } else {
                    same[i] = 0;
                }
            }
            int ctr2 = m - ctr1;
            if (ctr1 == n) {
                for (int i = 0; i < 9; i++) {
                    if (dspsn[s][i] == same[i]) {
                        dspd1[i] = same[i];
                    } else {
                        dspd1[i] = 0;
                    }
                    if (dspsn[s][i] == same[i]) {
                        dspd2[i] = 0;//becomes zero
                    } else {
                        dspd2[i] = dspsn[s][i];
                    }
                }
                rules = "Fs";
                for (int t = 0; t < 9; t++) {
                    if (skipi1[t] < 10) {
                        rules = rules + rownm[skipi1[t]] + colnm[skipj1[t]];
                    }
                }
                rules = rules + "d";
                for (int t = 0; t < 9; t++) {
                    if (dspd1[t] > 0) {
                        rules = rules + dspd1[t];
                    }
                }
                int ltctr = tctr;
                similarRuleCs(s, ctr1, dspd1, skipi1, skipj1);
                if (tctr == ltctr) {
                    similarRuleBs(s, ctr1, dspd1, skipi1, skipj1);
                }
                ltctr = tctr;
                similarRuleCs(s, ctr2, dspd2, skipi2, skipj2);
                if (tctr == ltctr) {
                    similarRuleBs(s, ctr2, dspd2, skipi2, skipj2);
                }
                // A cell solved in the square makes the cached cell lists stale.
                if (snctr[s] != m) {
                    return;
                }
            }
        }
        // Subsets of 4 need at least 6 unsolved cells.
        if (m <= 5) {
            return;
        }
        // Same steps with subsets of 4 cells. A match needs m - 4 shared candidates.
        cmx = DMSTools.getCM4(m);
        p = 4;
        n = m - p;
        for (int g = 0; g < cmx.length; g++) { // iterator 0 thru possible subsets
            for (int i = 0; i < p; i++) {
                sg[i] = cmx[g][i];
            }
            // skipi1/skipj1 hold the subset's cells, skipi2/skipj2 the other unsolved cells
            for (int i = 0; i < 9; i++) {
                if (i < p) {
                    skipi1[i] = rows[sg[i]];
                    skipj1[i] = cols[sg[i]];
                } else {
                    skipj1[i] = 10; // 10 marks an unused slot
                    skipi1[i] = 10;
                }
                if (i < m) {
                    skipi2[i] = rows[i];
                    skipj2[i] = cols[i];
                } else {
                    skipj2[i] = 10; // 10 marks an unused slot
                    skipi2[i] = 10;
                }
            }
            for (int i = 0; i < m; i++) {
                for (int j = 0; j < p; j++) {
                    if ((skipi2[i] == skipi1[j]) && (skipj2[i] == skipj1[j])) {
                        skipj2[i] = 10; // 10 marks an unused slot
                        skipi2[i] = 10;
                    }
                }
            }
            // Candidates common to all cells of the subset
            int ctr1 = 0;
            for (int i = 0; i < 9; i++) {
                if (ocur[sg[0]][i] == ocur[sg[1]][i] && ocur[sg[0]][i] == ocur[sg[2]][i] && ocur[sg[0]][i] == ocur[sg[3]][i] && ocur[sg[0]][i] != 0) {
                    same[i] = ocur[sg[0]][i];
                    ctr1++;
                } else {
                    same[i] = 0;
                }
            }
            int ctr2 = m - ctr1;
            if (ctr1 == n) {
                for (int i = 0; i < 9; i++) {
                    if (dspsn[s][i] == same[i]) {
                        dspd1[i] = same[i];
                    } else {
                        dspd1[i] = 0;
                    }
                    if (dspsn[s][i] == same[i]) {
                        dspd2[i] = 0;//becomes zero
                    } else {
                        dspd2[i] = dspsn[s][i];
                    }
                }
                rules = "Fs";
                for (int t = 0; t < 9; t++) {
                    if (skipi1[t] < 10) {
                        rules = rules + rownm[skipi1[t]] + colnm[skipj1[t]];
                    }
                }
                rules = rules + "d";
                for (int t = 0; t < 9; t++) {
                    if (dspd1[t] > 0) {
                        rules = rules + dspd1[t];
                    }
                }
                int ltctr = tctr;
                similarRuleCs(s, ctr1, dspd1, skipi1, skipj1);
                if (tctr == ltctr) {
                    similarRuleBs(s, ctr1, dspd1, skipi1, skipj1);
                }
                ltctr = tctr;
                similarRuleCs(s, ctr2, dspd2, skipi2, skipj2);
                if (tctr == ltctr) {
                    similarRuleBs(s, ctr2, dspd2, skipi2, skipj2);
                }
                // A cell solved in the square makes the cached cell lists stale.
                if (snctr[s] != m) {
                    return;
                }
            }
        }
        // Subsets of 5 need at least 7 unsolved cells.
        if (m <= 6) {
            return;
        }
        // Same steps with subsets of 5 cells.
        cmx = DMSTools.getCM5(m);
        p = 5;
        n = m - p;
        for (int g = 0; g < cmx.length; g++) { // iterator 0 thru possible subsets
            for (int i = 0; i < p; i++) {
                sg[i] = cmx[g][i];
            }
            // skipi1/skipj1 hold the subset's cells, skipi2/skipj2 the other unsolved cells
            for (int i = 0; i < 9; i++) {
                if (i < p) {
                    skipi1[i] = rows[sg[i]];
                    skipj1[i] = cols[sg[i]];
                } else {
                    skipj1[i] = 10; // 10 marks an unused slot
                    skipi1[i] = 10;
                }
                if (i < m) {
                    skipi2[i] = rows[i];
                    skipj2[i] = cols[i];
                } else {
                    skipj2[i] = 10; // 10 marks an unused slot
                    skipi2[i] = 10;
                }
            }
            for (int i = 0; i < m; i++) {
                for (int j = 0; j < p; j++) {
                    if ((skipi2[i] == skipi1[j]) && (skipj2[i] == skipj1[j])) {
                        skipj2[i] = 10; // 10 marks an unused slot
                        skipi2[i] = 10;
                    }
                }
            }
            // Candidates common to all cells of the subset
            int ctr1 = 0;
            for (int i = 0; i < 9; i++) {
                if (ocur[sg[0]][i] == ocur[sg[1]][i] && ocur[sg[0]][i] == ocur[sg[2]][i] && ocur[sg[0]][i] == ocur[sg[3]][i] && ocur[sg[0]][i] == ocur[sg[4]][i] && ocur[sg[0]][i] != 0) {
                    same[i] = ocur[sg[0]][i];
                    ctr1++;
                } else {
                    same[i] = 0;
                }
            }
            int ctr2 = m - ctr1;
            if (ctr1 == n) {
                for (int i = 0; i < 9; i++) {
                    if (dspsn[s][i] == same[i]) {
                        dspd1[i] = same[i];
                    } else {
                        dspd1[i] = 0;
                    }
                    if (dspsn[s][i] == same[i]) {
                        dspd2[i] = 0;//becomes zero
                    } else {
                        dspd2[i] = dspsn[s][i];
                    }
                }
                rules = "Fs";
                for (int t = 0; t < 9; t++) {
                    if (skipi1[t] < 10) {
                        rules = rules + rownm[skipi1[t]] + colnm[skipj1[t]];
                    }
                }
                rules = rules + "d";
                for (int t = 0; t < 9; t++) {
                    if (dspd1[t] > 0) {
                        rules = rules + dspd1[t];
                    }
                }
                int ltctr = tctr;
                similarRuleCs(s, ctr1, dspd1, skipi1, skipj1);
                if (tctr == ltctr) {
                    similarRuleBs(s, ctr1, dspd1, skipi1, skipj1);
                }
                ltctr = tctr;
                similarRuleCs(s, ctr2, dspd2, skipi2, skipj2);
                if (tctr == ltctr) {
                    similarRuleBs(s, ctr2, dspd2, skipi2, skipj2);
                }
                // A cell solved in the square makes the cached cell lists stale.
                if (snctr[s] != m) {
                    return;
                }
            }
        }
        // Subsets of 6 need at least 8 unsolved cells.
        if (m <= 7) {
            return;
        }
        // Same steps with subsets of 6 cells. With m = 8 a match needs 2 shared candidates.
        cmx = DMSTools.getCM6(m);
        p = 6;
        n = m - p;
        for (int g = 0; g < cmx.length; g++) { // iterator 0 thru possible subsets
            for (int i = 0; i < p; i++) {
                sg[i] = cmx[g][i];
            }
            // skipi1/skipj1 hold the subset's cells, skipi2/skipj2 the other unsolved cells
            for (int i = 0; i < 9; i++) {
                if (i < p) {
                    skipi1[i] = rows[sg[i]];
                    skipj1[i] = cols[sg[i]];
                } else {
                    skipj1[i] = 10; // 10 marks an unused slot
                    skipi1[i] = 10;
                }
                if (i < m) {
                    skipi2[i] = rows[i];
                    skipj2[i] = cols[i];
                } else {
                    skipj2[i] = 10; // 10 marks an unused slot
                    skipi2[i] = 10;
                }
            }
            for (int i = 0; i < m; i++) {
                for (int j = 0; j < p; j++) {
                    if ((skipi2[i] == skipi1[j]) && (skipj2[i] == skipj1[j])) {
                        skipj2[i] = 10; // 10 marks an unused slot
                        skipi2[i] = 10;
                    }
                }
            }
            // Candidates common to all cells of the subset
            int ctr1 = 0;
            for (int i = 0; i < 9; i++) {
                if (ocur[sg[0]][i] == ocur[sg[1]][i]
                        && ocur[sg[0]][i] == ocur[sg[2]][i]
                        && ocur[sg[0]][i] == ocur[sg[3]][i]
                        && ocur[sg[0]][i] == ocur[sg[4]][i]
                        && ocur[sg[0]][i] == ocur[sg[5]][i]
                        && ocur[sg[0]][i] != 0) {
                    same[i] = ocur[sg[0]][i];
                    ctr1++;
                } else {
                    same[i] = 0;
                }
            }
            int ctr2 = m - ctr1;
            if (ctr1 == n) {
                for (int i = 0; i < 9; i++) {
                    if (dspsn[s][i] == same[i]) {
                        dspd1[i] = same[i];
                    } else {
                        dspd1[i] = 0;
                    }
                    if (dspsn[s][i] == same[i]) {
                        dspd2[i] = 0;//becomes zero
                    } else {
                        dspd2[i] = dspsn[s][i];
                    }
                }
                rules = "Fs";
                for (int t = 0; t < 9; t++) {
                    if (skipi1[t] < 10) {
                        rules = rules + rownm[skipi1[t]] + colnm[skipj1[t]];
                    }
                }
                rules = rules + "d";
                for (int t = 0; t < 9; t++) {
                    if (dspd1[t] > 0) {
                        rules = rules + dspd1[t];
                    }
                }
                int ltctr = tctr;
                similarRuleCs(s, ctr1, dspd1, skipi1, skipj1);
                if (tctr == ltctr) {
                    similarRuleBs(s, ctr1, dspd1, skipi1, skipj1);
                }
                ltctr = tctr;
                similarRuleCs(s, ctr2, dspd2, skipi2, skipj2);
                if (tctr == ltctr) {
                    similarRuleBs(s, ctr2, dspd2, skipi2, skipj2);
                }
                // A cell solved in the square makes the cached cell lists stale.
                if (snctr[s] != m) {
                    return;
                }
            }
        }
        // Subsets of 7 are tried only when all 9 cells are unsolved.
        if (m <= 8) {
            return;
        }
        // With m = 9 and p = 7, a match needs 2 shared candidates, and the outside group is 2
        // cells.
        cmx = DMSTools.getCM7(m);
        p = 7;
        n = m - p;
        for (int g = 0; g < cmx.length; g++) { // iterator 0 thru possible subsets
            for (int i = 0; i < p; i++) {
                sg[i] = cmx[g][i];
            }
            // skipi1/skipj1 hold the subset's cells, skipi2/skipj2 the other unsolved cells
            for (int i = 0; i < 9; i++) {
                if (i < p) {
                    skipi1[i] = rows[sg[i]];
                    skipj1[i] = cols[sg[i]];
                } else {
                    skipj1[i] = 10; // 10 marks an unused slot
                    skipi1[i] = 10;
                }
                if (i < m) {
                    skipi2[i] = rows[i];
                    skipj2[i] = cols[i];
                } else {
                    skipj2[i] = 10; // 10 marks an unused slot
                    skipi2[i] = 10;
                }
            }
            for (int i = 0; i < m; i++) {
                for (int j = 0; j < p; j++) {
                    if ((skipi2[i] == skipi1[j]) && (skipj2[i] == skipj1[j])) {
                        skipj2[i] = 10; // 10 marks an unused slot
                        skipi2[i] = 10;
                    }
                }
            }
            // Candidates common to all cells of the subset
            int ctr1 = 0;
            for (int i = 0; i < 9; i++) {
                if (ocur[sg[0]][i] == ocur[sg[1]][i]
                        && ocur[sg[0]][i] == ocur[sg[2]][i]
                        && ocur[sg[0]][i] == ocur[sg[3]][i]
                        && ocur[sg[0]][i] == ocur[sg[4]][i]
                        && ocur[sg[0]][i] == ocur[sg[5]][i]
                        && ocur[sg[0]][i] == ocur[sg[6]][i]
                        && ocur[sg[0]][i] != 0) {
                    same[i] = ocur[sg[0]][i];
                    ctr1++;
                } else {
                    same[i] = 0;
                }
            }
            int ctr2 = m - ctr1;
            if (ctr1 == n) {
                for (int i = 0; i < 9; i++) {
                    if (dspsn[s][i] == same[i]) {
                        dspd1[i] = same[i];
                    } else {
                        dspd1[i] = 0;
                    }
                    if (dspsn[s][i] == same[i]) {
                        dspd2[i] = 0;//becomes zero
                    } else {
                        dspd2[i] = dspsn[s][i];
                    }
                }
                rules = "Fs";
                for (int t = 0; t < 9; t++) {
                    if (skipi1[t] < 10) {
                        rules = rules + rownm[skipi1[t]] + colnm[skipj1[t]];
                    }
                }
                rules = rules + "d";
                for (int t = 0; t < 9; t++) {
                    if (dspd1[t] > 0) {
                        rules = rules + dspd1[t];
                    }
                }
                int ltctr = tctr;
                similarRuleCs(s, ctr1, dspd1, skipi1, skipj1);
                if (tctr == ltctr) {
                    similarRuleBs(s, ctr1, dspd1, skipi1, skipj1);
                }
                ltctr = tctr;
                similarRuleCs(s, ctr2, dspd2, skipi2, skipj2);
                if (tctr == ltctr) {
                    similarRuleBs(s, ctr2, dspd2, skipi2, skipj2);
                }
                // A cell solved in the square makes the cached cell lists stale.
                if (snctr[s] != m) {
                    return;
                }
            }
        }
    }
}
