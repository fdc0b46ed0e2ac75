import java.util.ArrayList;

public final class DMSGameAnswer9sg {
    
    /**
     * Static, so every instance shares one count, and each fill on any board lowers it by one.
     */
    static int tctr;
    //N x N マスを格納（０で初期化）
    int[][] dms = new int[9][9];
    
    // 列ごと、行ごと、ブロックごとの残り入力数
    int[] cnctr = new int[9];
    int[] rnctr = new int[9];
    int[] snctr = new int[9];

    // 矛盾検出フラグ
    boolean conflict;
    // 他行他列の残りの数のチェック用一時配列　
    int[][] dspcn = new int[9][9];
    int[][] dsprn = new int[9][9];
    int[][] dspsn = new int[9][9];
    
    // 入力結果の値等を格納する場所
    ArrayList steps = new ArrayList();
    int step;
    String rules;
    
    // 各位置での候補数値用一時保存テーブル
    int[][] dspr = new int[9][9];
    
    /**
     * Fills the single empty cell of row s when exactly one gap remains. It does nothing after a
     * conflict or when more gaps remain.
     */
    void ruleAr(int s) {
        int d = 0;
        int m;
        if(conflict) return;
        if(rnctr[s] != 1) return;
        for(int j=0; j<9; j++) {
            // 以前に数値が入力されていないことの確認の為の登行(j)列(s)チェックである。
            if(dms[s][j] != 0) continue;
            // Block index of row s, column j, with blocks numbered across by thirds. For example,
            // row 4, column 7 gives 4 - 1 + 2 = 5.
            m = s - s % 3 + j / 3;
            for(int k = 0; k<9; k++) {
	            if(dsprn[s][k] == 0) continue;
	            // ここに来た時には入力数（k）に対する状態の確認の意味
	            if(dspsn[m][k] == 0 || dspcn[j][k] == 0) {
	                conflict = true;
	                return;
	            }
	            // Slot k of each candidate table holds digit k+1 while that digit is still
	            // missing, and 0 once it is placed, so d-1 points back at slot k.
	            d = dsprn[s][k];
	            dms[s][j] = d;
	            dspcn[j][d-1] = 0;
	            cnctr[j]--;
	            dsprn[s][d-1] = 0;
	            rnctr[s]--;
	            dspsn[m][d-1] = 0;
	            snctr[m]--;
	            tctr--;
	            steps.add(new FillStep(step++, s, j, "Ar", d));
	            // One fill can leave the column or the block with a single gap, so the matching
	            // one-gap rule is chained at once.
	            if(cnctr[j] == 1) ruleAc(j);
	            if(snctr[m] == 1) ruleAs(m);
            }
        }
    }
    
    /**
     * Column counterpart of ruleAr: fills the single empty cell of column s.
     */
    void ruleAc(int s) {
        int d = 0;
        int i, m;
        if(conflict) return;
        if(cnctr[s] != 1) return;
        for(int j=0; j<9; j++) {
            // 以前に数値が入力されていないことの確認の為の登行(j)列(s)チェックである。
            i = j;
            if(dms[i][s] != 0) continue;
            m = i - i % 3 + s / 3;
            for(int k=0; k<9; k++) {
	            if(dspcn[s][k] == 0) continue;
	            // ここに来た時には入力数（k）に対する状態の確認の意味
	            if(dsprn[i][k] == 0 || dspsn[m][k] == 0) {
	                conflict = true;
                    return;	                
	            }
	            d = dspcn[s][k];
	            dms[i][s] = d;
	            dspcn[s][d-1] = 0;
	            cnctr[s]--;
	            dsprn[i][d-1] = 0;
	            rnctr[i]--;
	            dspsn[m][d-1] = 0;
	            snctr[m]--;
	            tctr--;
	            steps.add(new FillStep(step++, i, s, "Ac", d));
	            if(rnctr[i] == 1) ruleAr(i);
	            if(snctr[m] == 1) ruleAs(m);
            }
        }
    }
    
    /**
     * Places each missing digit of block s that only one empty cell of the block can take. It
     * first settles the block if only one gap remains.
     */
    void ruleBs(int s) {
        int d, i, j, k, m, n, ac, spi, spj, ltctr;
        int[] dsp = new int[9];

        if(conflict) return;
        if(snctr[s] == 1) {
            ruleAs(s);
        }
        if(snctr[s] == 0) return;
        // 以下の部分は、ruleCの場合とほぼ同じだが、一箇所が同じ答えでないと行けないという条件が違う。
        m = s - s % 3;
        n = 3 * (s % 3);
        spj = spi = 0;
        for(k=0; k<9; k++) {
            if(dspsn[s][k] == 0) continue;
            d = dspsn[s][k];
            ac = 0;
            for(i=m; i<m+3; i++) {
	            for(j=n; j<n+3; j++) {
	                if(dms[i][j] != 0) continue;
	                if (dsprn[i][k] != 0 && dspcn[j][k] != 0) {
	                    spi=i; 
	                    spj=j;
	                }
	                else 
	                    ac++;
	            }
            }
            // ac counts the empty cells whose row or column already holds d. If every empty cell
            // but one is ruled out, d goes into the one left, which is the last (spi, spj)
            // recorded. For example, with 4 empty cells and 3 ruled out, d goes into the fourth.
            if (ac == (snctr[s] - 1)) {
	            dms[spi][spj] = d;
	            dspsn[s][d-1] = 0;
	            snctr[s]--;
	            dspcn[spj][d-1] = 0;
	            cnctr[spj]--;
	            dsprn[spi][d-1] = 0;
	            rnctr[spi]--;
	            tctr--;
	            steps.add(new FillStep(step++, spi, spj, "Bs", d));
	            ltctr = tctr;
	            if(rnctr[spi] == 1) ruleAr(spi);
	            if(cnctr[spj] == 1) ruleAc(spj);
	            if(snctr[s]==1) ruleAs(s);
	            // tctr lower than the snapshot means a chained rule filled more cells. The counts
	            // this loop compares against have then moved, so it stops and leaves the rest to
	            // the caller.
	            if (tctr < ltctr) return;
            }
        }
    }
    
    /**
     * Like ruleBs, but only for the ct digits in dspd, and cells in the skip lists are left out of
     * the count. Steps are tagged with the current rules label in front.
     */
    void similarRuleBs(int s, int ct, int[] dspd, int[] skpi, int[] skpj) {
        int d, i, j, k, t, m, n, ac, spi, spj, ctr, ltctr;
        int[] dsp = new int[9];

        if(conflict) return;
        if(snctr[s] == 1) {
            ruleAs(s);
        }
        if(snctr[s] == 0) return;
        if(ct == 0) return;
        // 候補数を作業用配列にコピーする
        for(k=0; k<9; k++) {
            // The loop below clears placed digits, so it works on a copy to leave the caller's
            // array unchanged.
            dsp[k] = dspd[k];
        }
        ctr = ct; // similarに出て来た数を減らしていく為 
        m = s - s % 3;
        n = 3 * (s % 3);
        spj = spi = 0;
        for(k=0; k<9; k++) {
            if(dsp[k] == 0) continue;
            d = dsp[k];
            ac = 0;
            for(i=m; i<m+3; i++) {
	            for(j=n; j<n+3; j++) {
	                if(dms[i][j] != 0) continue;
	                // 除外対象のマスは飛ばす
	                for(t=0; t<9; t++) {
	                    if(skpi[t] == i && skpj[t] == j) {
	                       // t is reset to 0 to mark a match, and a scan without a match ends with
	                       // t at 9. A match in slot 0 also ends at 0, so both cases skip the
	                       // cell.
	                       t = 0;
	                       break;
	                    }
	                }
	                if (t == 0) continue; 
	                if (dsprn[i][k] != 0 && dspcn[j][k] != 0) {
	                    spi=i; 
	                    spj=j;
	                }
	                else
	                    ac++;
	            }
            }
            // ctr starts at ct and drops by one for each digit placed, so the one-cell test keeps
            // up with the cells still open.
            if (ac == (ctr-1)) {
	            dms[spi][spj] = d;
                dspsn[s][d-1] = 0;
                snctr[s]--;
                dspcn[spj][d-1] = 0;
                cnctr[spj]--;
                dsprn[spi][d-1] = 0;
                rnctr[spi]--;
                tctr--;
                steps.add(new FillStep(step++, spi, spj, rules + "Bs", d));
                ltctr = tctr;
                if(rnctr[spi] == 1) ruleAr(spi);
                if(cnctr[spj] == 1) ruleAc(spj);
	            if(snctr[s]==1) ruleAs(s);
	            if (tctr < ltctr) return;
	            if(foundError()) return;
                ctr--;
                // Clearing the placed digit from the work copy stops it being placed twice. The
                // caller's dspd stays as passed.
                dsp[k] = 0;
            } 
        }
    }
    
    /**
     * Row counterpart of ruleBs: each missing digit that only one empty cell of row s can take is
     * placed there.
     */
    void ruleBr(int s) {
        int d, j, ac, m, spj, ltctr, k;
        int[] dsp = new int[9];

        if(conflict) return;
        if(rnctr[s] == 1) {
            ruleAr(s);
        }
        if(rnctr[s] == 0) return;
        // 以下の部分は、ruleCの場合とほぼ同じだが、一箇所が同じ答えでないと行けないという条件が違う。
        spj = 0;
        for(k=0; k<9; k++) {
            if(dsprn[s][k] == 0) continue;
            d = dsprn[s][k];
            ac = 0;
            for(j=0; j<9; j++) {
                if(dms[s][j] != 0) continue;
                m = s - s % 3 + j / 3;
                if (dspcn[j][k] != 0 && dspsn[m][k] != 0) spj=j; else ac++;
            }
            if (ac == (rnctr[s]-1)) {
	            if (d == 0) {
	                conflict = true;
	                return;
	            }
	            dms[s][spj] = d;
	            m = s - s % 3 + spj / 3;
	            dspsn[m][d-1] = 0;
	            snctr[m]--;
	            dspcn[spj][d-1] = 0;
	            cnctr[spj]--;
	            dsprn[s][d-1] = 0;
	            rnctr[s]--;
	            tctr--;
	            steps.add(new FillStep(step++, s, spj, "Br", d));
	            ltctr = tctr;
	            if(rnctr[s] == 1) ruleAr(s);
	            if(cnctr[spj] == 1) ruleAc(spj);
	            if(snctr[m] == 1) ruleAs(m);
	            if (tctr < ltctr) return;
            }
        }
    }
    
    void similarRuleBr(int s, int ct, int[] dspd, int[] skpj) {
        int d, j, t, ac, m, spj, ctr, ltctr, k;
        int[] dsp = new int[9];

        if(conflict) return;
        if(rnctr[s] == 1) {
            ruleAr(s);
        }
        if(rnctr[s] == 0) return;
        if(ct == 0) return;
        // 候補数を作業用配列にコピーする
        for(k=0; k<9; k++) {
        	dsp[k] = dspd[k];
        }
        ctr = ct; // similarに出て来た数を減らしていく為    	
        // 以下の部分は、ruleCの場合とほぼ同じだが、一箇所が同じ答えでないと行けないという条件が違う。
        spj = 0;
        for(k=0; k<9; k++) {
            if(dsp[k] == 0) continue;
            d = dsp[k];
            ac = 0;
            for(j=0; j<9; j++) {
                if(dms[s][j] != 0) continue;
                // 除外対象の列は飛ばす
                for(t=0; t<9; t++) {
                    // Any slot equal to j skips that column, so unused slots must hold a value
                    // that is not a column index.
                    if(j == skpj[t]) {
                       t = 0;
                       break;
                    }
                }
                if (t == 0) continue; 
                m = s - s % 3 + j / 3;
                if (dspcn[j][k] != 0 && dspsn[m][k] != 0) spj=j; else ac++;
            }
            if(ac == (ctr-1)) {
                if (d == 0) {
                    conflict = true;
                    return;
                }
                dms[s][spj] = d;
                m = s - s % 3 + spj / 3;
                dspsn[m][d-1] = 0; snctr[m]--;
                dspcn[spj][d-1] = 0; cnctr[spj]--;
                dsprn[s][d-1] = 0; rnctr[s]--;
                tctr--;
                steps.add(new FillStep(step++, s, spj, rules + "Br", d));
                ltctr = tctr;
                if(rnctr[s] == 1) ruleAr(s);
                if(cnctr[spj] == 1) ruleAc(spj);
                if(snctr[m] == 1) ruleAs(m);
                if (tctr < ltctr) return;
                if(foundError()) return;
                ctr--;
                dsp[k] = 0;
            } 
        }
    }
    
    /**
     * Column counterpart of ruleBs for column s.
     */
    void ruleBc(int s) {
        int d, i, ac, m, spi, k, ltctr;
	    int[] dsp = new int[9];
        if(conflict) return;
        if(cnctr[s] == 1) {
            ruleAc(s);
        }
        if(cnctr[s] == 0) return;
        d = spi = 0;
        for(k=0; k<9; k++) {
            if(dspcn[s][k] == 0) continue;
            d = dspcn[s][k];
            ac = 0;
            for(i=0; i<9; i++) {
                if(dms[i][s] != 0) continue;
                m = i - i % 3 + s / 3;
                if (dsprn[i][k] != 0 && dspsn[m][k] != 0) spi=i; else ac++;
            }
            if (ac == (cnctr[s]-1)) {
                if (d == 0) {
                    conflict = true;
                    return;
                }
                m = spi - spi % 3 + s / 3;
                dms[spi][s] = d;
                dspsn[m][d-1] = 0; 
                snctr[m]--;
                dspcn[s][d-1] = 0; 
                cnctr[s]--;
                dsprn[spi][d-1] = 0; 
                rnctr[spi]--;
                tctr--;
                steps.add(new FillStep(step++, spi, s, "Bc", d));
                ltctr = tctr;
                if(rnctr[spi] == 1) ruleAr(spi);
                if(cnctr[s] == 1) ruleAc(s);
                if(snctr[m] == 1) ruleAs(m);
                if (tctr < ltctr) return;
            }
        }
    }

    void similarRuleBc(int s, int ct, int[] dspd, int[] skpi) {
        int d, i, ac, m, spi, k, ctr, ltctr, t;
	    int[] dsp = new int[9];
        if(conflict) return;
        if(cnctr[s] == 1) {
            ruleAc(s);
        }
        if(cnctr[s] == 0) return;
        if(ct == 0) return;
        // 候補数を作業用配列にコピーする
        for(k=0; k<9; k++) {
        	dsp[k] = dspd[k];
        }
        ctr = ct; // similarに出て来た数を減らしていく為    	
        d = spi = 0;
        for(k=0; k<9; k++) {
            if(dsp[k] == 0) continue;
            d = dsp[k];
            ac = 0;
            for(i=0; i<9; i++) {
                if(dms[i][s] != 0) continue;
                // 除外対象の行は飛ばす
                for(t=0; t<9; t++) {
                    // Any slot equal to i skips that row, so unused slots must hold a value that
                    // is not a row index.
                    if(i == skpi[t]) {
                       t = 0;
                       break;
                    }
                }
                if (t == 0) continue; 
                m = i - i % 3 + s / 3;
                if (dsprn[i][k] != 0 && dspsn[m][k] != 0) spi=i; else ac++;
            }
            if (ac == (ctr-1)) {
                if (d == 0) {
                    conflict = true;
                    return;
                }
                m = spi - spi % 3 + s / 3;
                dms[spi][s] = d;
                dspsn[m][d-1] = 0; snctr[m]--;
                dspcn[s][d-1] = 0; cnctr[s]--;
                dsprn[spi][d-1] = 0; rnctr[spi]--;
                tctr--;
                steps.add(new FillStep(step++, spi, s, rules + "Bc", d));
                ltctr = tctr;
                if(rnctr[spi] == 1) ruleAr(spi);
                if(cnctr[s] == 1) ruleAc(s);
                if(snctr[m] == 1) ruleAs(m);
                if (tctr < ltctr) return;
                if(foundError()) return;
                ctr--;
                dsp[k] = 0;
            } 
        }
    }
    
    /**
     * For each empty cell in block s, places the digit when only one candidate survives the row
     * and column checks.
     */
    void ruleCs(int s) {
        int i, j, m, n, t, d, ctr, ltctr;
	    int[] dsp = new int[9]; 

        if(conflict) return;
        if(snctr[s] == 1) {
            ruleAs(s);
        }
        if(snctr[s] == 0) return;
        d = 0;
        m = s - s % 3;
        n = 3 * (s % 3);
        for(i=m; i<m+3; i++) {
            for(j=n; j<n+3; j++) {
	            if(dms[i][j] != 0) continue;
	            for(t=0; t<9; t++) 
	                dsp[t] = dspsn[s][t];
	            ctr = snctr[s];
	            for(t=0; t<9; t++) {
		            if(dsp[t] == 0) continue;
		            if (dsprn[i][t] != 0 && dspcn[j][t] != 0) {
		                d = dsp[t];
		            }
		            else {
		                ctr--;
		                dsp[t] = 0;
		            }
	            }
	            // Exactly one of the block's missing digits is also allowed by this cell's row and
	            // column, and d holds it.
	            if (ctr != 1) continue;
	            rules = "Cs";
	            // The label names the unit with the fewest gaps. On a tie between row and column,
	            // the later test wins and gives "Cr". For example, block 5, column 3, row 3 gives
	            // "Cr".
	            if (cnctr[j] < snctr[s] && cnctr[j] <= rnctr[i]) 
	                rules = "Cc"; 
	            if (rnctr[i] < snctr[s] && rnctr[i] <= cnctr[j]) 
                    rules = "Cr";
	            dms[i][j] = d;
	            // ここに数値を入れてから各カウンタの減少部分
	            dspsn[s][d-1] = 0; 
		        snctr[s]--;
		        dspcn[j][d-1] = 0; 
		        cnctr[j]--;
		        dsprn[i][d-1] = 0; 
		        rnctr[i]--;
		        tctr--;
		        steps.add(new FillStep(step++, i, j, rules, d));
		        ltctr = tctr;
		        if(rnctr[i] == 1) ruleAr(i);
	            if(cnctr[j] == 1) ruleAc(j);
	            if(snctr[s] == 1) ruleAs(s);
	            if (tctr < ltctr) return;
            }
        }
    }
    
    void similarRuleCs(int s, int ct, int[] dspd, int[] skipi, int[] skipj) {
        int i, j, m, n, k, d, t, ctr, ltctr, ct0;
        int[] dsp = new int[9]; 
        int[] dspw = new int[9]; 

        if(conflict) return;
        if(ct == 0) return;
        d = 0;
        m = s - s % 3;
        n = 3 * (s % 3);
        for(k=0; k<9; k++) {
        	dspw[k] = dspd[k];
        }
        ct0 = ct;
        for(i=m; i<m+3; i++) {
            for(j=n; j<n+3; j++) {
                if(dms[i][j] != 0) continue;
                // 除外対象のマスは飛ばす
                for(t=0; t<9; t++) {
                    if(skipi[t] == i && skipj[t] == j) {
                        t = 0;
                        break;
                    }
                }
                if (t == 0) continue; 
	            for(k=0; k<9; k++) 
	               dsp[k] = dspw[k];
	            ctr = ct0;
                for(k=0; k<9; k++) {
                    if(dsp[k] <= 0) continue;
                    if (dsprn[i][k] != 0 && dspcn[j][k] != 0)
                        d = dsp[k];
                    else {
                        ctr--;
                        dsp[k] = 0;
                    }
                }
                // 候補が１つに絞れないマスは飛ばす
                if (ctr != 1) continue;
                if (d == 0) 
                    return;
                ct0--;
                // Removing the placed digit from dspw and ct0 means later cells in the block are
                // tested only against the digits still unplaced.
                dspw[d-1] = 0;
                dms[i][j] = d;
	            dsprn[i][d-1] = 0; rnctr[i]--;
                dspcn[j][d-1] = 0; cnctr[j]--;
                dspsn[s][d-1] = 0; snctr[s]--;
                tctr--;
                steps.add(new FillStep(step++, i, j, rules + "Cs", d));
                ltctr = tctr;
                if(rnctr[i] == 1) ruleAr(i);
                if(cnctr[j] == 1) ruleAc(j);
                if(snctr[s] == 1) ruleAs(s);
		        if (tctr < ltctr) return;
	            if(foundError()) return;
            }    
        }
    }
    
    /**
     * Row counterpart of ruleCs, checking each empty cell of row s against its column and block.
     */
    void ruleCr(int s) {
        int j, k, t, ctr, m, ltctr;
	    int[] dsp = new int[9]; 

        if(conflict) return;
        if(rnctr[s] == 1) {
            ruleAr(s);
        }
        if(rnctr[s] == 0) return;
        for(j=0; j<9; j++) {
            if(dms[s][j] != 0) continue;
            m = s - s % 3 + j / 3;
            for(t=0; t<9; t++) 
                dsp[t] = dsprn[s][t];
            ctr = rnctr[s];
            for(t=0; t<9; t++) {
                if(dsp[t] == 0) continue;
                if (dspcn[j][t] != 0 && dspsn[m][t] != 0)
                    continue;
                else {
                    dsp[t] = 0;
                    ctr--;
                }
            }
            // k ends as the last digit still in dsp. When ctr is 1, that is the only one.
            k = 0;
            for(t=0; t<9; t++) {
                if(dsp[t] == 0) continue;
                k = dsp[t];
            }
            if (ctr == 1) {
	            if (k == 0) {
	                conflict = true;
	                return;
	            }
	            rules = "Cr";
	            // Same labelling as in ruleCs, seen from the row. A tie between block and column
	            // ends as "Cs".
	            if (cnctr[j] < rnctr[s] && cnctr[j] <= snctr[m]) 
	                rules = "Cc"; 
	            if (snctr[m] < rnctr[s] && snctr[m] <= cnctr[j]) 
	                rules = "Cs"; 
	            dms[s][j] = k;
	            dspsn[m][k-1] = 0; 
	            snctr[m]--;
	            dspcn[j][k-1] = 0; 
	            cnctr[j]--;
	            dsprn[s][k-1] = 0; 
	            rnctr[s]--;
	            tctr--;
	            steps.add(new FillStep(step++, s, j, rules, k));
	            ltctr = tctr;
	            if(rnctr[s] == 1) ruleAr(s);
	            if(cnctr[j] == 1) ruleAc(j);
	            if(snctr[m] == 1) ruleAs(m);
	            if (tctr < ltctr) return;
            }
        }
    }
    
    /**
     * The parameter dspr hides the field of the same name, so within this method dspr means the
     * argument.
     */
    void similarRuleCr(int s, int ctr, int[] dspr, int[] skc) {
        int d, j, k, t, m, ltctr, ct, ct0;
	    int[] dsp = new int[9]; 
	    int[] dsp0 = new int[9];
        int[] skip = new int[9];
        if(conflict) return;
        if(ctr == 0) return;
        for(k=0; k<9; k++) {
            skip[k] = skc[k];
            dsp[k] = dspr[k]; 
        }
        d = 0;
        ct = ctr;
        for(j=0; j<9; j++) {
            if(dms[s][j] != 0) continue;
            // 除外対象の列は飛ばす
            for(t=0; t<9; t++) {
                if(j == skc[t]) {
                    t = 0;
                    break;
                }
            }
            if (t == 0) continue; 
            m = s - s % 3 + j / 3;
            ct0 = ct;
            for(k=0; k<9; k++) 
                dsp0[k] = dsp[k];
            for(k=0; k<9; k++) {
                if(dsp0[k] == 0) continue;
                if (dspcn[j][k] != 0 && dspsn[m][k] != 0)
                    d = dsp0[k];
                else {
                    dsp0[k] = 0;
                    ct0--;
                }
            }
            if (ct0 == 1) {
                if (d == 0) {
                    conflict = true;
                    return;
                }
                dms[s][j] = d;
                dsprn[s][d-1] = 0; rnctr[s]--;
                dspcn[j][d-1] = 0; cnctr[j]--;
                dspsn[m][d-1] = 0; snctr[m]--;
                tctr--;
                steps.add(new FillStep(step++, s, j, rules + "Cr", d));
                ltctr = tctr;
                if(rnctr[s] == 1) ruleAr(s);
                if(cnctr[j] == 1) ruleAc(j);
                if(snctr[m] == 1) ruleAs(m);
                if (tctr < ltctr) return;
                ct--;
                // ct and dsp track the digits not yet placed, and the method ends once all ct of
                // them are placed.
                dsp[d-1] = 0;
                if (ct == 0) return; 
            }
        }
    }

}
