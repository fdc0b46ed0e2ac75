import java.util.ArrayList;

public final class DMSGameAnswer9sg {
  static int tctr=0;
  int[][] dms      = new int[9][9];
  static boolean onlyoneans = false;
  int[][] dspcn    = new int[9][9];
  int[][] dspsn    = new int[9][9];
  ArrayList steps=new ArrayList();
  ArrayList stepn=new ArrayList();
  int step;
  /**
   * Each row holds [da, db, ia, ja, ib, jb]: two values, then the row and column of each of the
   * two cells. Only the first ds2c rows are read.
   */
  int[][] ds2ary=new int[800][6];
  /**
   * Each row holds [da, db, dc, ia, ja, ib, jb, ic, jc]: three values, then three (row, column)
   * cells. Only the first ds3c rows are read.
   */
  int[][] ds3ary=new int[800][9];
  int ds2c;
  int ds3c;
  int[][] wk=new int[200][7];
  int[][] dm0=new int[9][9];
  int[][] dm1=new int[9][9];
  int[][] dm2=new int[9][9];
  int[][] dm3=new int[9][9];
  int[][] dm4=new int[9][9];
  int[][] dm5=new int[9][9];
  int cca,ccb,ccc;
  int spca1,spca2,spca3;
  int spcb1,spcb2,spcb3;
  int spcc1,spcc2,spcc3;
  int ctrall,ctrsam;
  int dctr1,dctr2,dctr3;
  int[] dspall=new int[9];
  int[] dspin1=new int[9];
  int[] dspin2=new int[9];
  int[] dspin3=new int[9];
  int[] dspsam=new int[9];
  int[] spia1=new int[9];
  int[] spia2=new int[9];
  int[] spia3=new int[9];
  int[] spib1=new int[9];
  int[] spib2=new int[9];
  int[] spib3=new int[9];
  int[] spic1=new int[9];
  int[] spic2=new int[9];
  int[] spic3=new int[9];

  /**
   * A cell's label is its row letter followed by its column digit, e.g. row 2, column 4 gives
   * "C5".
   */
  String[] rownm = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I"};
  String[] colnm = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9"};

  boolean forcetest;
  String teststep;
  String wkstep,oneline;
  String[] testline = new String[200];
  int testlc1,testlc2,testctr;

/**
 * Sets cca, ccb and ccc to column c and the other two columns of its 3-column band, wrapping
 * inside the band. For example c=2 gives 2,0,1 and c=4 gives 4,5,3.
 */
void colval(int c){
  cca=c;
  ccb=c+1;
  // s is the band index 0..2, so dspsn is read at s, s+3 and s+6; c=4 reads dspsn[1], [4] and [7].
  int s=c/3;
  if(ccb%3==0)ccb-=3;
  ccc=ccb+1;
  if(ccc%3==0)ccc-=3;
  for(int k=0;k<9;k++){
    spca1=spca2=spca3=0;
    spcb1=spcb2=spcb3=0;
    spcc1=spcc2=spcc3=0;
    // 10 lies outside the row range 0..8 and marks rows with no empty cell; the scans below
    // overwrite only the rows of their own 3-row block.
    spia1[k]=spia2[k]=spia3[k]=10;
    spib1[k]=spib2[k]=spib3[k]=10;
    spic1[k]=spic2[k]=spic3[k]=10;
    dspsam[k]=dspall[k]=0;
  }
  ctrsam=ctrall=0;
  for(int k=0;k<9;k++){
    // Positions where both columns are 0 also match, but they store 0 and are not counted in
    // ctrsam.
    if(dspcn[cca][k]==dspcn[ccb][k]){
      dspsam[k]=dspcn[cca][k];
      if(dspsam[k]>0)ctrsam++;
    }
    if(dspcn[cca][k]>0||dspcn[ccb][k]>0){         //候補を集計(cca or ccb列）
      ctrall++;
      // When both columns have a candidate here, the cca value is kept.
      if(dspcn[cca][k]>0)dspall[k]=dspcn[cca][k];
      else dspall[k]=dspcn[ccb][k];
    }
  }
  // Each dctr starts from the union count and loses one for every union candidate whose dspsn
  // entry is 0 in that row block.
  dctr1=dctr2=dctr3=ctrall;
  for(int t=0;t<9;t++){
    dspin3[t]=dspin2[t]=dspin1[t]=dspall[t];
    if(dspsn[s][t]==0&&dspin1[t]>0){
      dspin1[t]=0;dctr1--;
    }
    if(dspsn[s+3][t]==0&&dspin2[t]>0){
      dspin2[t]=0;dctr2--;
    }
    if(dspsn[s+6][t]==0&&dspin3[t]>0){
      dspin3[t]=0;dctr3--;
    }
  }
  for(int i=0;i<9;i++){                         //cca列の空セルが各3行ブロックに何個あるか
    // Zero and negative values both count as an empty cell.
    if(dms[i][cca]<=0){
      if(i<3){spca1++;spia1[i]=i;}
      else if(i<6){spca2++;spia2[i]=i;}
      else{spca3++;spia3[i]=i;}
    }
  }
  for(int i=0;i<9;i++){                         //ccb列の空セルが各3行ブロックに何個あるか
    if(dms[i][ccb]<=0){
      if(i<3){spcb1++;spib1[i]=i;}
      else if(i<6){spcb2++;spib2[i]=i;}
      else{spcb3++;spib3[i]=i;}
    }
  }
  for(int i=0;i<9;i++){                         //ccc列の空セルが各3行ブロックに何個あるか
    if(dms[i][ccc]<=0){
      if(i<3){spcc1++;spic1[i]=i;}
      else if(i<6){spcc2++;spic2[i]=i;}
      else{spcc3++;spic3[i]=i;}
    }
  }
  }

// tries each stored pair of values in both cell orders
void twoAndTwoProc() {
  // Each stored pair is tried twice, as given and swapped, and every try starts with restore().
  for(int m=0;m<ds2c;m++){
    restore();
    for(int i=0;i<9;i++){
      for(int j=0;j<9;j++){
        dm1[i][j]=dm0[i][j];
      }
    }
    int da=ds2ary[m][0];
    int db=ds2ary[m][1];
    int ia=ds2ary[m][2];
    int ja=ds2ary[m][3];
    int ib=ds2ary[m][4];
    int jb=ds2ary[m][5];
    // The chained assignments put the given order into dms and the swapped order into dm1, which
    // is kept for the second try.
    dms[ia][ja]=dm1[ib][jb]=da;
    dms[ib][jb]=dm1[ia][ja]=db;
    oneoneExist(da,ia,ja);
    oneoneExist(db,ib,jb);
    // For step=10, cells A1 and B3 and values 3 and 7, this gives "10-A1,T,3   11-B3,T,7；  ". The
    // two numbers match the two step++ below.
    wkstep=((step)+"-"+(rownm[ia]+colnm[ja])+",T,"+da+"   "+(step+1)+"-"+(rownm[ib]+colnm[jb])+",T,"+db+"；  ");
    steps.add(new FillStep(step++,ia,ja,"T",da));
    steps.add(new FillStep(step++,ib,jb,"T",db));
    if (!foundError()){           //no error no paradox
      genParmValue();
      ruleGroupAll();
      if(tctr==0){
      teststep+=wkstep;
      oneline+=wkstep;
      // A newline is added each time teststep passes another multiple of 96 characters, and the
      // line built so far is saved to testline.
      testlc2=teststep.length()/96;
      if(testlc2>testlc1){
        teststep+="\n";
        testlc1++;
        testline[testctr++]=oneline;
        oneline="";
      }
      // Returns without restore(), so dms and steps keep the accepted arrangement.
      if(onlyoneans&&!forcetest)return;
      }
    }
    restore();
    oneoneExist(da,ib,jb);
    oneoneExist(db,ia,ja);
    // The whole board is replaced by dm1, so this try starts from dm0 plus the swapped pair.
    for(int i=0;i<9;i++){
      for(int j=0;j<9;j++){
        dms[i][j]=dm1[i][j];
      }
    }
    wkstep=((step)+"-"+(rownm[ib]+colnm[jb])+",T,"+da+"   "+(step+1)+"-"+(rownm[ia]+colnm[ja])+",T,"+db+"；  ");
    steps.add(new FillStep(step++,ib,jb,"T",da));
    steps.add(new FillStep(step++,ia,ja,"T",db));
    if (!foundError()){
      genParmValue();
      ruleGroupAll();
      if(tctr==0){
      teststep+=wkstep;
      oneline+=wkstep;
      testlc2=teststep.length()/96;
      if(testlc2>testlc1){
        teststep+="\n";
        testlc1++;
        testline[testctr++]=oneline;
        oneline="";
      }
      if(onlyoneans&&!forcetest)return;
      }
    }
    restore();
  }
}

// tries each stored triple of values in all six cell orders
void thrAndThrProc() {
  // All six boards are built before the first try, so each later try starts from dm0 plus its own
  // order, whatever the earlier try left in dms.
  for(int m=0;m<ds3c;m++){
    restore();
    for(int i=0;i<9;i++){
      for(int j=0;j<9;j++){
        dm1[i][j]=dm0[i][j];
        dm2[i][j]=dm0[i][j];
        dm3[i][j]=dm0[i][j];
        dm4[i][j]=dm0[i][j];
        dm5[i][j]=dm0[i][j];
      }
    }
    int da=ds3ary[m][0];
    int db=ds3ary[m][1];
    int dc=ds3ary[m][2];
    int ia=ds3ary[m][3];
    int ja=ds3ary[m][4];
    int ib=ds3ary[m][5];
    int jb=ds3ary[m][6];
    int ic=ds3ary[m][7];
    int jc=ds3ary[m][8];
    // Values (da,db,dc) go on cells (a,b,c) for dms, (a,c,b) for dm1, (b,a,c) for dm2, (b,c,a) for
    // dm3, (c,a,b) for dm4 and (c,b,a) for dm5.
    dms[ia][ja]=dm1[ia][ja]=dm2[ib][jb]=da;
    dms[ib][jb]=dm1[ic][jc]=dm2[ia][ja]=db;
    dms[ic][jc]=dm1[ib][jb]=dm2[ic][jc]=dc;
    dm3[ib][jb]=dm4[ic][jc]=dm5[ic][jc]=da;
    dm3[ic][jc]=dm4[ia][ja]=dm5[ib][jb]=db;
    dm3[ia][ja]=dm4[ib][jb]=dm5[ia][ja]=dc;
    wkstep=((step)+"-"+(rownm[ia]+colnm[ja]))+",T,"+da+"   "+(step+1)+"-"+(rownm[ib]+colnm[jb])+",T,"+db+"   "+(step+2)+"-"+(rownm[ic]+colnm[jc])+",T,"+dc+"；  ";
    steps.add(new FillStep(step++,ia,ja,"T",da));
    steps.add(new FillStep(step++,ib,jb,"T",db));
    steps.add(new FillStep(step++,ic,jc,"T",dc));
    if (!foundError()){           //no error no paradox
      genParmValue();
      ruleGroupAll();
      if(tctr==0){
      teststep+=wkstep;
      oneline+=wkstep;
      testlc2=teststep.length()/96;
      if(testlc2>testlc1){
        teststep+="\n";
        testlc1++;
        testline[testctr++]=oneline;
        oneline="";
      }
      if(onlyoneans&&!forcetest)return;
      }
    }
    restore();
    for(int i=0;i<9;i++){
      for(int j=0;j<9;j++){
        dms[i][j]=dm1[i][j];
      }
    }
    steps.retainAll(stepn);
    wkstep=((step)+"-"+(rownm[ia]+colnm[ja]))+",T,"+da+"   "+(step+1)+"-"+(rownm[ic]+colnm[jc])+",T,"+db+"   "+(step+2)+"-"+(rownm[ib]+colnm[jb])+",T,"+dc+"；  ";
    steps.add(new FillStep(step++,ia,ja,"T",da));
    steps.add(new FillStep(step++,ic,jc,"T",db));
    steps.add(new FillStep(step++,ib,jb,"T",dc));
    if (!foundError()){           //no error no paradox
      genParmValue();
      ruleGroupAll();
      if(tctr==0){
      teststep+=wkstep;
      oneline+=wkstep;
      testlc2=teststep.length()/96;
      if(testlc2>testlc1){
        teststep+="\n";
        testlc1++;
        testline[testctr++]=oneline;
        oneline="";
      }
      if(onlyoneans&&!forcetest)return;
      }
    }
    restore();
    for(int i=0;i<9;i++){
      for(int j=0;j<9;j++){
        dms[i][j]=dm2[i][j];
      }
    }
    wkstep=((step)+"-"+(rownm[ib]+colnm[jb]))+",T,"+da+"   "+(step+1)+"-"+(rownm[ia]+colnm[ja])+",T,"+db+"   "+(step+2)+"-"+(rownm[ic]+colnm[jc])+",T,"+dc+"；  ";
    steps.add(new FillStep(step++,ib,jb,"T",da));
    steps.add(new FillStep(step++,ia,ja,"T",db));
    steps.add(new FillStep(step++,ic,jc,"T",dc));
    if (!foundError()){           //no error no paradox
      genParmValue();
      ruleGroupAll();
      if(tctr==0){
      teststep+=wkstep;
      oneline+=wkstep;
      testlc2=teststep.length()/96;
      if(testlc2>testlc1){
        teststep+="\n";
        testlc1++;
        testline[testctr++]=oneline;
        oneline="";
      }
      if(onlyoneans&&!forcetest)return;
      }
    }
    restore();
    for(int i=0;i<9;i++){
      for(int j=0;j<9;j++){
        dms[i][j]=dm3[i][j];
      }
    }
    wkstep=((step)+"-"+(rownm[ib]+colnm[jb]))+",T,"+da+"   "+(step+1)+"-"+(rownm[ic]+colnm[jc])+",T,"+db+"   "+(step+2)+"-"+(rownm[ia]+colnm[ja])+",T,"+dc+"；  ";
    steps.add(new FillStep(step++,ib,jb,"T",da));
    steps.add(new FillStep(step++,ic,jc,"T",db));
    steps.add(new FillStep(step++,ia,ja,"T",dc));
    if (!foundError()){           //no error no paradox
      genParmValue();
      ruleGroupAll();
      if(tctr==0){
      teststep+=wkstep;
      oneline+=wkstep;
      testlc2=teststep.length()/96;
      if(testlc2>testlc1){
        teststep+="\n";
        testlc1++;
        testline[testctr++]=oneline;
        oneline="";
      }
      if(onlyoneans&&!forcetest)return;
      }
    }
    restore();
    for(int i=0;i<9;i++){
      for(int j=0;j<9;j++){
        dms[i][j]=dm4[i][j];
      }
    }
    wkstep=((step)+"-"+(rownm[ic]+colnm[jc]))+",T,"+da+"   "+(step+1)+"-"+(rownm[ia]+colnm[ja])+",T,"+db+"   "+(step+2)+"-"+(rownm[ib]+colnm[jb])+",T,"+dc+"；  ";
    steps.add(new FillStep(step++,ic,jc,"T",da));
    steps.add(new FillStep(step++,ia,ja,"T",db));
    steps.add(new FillStep(step++,ib,jb,"T",dc));
    if (!foundError()){           //no error no paradox
      genParmValue();
      ruleGroupAll();
      if(tctr==0){
      teststep+=wkstep;
      oneline+=wkstep;
      testlc2=teststep.length()/96;
      if(testlc2>testlc1){
        teststep+="\n";
        testlc1++;
        testline[testctr++]=oneline;
        oneline="";
      }
      if(onlyoneans&&!forcetest)return;
      }
    }
    restore();
    for(int i=0;i<9;i++){
      for(int j=0;j<9;j++){
        dms[i][j]=dm5[i][j];
      }
    }
    wkstep=((step)+"-"+(rownm[ic]+colnm[jc]))+",T,"+da+"   "+(step+1)+"-"+(rownm[ib]+colnm[jb])+",T,"+db+"   "+(step+2)+"-"+(rownm[ia]+colnm[ja])+",T,"+dc+"；  ";
    steps.add(new FillStep(step++,ic,jc,"T",da));
    steps.add(new FillStep(step++,ib,jb,"T",db));
    steps.add(new FillStep(step++,ia,ja,"T",dc));
    if (!foundError()){           //no error no paradox
      genParmValue();
      ruleGroupAll();
      if(tctr==0){
      teststep+=wkstep;
      oneline+=wkstep;
      testlc2=teststep.length()/96;
      if(testlc2>testlc1){
        teststep+="\n";
        testlc1++;
        testline[testctr++]=oneline;
        oneline="";
      }
      if(onlyoneans&&!forcetest)return;
      }
    }
    restore();
  }
}
}
