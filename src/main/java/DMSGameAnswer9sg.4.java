import java.util.ArrayList;

/**
 * Solver state for a 9x9 grid in which 0 marks a space. The row, column and square counters count
 * the digits still missing in that unit. Entry k of dsprn, dspcn and dspsn is cleared once digit
 * k+1 is placed there. tctr is static, so every instance shares one count of spaces.
 */
public final class DMSGameAnswer9sg {

  int[][] dms = new int[9][9];
  int[] cnctr = new int[9];
  int[] rnctr = new int[9];
  int[] snctr = new int[9];
  boolean conflict;
  int[][] dspcn = new int[9][9];
  int[][] dsprn = new int[9][9];
  int[][] dspsn = new int[9][9];
  static int tctr;
  java.util.ArrayList steps = new ArrayList<>();
  int step;
  String rules;




 //==============================================================================
  void ruleCc(int c) { //in column c, fill a space left with a single candidate
    int i, ct, ltctr, t;
    int k, m;
    int d[]=new int[9];
    if (conflict) return;
    if (cnctr[c]==1) ruleAc(c);  //rulesAc
    if (cnctr[c]==0) return;
    for (i=0; i<9; i++) {
      if (dms[i][c]!=0) continue;
      // Square number of cell (i,c), numbered row by row; e.g. i=4, c=7 gives 3+2 = 5.
      m = (i-(i%3))+(c/3);
      for (t=0; t<9; t++) {
        d[t] = dspcn[c][t];
      }
      ct = cnctr[c];
      for (t=0; t<9; t++) {
        if (d[t]==0) continue;
        // A value of 0 means the digit is already in row i or in square m, so it cannot go in this
        // space.
        if (dsprn[i][t]==0 || dspsn[m][t]==0) {  //conflict
          d[t] = 0; ct--;
        }
      }
      t=0;
      for (k=0; k<9; k++) if(d[k]!=0) t=d[k];
      if (ct==1) {
        // A count of one with no digit left means the counter and the list disagree, so the state
        // is flagged as conflict.
        if (t==0) {
          conflict = true;
          return;
        }
        rules = "Cc";
        // The label names the unit with the fewest missing digits; a column takes priority on ties
        // with either other unit.
        if (rnctr[i] < cnctr[c] && rnctr[i] <= snctr[m]) rules = "Cr";
        if (snctr[m] < cnctr[c] && snctr[m] <= rnctr[i]) rules = "Cs";
        dms[i][c] = t;
        dspsn[m][t-1] = 0; snctr[m]--;
        dspcn[c][t-1] = 0; cnctr[c]--;
        dsprn[i][t-1] = 0; rnctr[i]--;
        tctr--;
        steps.add(new FillStep(step++,i,c,rules,t));
        ltctr = tctr;
        // Units left with a single missing digit are handed to the A rules right away.
        if (rnctr[i]==1) ruleAr(i);
        if (cnctr[c]==1) ruleAc(c);
        if (snctr[m]==1) ruleAs(m);
        // After a cascade fill, this column's data may have changed, so the scan stops.
        if (tctr<ltctr) return;
      }
    }
  }
//.....................................................................
  void similarRuleCc(int c, int ctr, int[] dspc, int[] skr) {
    int i, k, t;
    int m, ct, ltctr;
    int d = 0;
    int[] dsp=new int[9];
    int[] dsp0=new int[9];
    int[] skip=new int[9];
    if (conflict) return;
    if (ctr==0) return;
    for (k=0; k<9; k++) {
      skip[k]=skr[k];
      dsp[k]=dspc[k];
    }
    ct = ctr;
    for (i=0; i<9; i++) {
      if (dms[i][c]!=0) continue;
      for (t=0; t<9; t++) {
        if (i==skr[t]) break;
      }
      if (t<9) continue;  //row i is skipped
      m = (i-(i%3))+(c/3);
      ct=ctr;
      for (t=0; t<9; t++) dsp0[t]=dsp[t];
      for (t=0; t<9; t++) {
        if (dsp0[t]!=0) {
          if (dsprn[i][t]==0||dspsn[m][t]==0) {
            dsp0[t]=0; ct--;
          } else {
            d = dsp0[t];
          }
        }
      }
      if (ct==1) {
        if (d==0) {
          conflict=true;
          return;
        }
        dms[i][c]=d;
        dsprn[i][d-1]=0; rnctr[i]--;
        dspcn[c][d-1]=0; cnctr[c]--;
        dspsn[m][d-1]=0; snctr[m]--;
        tctr--;
        // rules comes in with the prefix set by the calling D or E rule.
        steps.add(new FillStep(step++,i,c,rules+"Cc",d));
        ltctr=tctr;
        if (rnctr[i]==1) ruleAr(i);
        if (cnctr[c]==1) ruleAc(c);
        if (snctr[m]==1) ruleAs(m);
        if (tctr<ltctr) return;
        // The placed digit leaves the local list, so later rows only see the remaining candidates.
        // The scan stops once none are left.
        ctr--;
        dsp[d-1]=0;
        if (ctr==0) return;
      }
    }
  } //similarRuleCc
//=============================================================================
  void ruleDrs(int r) {
    int dsprs1[] = new int[9];
    int dspr2s[] = new int[9];
    int dsps2[] = new int[9];
    int snspc[] = new int[9];
    int spcol[] = new int[9];
    int snj[][] = new int[9][9];
    int[] skrsc = new int[9]; //skipj, skr1s2rs2c
    int[] skrsr = new int[9]; //skipi
    int[] skc2s = new int[9]; //skipc, sp1s2cs1
    int[] sks2c = new int[9]; //skipj to remove dspc1s2
    int[] sks2r = new int[9]; //skipi to remove dspr1s2

    int j, m, n, s, t, k;
    int ra,sa;
    int smctr; //all spaces = sp1 (dspr1=dsps1)
    int ltctr, ct;

    if (conflict) return;
    if (rnctr[r]==1) ruleAr(r);
    if (rnctr[r]==0) return;
    ra = r+1;
    // snspc stays 0 for squares outside row r's band, so those squares are skipped. The counts are
    // rebuilt for each s because earlier passes may have filled cells.
    for (s=0; s<9; s++) {  //s=0,1,...,6,7,8
      for (m=0; m<9; m++) {
        snspc[m] = 0;
        spcol[m] = 10;
          for (n=0; n<9; n++) snj[m][n] = 10;
      }
      for (j=0; j<9; j++) {
        if (dms[r][j]==0) {
          spcol[j] = j;
          m = (r - (r%3)) + (int) (j/3); // square number
          snj[m][j] = j;
          snspc[m]++;
        }
      }
      if (snspc[s]==0) continue;
        for (m=0; m<9; m++) {
          skrsr[m] = 10;
          skrsc[m] = 10;
          sks2r[m] = 10;
          sks2c[m] = 10;
          skc2s[m] = 10;
          dsprs1[m] = 0;
        }
        for (j=0; j<9; j++) {
          dspr2s[j] = dsprn[r][j];  //dspr2
          dsps2[j] = dspsn[s][j];   //dsps2
        }
        smctr = 0;
        for (k=0; k<9; k++) {
          if (dsps2[k]==0) continue;
          // An entry is equal in both lists only when the digit is missing from both row r and
          // square s.
          if (dsps2[k]==dspr2s[k]) {
            dsprs1[k] = dspr2s[k];
            dsps2[k] = 0;
            dspr2s[k] = 0;
            smctr++;
          }
        }
        for (k=0; k<9; k++) {
//make skrsc[j], skrr1s2r, skrs1s2c....
          skrsc[k]=snj[s][k];
          if(skrsc[k]!=10) skrsr[k]= r;
          // skc2s ends up holding the row-r spaces outside s. Skipping them limits the shared
          // digits to the spaces inside s.
          if(spcol[k]!=skrsc[k]) skc2s[k] = spcol[k];
          m = (s-(s%3))+(k/3);
          n = 3*(s%3)+(k%3);
          if (dms[m][n]==0&&m!=r) {
            sks2r[k]=m;
            sks2c[k]=n;
          }
        }
        // The row-r spaces in square s can only take digits missing from both row r and square s.
        // When there are exactly as many such shared digits as spaces, the spaces take all of
        // them. So row-only digits must go outside s, and square-only digits must go outside row
        // r.
        if (smctr==snspc[s]) {
          sa=s+1;
          // For example, row index 1, square 0 and shared digits 4 and 7 give "Drs21d47".
          rules="Drs"+ra+sa+"d";
          for (t = 0; t<9; t++) {
            if(dsprs1[t]>0) rules += dsprs1[t];
          }
          ltctr=tctr;
//remove dspr2, at rnctr[r]-smctr, by Cr, Br and skipc
          ct = rnctr[r]-smctr;
          if (ct>0) {
            similarRuleBr(r,ct,dspr2s,skrsc);
            if (tctr==ltctr) similarRuleCr(r,ct,dspr2s,skrsc);
          }
          // This holds when the row pass filled nothing. After a fill, the local lists are stale,
          // so later passes are skipped.
          if (tctr>=ltctr) {
//remove dsps2, at snctr[s]-smctr, by Bs, Cs and skipr
            ct = snctr[s]-smctr;
            if (ct>0&&ct!=snctr[s]) {
              similarRuleBs(s,ct,dsps2,skrsr,skrsc);
              if (tctr==ltctr) similarRuleCs(s,ct,dsps2,skrsr,skrsc);
            }
            if (tctr<ltctr) continue;
//remove dsprs1, at smctr, Br,skipc, Bs,skipi, skipj to remove sp2
            ct = smctr;    //smctr=dspr1
            // When the shared digits are all that row r lacks, this pass would add nothing.
            if (ct>0&&ct!=rnctr[r]) {  //remove
              similarRuleBr(r,ct,dsprs1,skc2s);
              if (tctr==ltctr) similarRuleCr(r,ct,dsprs1,skc2s);
            }
            if (ct>0&&tctr==ltctr&&ct!=snctr[s]) {
              similarRuleBs(s,ct,dsprs1,sks2r,sks2c);
              if (tctr==ltctr) similarRuleCs(s,ct,dsprs1,sks2r,sks2c);
            }
          }
        }
    }
  } //ruleDrs()
//.....................................................................
  void ruleDcs(int c) {
    int dspc2s[] = new int[9];
    int dspcs1[] = new int[9]; //single in dspc1+dsps1 as dspc1=dsps1
    int dsps2[] = new int[9];
    int snspc[] = new int[9];
    int sprow[] = new int[9];
    int sni[][] = new int[9][9]; //s to row i, to find skipc
    int[] skcsr = new int[9]; //skipi to remove dspc1s2
    int[] skcsc = new int[9]; //skipj to remove dsps1
    int[] skr2s = new int[9]; //skipr to remove dspr2
    int[] sks2c = new int[9]; //skipj to remove dspc1s2
    int[] sks2r = new int[9]; //skipi to remove dspr1s2

    int i, m, n, s, t, k;
    int smctr; //all spaces = sp1 (dspc1=dsps1)
    int ltctr, ct;
    int ca, sa;

    if (conflict) return;
    if (cnctr[c]==1) ruleAc(c);
    if (cnctr[c]==0) return;
    ca=c+1;
    for (s=0; s<9; s++) {  //s = 0,1,2, ... 8
      for (m=0; m<9; m++) {
        snspc[m] = 0;       //counter of spaces in square m
        sprow[m] = 10;      //space row i of square m, none = 10
        for (n=0; n<9; n++) sni[m][n] = 10;  //no dms[i][n]=0 in square m
      }
      for (i=0; i<9; i++) {
        if (dms[i][c]==0) {
          sprow[i] = i;       //a space row i of square m
          m = (i-(i%3))+(int)(c/3); // square number
          sni[m][i] = i;    //a space in i of square m
          snspc[m]++;
        }
      }
      if (snspc[s]==0) continue;

        for (m=0; m<9; m++) {
          sks2c[m] = 10;
          sks2r[m] = 10;
          skr2s[m] = 10;  //skip all 10
          dspcs1[m] = 0;
        }
        for (i=0; i<9; i++) {
          dspc2s[i] = dspcn[c][i];   //dspc2
          dsps2[i] = dspsn[s][i];    //dsps2
        }
        smctr = 0;
        for (k=0; k<9; k++) {
          if (dsps2[k]==0) continue;
          if (dsps2[k]==dspc2s[k]) {
            dspcs1[k] = dspc2s[k];
            dsps2[k] = 0;
            dspc2s[k] = 0;
            smctr++;
          }
        }
        for (k=0; k<9; k++) {
          skcsr[k]=sni[s][k];
          if(skcsr[k]!=10) skcsc[k]= c;
          if(sprow[k]!=skcsr[k]) skr2s[k] = sprow[k];
          // Cell k of square s, read row by row; e.g. s=7, k=5 gives row 6+1=7 and column 3+2=5.
          m = (s-(s%3))+(k/3);
          n = 3*(s%3)+(k%3);
          if (dms[m][n]==0&&n != c) {
            sks2c[k]=n;
            sks2r[k]=m;
          }
        }
        if (smctr==snspc[s]) {
          sa=s+1;
          rules="Dcs"+ca+sa+"d";
          for (t=0; t<9; t++) {
            if (dspcs1[t]>0) rules += dspcs1[t];
          }
          ltctr=tctr;
//remove dspc2 at cnctr[c]-smctr by Bc and Cc
          ct = cnctr[c]-smctr;
          if (ct>0) {
            similarRuleBc(c,ct,dspc2s,skcsr);
            if (tctr==ltctr) similarRuleCc(c,ct,dspc2s,skcsr);
          }
          if (tctr>=ltctr) {
//remove dsps2 at snctr-smctr by Bs and Cs
            ct=snctr[s]-smctr;
            if (ct>0) {
              similarRuleBs(s,ct,dsps2,skcsr,skcsc);
              if (tctr==ltctr) similarRuleCs(s,ct,dsps2,skcsr,skcsc);
            }
            if (tctr<ltctr) continue;
//remove dspc1 & dsps1 at smctr, Bc,skip2r,Bs,skip2c,skipij for sp2
            ct=smctr;
            // When the shared digits are all that column c lacks, this pass would add nothing.
            if (ct>0&&ct!=cnctr[c]) { //remove dspc with skr1s2
              similarRuleBc(c,ct,dspcs1,skr2s);
              if (tctr==ltctr) similarRuleCc(c,ct,dspcs1,skr2s);
            }
            if (ct>0&&tctr==ltctr&&ct!=snctr[s]) { //remove dsps with sk2
              similarRuleBs(s,ct,dspcs1,sks2r,sks2c);
              if (tctr==ltctr) similarRuleCs(s,ct,dspcs1,sks2r,sks2c);
            }
          }
        }
    }
  } //ruleDcs()
//==============================================================================
  void ruleErs (int r) {       //r at square s
    int smi[] = new int[9];   //row
    int smj[] = new int[9];   //column
    int spsi[] = new int[9];  //row number of space in square s
    int spsj[] = new int[9];  //column number of space in square s
    int spctr[] = new int[9];
    int rowdsp[] = new int[9];//row r digits
    int smdsp[] = new int[9]; //dsp maybe exist in spaces of row r
    int sqrdsp[] = new int[9];
    int sprj[] = new int[9];
    int i, j, k, m, s, t;
    int smspc, smctr;
    int ltctr;
    boolean[] bs = new boolean[9];
    int ctr1, ctr2, sa;
    if (conflict) return;
    if (rnctr[r]==1) ruleAr(r);
    if (rnctr[r]==0) return;
    for (s=0; s<9; s++) {
      for (k=0; k<9; k++) spctr[k] = 0;
      for (j=0; j<9; j++) {
        m = (r-(r%3))+(int)(j/3); //square number
        if (dms[r][j]==0) {
          spctr[m]++; //space found in square m
        }
      }
      if (spctr[s]==0) continue;
      sa=s+1;//space found in square s row r
      smspc=spctr[s];
      for (k=0; k<9; k++) {
        spsj[k] = 10;
        spsi[k] = 10;
        sprj[k] = 10;
        smj[k] = 10;
        smi[k] = 10;
        rowdsp[k] = dsprn[r][k];  //dspr
        smdsp[k] = sqrdsp[k] = dspsn[s][k]; //dsps, dsps
        if (dms[r][k]!=0) continue;
        m = (r-(r%3))+(int)(k/3);
        if (m!=s) {
          sprj[k] = k;
        } else {
          smi[k] = r;
          smj[k] = k;
        }
      }
      for (t=0; t<9; t++) {     //permute spaces in s
        i = (s-(s%3))+(int)(t/3);
        j = 3*(s%3)+(t%3);
        if (i==r||dms[i][j]!=0) continue;
        spsi[t] = i;
        spsj[t] = j;
      }
//check if dspr can describe spaces in s;   step 1
      for (k=0; k<9; k++) {
        bs[k] = false;
        if (smdsp[k]==0) continue;
        bs[k] = true;
        for (t=0; t<9; t++) {
          i = spsi[t];
          j = spsj[t];
          // 10 marks an unused slot; indexing dsprn with it would throw.
          if (i!=10) {
            bs[k] = bs[k]&&(dsprn[i][k]==0 || dspcn[j][k]==0);
          }
        }
      }
      smctr=0;
      for (k=0; k<9; k++) {
        if (bs[k]) {   //found single in square s
          smctr++;
          sqrdsp[k] = 0;
        } else {
          smdsp[k] = 0;
        }
      }
      for (k=0; k<9; k++) {
        if (smdsp[k]>0) rowdsp[k] = 0; //no rowdsp in square s
      }
      // The forced digits fill the row-r spaces in s only when there are exactly as many of them
      // as there are spaces. The rest of row r then lacks those digits, and the rest of s lacks
      // them too.
      if (smspc==smctr) {
        rules="Ers"+(r+1)+sa+"d";
        for (t=0; t<9; t++) {
          if (smdsp[t]>0 ) rules += smdsp[t];
        }
        ltctr=tctr;
        ctr1=rnctr[r]-smctr;  //remove dspr[] at spctr[]-smctr
        // rowdsp no longer holds the forced digits, and smj skips the row-r columns inside s.
        similarRuleCr(r,ctr1,rowdsp,smj);
        if(ltctr==tctr) similarRuleBr(r,ctr1,rowdsp,smj);
//remove dsps, at snctr-smctr, by Bs and Cs
        ctr2=snctr[s]-smctr;
        if (tctr<ltctr) continue;
        similarRuleBs(s,ctr2,sqrdsp,smi,smj);
        if (tctr==ltctr) similarRuleCs(s,ctr2,sqrdsp,smi,smj);
//remove dspr[] & dsps at spmctr, in space positions
        if (tctr<ltctr) continue;
        ctr1=smctr;
        // spsi and spsj skip the spaces of s off row r, so the forced digits are matched only
        // against the row-r spaces.
        similarRuleBs(s,ctr1,smdsp,spsi,spsj);
        if (tctr==ltctr) similarRuleCs(s,ctr1,smdsp,spsi,spsj);
//remove spaces of row r outside square s, by Br and Cr
        if (tctr==ltctr) similarRuleBr(r,ctr1,smdsp,sprj);
        if (tctr==ltctr) similarRuleCr(r,ctr1,smdsp,sprj);
      }
    }
  }   //ruleErs()
//-----------------------------------------------------------------------------
  void ruleEcs (int c) {       //c at square s
    int smi[] = new int[9];   //row
    int smj[] = new int[9];   //col
    int spsi[] = new int[9];  //row &
    int spsj[] = new int[9];  //column number of space in square s
    int spctr[] = new int[9];
    int coldsp[] = new int[9];//col c digits
    int smdsp[] = new int[9]; //dsp maybe exist in spaces of col c
    int sqrdsp[] = new int[9];
    int spci[] = new int[9];
    int i, j, k, m, s, t;
    int smspc, smctr;
    int ltctr;

    boolean[] bs = new boolean[9];
    int ctr1, ctr2, ca, sa;
    if (conflict) return;
    if (cnctr[c]==1) ruleAc(c);
    if (cnctr[c]==0) return;
    ca = c+1;
    for (s=0; s<9; s++) {
      for (k=0; k<9; k++) spctr[k] = 0;
      for (k=0; k<9; k++) {
        m = (k-(k%3))+(int)(c/3);
        if (dms[k][c]==0) {
          spctr[m]++; //space found in square m
        }
      }
      if (spctr[s]==0) continue;
      sa=s+1;//space found in square s column c
      smspc=spctr[s];
      smctr=0;
      for (k=0; k<9; k++) {
        spsj[k] = 10;
        spsi[k] = 10;
        spci[k] = 10;
        smj[k] = 10;
        smi[k] = 10;
        coldsp[k] = dspcn[c][k];  //dspc
        smdsp[k] = sqrdsp[k] = dspsn[s][k]; //dsps, dsps
        if (dms[k][c]!=0) continue;
        m = (k-(k%3))+(int)(c/3);
        if (m!=s) {
          spci[k] = k;
        } else {
          smj[k] = c;
          smi[k] = k;
        }
      }
      for (t=0; t<9; t++) {     //permute spaces in s
        i = (s-(s%3))+ (int)(t/3);
        j = 3*(s%3)+(t%3);
        if (j==c||dms[i][j]!=0) continue;
        spsi[t] = i;
        spsj[t] = j;
      }
//check if dspc can describe spaces in s;   step 1
      for (k=0; k<9; k++) {
        bs[k] = false;
        if (smdsp[k]==0) continue;
        bs[k] = true;
        for (t=0; t<9; t++) {
          i = spsi[t];
          j = spsj[t];
          // The j!=10 check comes first, because 10 marks an unused slot and would index past the
          // arrays.
          if (j!=10&&dsprn[i][k]>0&&dspcn[j][k]>0) bs[k] = false;
        }
      }

      for (k=0; k<9; k++) {
        if (bs[k]) {
          smctr ++;
          sqrdsp[k]=0;
        } else{
          smdsp[k]=0;
        }
      }
      for (k=0; k<9; k++) {
        if (smdsp[k]>0) coldsp[k]=0;
      }
      if (smspc==smctr) {
        rules="Ecs"+ca+sa+"d";
        for (t=0; t<9; t++) {
          if (smdsp[t]>0 ) {
            rules += smdsp[t];
          }
        }
        ltctr=tctr;
        ctr1=cnctr[c]-smctr;
        similarRuleCc(c,ctr1,coldsp,smi);
        if(ltctr==tctr) similarRuleBc(c,ctr1,coldsp,smi);
//   remove dsps, at snctr-smctr, by Bs and Cs
        if (tctr<ltctr) continue;
        ctr2=snctr[s]-smctr;
        similarRuleBs(s,ctr2,sqrdsp,smi,smj);
        if (tctr==ltctr) similarRuleCs(s,ctr2,sqrdsp,smi,smj);
//remove dspc[] & dsps at spmctr, in space positions
        if (tctr<ltctr) continue;
        ctr1=smctr;
        similarRuleBs(s,ctr1,smdsp,spsi,spsj);
        if (tctr==ltctr) similarRuleCs(s,ctr1,smdsp,spsi,spsj);
//remove spc[i][j], ruleCc,ruleBc,dspc[], skipsm
        if (tctr==ltctr) similarRuleBc(c,ctr1,smdsp,spci);
        if (tctr==ltctr) similarRuleCc(c,ctr1,smdsp,spci);
      }
    }
  } //ruleEcs()
}
