import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.ListIterator;

public final class DMSGameAnswer9sg {

  public int ssctr =0;   //最后解数
  /**
   * Working grid that the search writes its fill ways into.
   */
  int[][] dms = new int[9][9];
  int[][] ds2ary = new int[800][6];
  int[][] ds3ary = new int[800][9];
  int[][] d2sary = new int[800][4];
  int[][] d3sary = new int[800][5];
  int[][] s2dary = new int[800][5];
  int[][] s3dary = new int[800][7];
  int ds2c, ds3c, d2sc, d3sc, s2dc, s3dc;

  int[][] dm0 = new int[9][9]; // keep original ti

  int row, col;
  /**
   * Per space row, in search order: [0] is the grid row, [1] its number of spaces, and [2] how
   * many fill ways the search tries for it.
   */
  int[][] gm = new int[9][3];
  int sprows;                                                               //有空格的行数
  /**
   * dspr[w] holds the digits the search picks from for space row w. spcr[w][t] holds the grid
   * column of that row's t-th space.
   */
  int[][] dspr = new int[9][9];
  int[][] spcr = new int[9][9];
  int c0, c1, c2, c3, c4, c5, c6, c7, c8;

  ArrayList ansarray = new ArrayList<>();  //存放一个完整ComputerThink出来的总的结果
  int topnum;

  String[] rownm = {"A", "B", "C", "D", "E", "F", "G", "H",
      "I"};

  String[] colnm = {"1", "2", "3", "4", "5", "6", "7", "8",
      "9"};

  int ftest;
  int linectr;
  String[] preline = new String[40];

  /**
   * Depth-first search with one nesting level per space row. Answers go through oneans(), and the
   * method returns as soon as ssctr reaches topnum.
   */
  void allRowProc() {                                         //逐行作一次游戏

      // build original Matrix
      ansarray.clear();
    // dm0 keeps the grid as given, since dms is overwritten while ways are tried.
    for (int i0 = 0; i0 < 9; i0++) {
      for (int i1 = 0; i1 < 9; i1++) {
        dm0[i0][i1] = dms[i0][i1];
      }
    }
    int w, row, c0m, fc, spc;
    int[] v;                  //存当前第w行第c0（c1、、）种填写方案的各个空格处应填数字的索引

    buildParm();

    // each level tries the fill ways of one space row; after an answer it goes on
    // with the next way of the row above
    c0 = 0;
    // w is assigned inside each loop condition, so after a deeper level jumps back with continue,
    // w points at this level again before it is used. loop0 is a while loop, so every path that
    // moves on must do c0++ itself.
    loop0: while (c0 < gm[w = 0][2]) {
      resetRowFrom(w);
      // c0m is the top row of the 3x3 box, e.g. row 7 gives 6.
      row = gm[w][0]; c0m = row - row % 3; v = DMSTools.getV(c0, gm[w][1]); fc = 0; spc = 0; c8 = 0; c7 = 0; c6 = 0;
      c5 = 0; c4 = 0; c3 = 0; c2 = 0; c1 = 0;
      for (int t = 0; t < gm[w][1]; t++) {
        // n is the left column of the box, e.g. column 5 gives 3. getV returns 1-based indexes
        // into dspr[w], hence the -1.
        int j = spcr[w][t]; int n = j - (j % 3); int c = dspr[w][v[spc] - 1]; spc++;
        boolean dup = false;
        // Only the column and the 3x3 box are scanned for c.
        for (int i = 0; i < 9; i++)
          if (dms[i][j] == c)
            dup = true;
        for (int i = c0m; i < c0m + 3; i++)
          for (int n1 = n; n1 < n + 3; n1++)
            if (dms[i][n1] == c)
              dup = true;
        // A clash drops the whole way. Cells this way already wrote are not cleared here.
        if (dup) {
          c0++;
          continue loop0;
        }
        else {
          dms[row][j] = c;
          fc++;
        }
      }
      // With a single space row, every way that passes the checks is an answer, so the search goes
      // on with the next way of the same row.
      if (sprows == 1) {
        oneans();
        if (ssctr >= topnum)
          return;
        c0++;
        continue loop0;
      } else {

        c8 = 0; c7 = 0; c6 = 0; c5 = 0; c4 = 0; c3 = 0; c2 = 0; c1 = 0;
        if (sprows > 1) {

          loop1: for (c1 = 0; c1 < gm[w = 1][2]; c1++) {
            resetRowFrom(w);
            row = gm[w][0]; c0m = row - row % 3; v = DMSTools.getV(c1, gm[w][1]); fc = 0; spc = 0; c8 = 0; c7 = 0; c6 = 0;
            c5 = 0; c4 = 0; c3 = 0; c2 = 0;
            for (int t = 0; t < gm[w][1]; t++) {
              int j = spcr[w][t]; int n = j - (j % 3); int c = dspr[w][v[spc] - 1]; spc++;
              boolean dup = false;
              for (int i = 0; i < 9; i++)
                if (dms[i][j] == c)
                  dup = true;
              for (int i = c0m; i < c0m + 3; i++)
                for (int n1 = n; n1 < n + 3; n1++)
                  if (dms[i][n1] == c)
                    dup = true;
              if (dup)
                continue loop1;
              else {
                dms[row][j] = c;
                fc++;
              }
            }

            // Once every other row is full, each space in the last row has one digit left in its
            // column. No other way of this row can pass, so the search moves on to the row above.
            if (sprows == 2) {
              oneans();
              if (ssctr >= topnum)
                return;
              // The row above is level 0, a while loop, so c0 has to be advanced by hand here.
              c0++;
              continue loop0;
            }

            c8 = 0; c7 = 0; c6 = 0; c5 = 0; c4 = 0; c3 = 0; c2 = 0;

            if (sprows > 2) {

              loop2: for (c2 = 0; c2 < gm[w = 2][2]; c2++) {
                resetRowFrom(w);
                row = gm[w][0]; c0m = row - row % 3; v = DMSTools.getV(c2, gm[w][1]); fc = 0; spc = 0; c8 = 0; c7 = 0; c6 = 0;
                c5 = 0; c4 = 0; c3 = 0;
                for (int t = 0; t < gm[w][1]; t++) {
                  int j = spcr[w][t]; int n = j - (j % 3); int c = dspr[w][v[spc] - 1]; spc++;
                  boolean dup = false;
                  for (int i = 0; i < 9; i++)
                    if (dms[i][j] == c)
                      dup = true;
                  for (int i = c0m; i < c0m + 3; i++)
                    for (int n1 = n; n1 < n + 3; n1++)
                      if (dms[i][n1] == c)
                        dup = true;
                  if (dup)
                    continue loop2;
                  else {
                    dms[row][j] = c;
                    fc++;
                  }
                }
                if (sprows == 3) {
                  oneans();
                  if (ssctr >= topnum)
                    return;
                  // continue on a labelled for loop runs its update, so c1 advances without an
                  // explicit ++.
                  continue loop1;
                }

                c8 = 0; c7 = 0; c6 = 0; c5 = 0; c4 = 0; c3 = 0;

                if (sprows > 3) {

                  loop3: for (c3 = 0; c3 < gm[w = 3][2]; c3++) {
                    resetRowFrom(w);
                    row = gm[w][0]; c0m = row - row % 3; v = DMSTools.getV(c3, gm[w][1]); fc = 0; spc = 0; c8 = 0; c7 = 0; c6 = 0;
                    c5 = 0; c4 = 0;
                    for (int t = 0; t < gm[w][1]; t++) {
                      int j = spcr[w][t]; int n = j - (j % 3); int c = dspr[w][v[spc] - 1]; spc++;
                      boolean dup = false;
                      for (int i = 0; i < 9; i++)
                        if (dms[i][j] == c)
                          dup = true;
                      for (int i = c0m; i < c0m + 3; i++)
                        for (int n1 = n; n1 < n + 3; n1++)
                          if (dms[i][n1] == c)
                            dup = true;
                      if (dup)
                        continue loop3;
                      else {
                        dms[row][j] = c;
                        fc++;
                      }
                    }
                    if (sprows == 4) {

                      oneans();
                      if (ssctr >= topnum)
                        return;
                      continue loop2;
                    }

                    c8 = 0; c7 = 0; c6 = 0; c5 = 0; c4 = 0;

                    if (sprows > 4) {

                      loop4: for (c4 = 0; c4 < gm[w = 4][2]; c4++) {
                        resetRowFrom(w);
                        row = gm[w][0]; c0m = row - row % 3; v = DMSTools.getV(c4, gm[w][1]); fc = 0; spc = 0; c8 = 0; c7 = 0; c6 = 0;
                        c5 = 0;
                        for (int t = 0; t < gm[w][1]; t++) {
                          int j = spcr[w][t]; int n = j - (j % 3); int c = dspr[w][v[spc] - 1]; spc++;
                          boolean dup = false;
                          for (int i = 0; i < 9; i++)
                            if (dms[i][j] == c)
                              dup = true;
                          for (int i = c0m; i < c0m + 3; i++)
                            for (int n1 = n; n1 < n + 3; n1++)
                              if (dms[i][n1] == c)
                                dup = true;
                          if (dup)
                            continue loop4;
                          else {
                            dms[row][j] = c;
                            fc++;
                          }
                        }
                        if (sprows == 5) {

                          oneans();
                          if (ssctr >= topnum)
                            return;
                          continue loop3;
                        }

                        c8 = 0; c7 = 0; c6 = 0; c5 = 0;

                        if (sprows > 5) {

                          loop5: for (c5 = 0; c5 < gm[w = 5][2]; c5++) {
                            resetRowFrom(w);
                            row = gm[w][0]; c0m = row - row % 3; v = DMSTools.getV(c5, gm[w][1]); fc = 0; spc = 0; c8 = 0; c7 = 0; c6 = 0;
                            for (int t = 0; t < gm[w][1]; t++) {
                              int j = spcr[w][t]; int n = j - (j % 3); int c = dspr[w][v[spc] - 1]; spc++;
                              boolean dup = false;
                              for (int i = 0; i < 9; i++)
                                if (dms[i][j] == c)
                                  dup = true;
                              for (int i = c0m; i < c0m + 3; i++)
                                for (int n1 = n; n1 < n + 3; n1++)
                                  if (dms[i][n1] == c)
                                    dup = true;
                              if (dup)
                                continue loop5;
                              else {
                                dms[row][j] = c;
                                fc++;
                              }
                            }
                            if (sprows == 6) {

                              oneans();
                              if (ssctr >= topnum)
                                return;
                              continue loop4;
                            }

                            c8 = 0; c7 = 0; c6 = 0;

                            if (sprows > 6) {

                              loop6: for (c6 = 0; c6 < gm[w = 6][2]; c6++) {
                                resetRowFrom(w);
                                row = gm[w][0]; c0m = row - row % 3; v = DMSTools.getV(c6, gm[w][1]); fc = 0; spc = 0; c8 = 0; c7 = 0;
                                for (int t = 0; t < gm[w][1]; t++) {
                                  int j = spcr[w][t]; int n = j - (j % 3); int c = dspr[w][v[spc] - 1]; spc++;
                                  boolean dup = false;
                                  for (int i = 0; i < 9; i++)
                                    if (dms[i][j] == c)
                                      dup = true;
                                  for (int i = c0m; i < c0m + 3; i++)
                                    for (int n1 = n; n1 < n + 3; n1++)
                                      if (dms[i][n1] == c)
                                        dup = true;
                                  if (dup)
                                    continue loop6;
                                  else {
                                    dms[row][j] = c;
                                    fc++;
                                  }
                                }
                                if (sprows == 7) {

                                  oneans();
                                  if (ssctr >= topnum)
                                    return;
                                  continue loop5;
                                }

                                c8 = 0; c7 = 0;

                                if (sprows > 7) {

                                  loop7: for (c7 = 0; c7 < gm[w = 7][2]; c7++) {
                                    resetRowFrom(w);
                                    row = gm[w][0]; c0m = row - row % 3; v = DMSTools.getV(c7, gm[w][1]); fc = 0; spc = 0; c8 = 0;
                                    for (int t = 0; t < gm[w][1]; t++) {
                                      int j = spcr[w][t]; int n = j - (j % 3); int c = dspr[w][v[spc] - 1]; spc++;
                                      boolean dup = false;
                                      for (int i = 0; i < 9; i++)
                                        if (dms[i][j] == c)
                                          dup = true;
                                      for (int i = c0m; i < c0m + 3; i++)
                                        for (int n1 = n; n1 < n + 3; n1++)
                                          if (dms[i][n1] == c)
                                            dup = true;
                                      if (dup)
                                        continue loop7;
                                      else {
                                        dms[row][j] = c;
                                        fc++;
                                      }
                                    }
                                    if (sprows == 8) {

                                      oneans();
                                      if (ssctr >= topnum)
                                        return;
                                      continue loop6;
                                    }

                                    c8 = 0;

                                    if (sprows > 8) {

                                      loop8: for (c8 = 0; c8 < gm[w = 8][2]; c8++) {
                                        resetRowFrom(w);
                                        row = gm[w][0]; c0m = row - row % 3; v = DMSTools.getV(c8, gm[w][1]); fc = 0; spc = 0;
                                        for (int t = 0; t < gm[w][1]; t++) {
                                          int j = spcr[w][t]; int n = j - (j % 3); int c = dspr[w][v[spc] - 1]; spc++;
                                          boolean dup = false;
                                          for (int i = 0; i < 9; i++)
                                            if (dms[i][j] == c)
                                              dup = true;
                                          for (int i = c0m; i < c0m + 3; i++)
                                            for (int n1 = n; n1 < n + 3; n1++)
                                              if (dms[i][n1] == c)
                                                dup = true;
                                          if (dup)
                                            continue loop8;
                                          else {
                                            dms[row][j] = c;
                                            fc++;
                                          }
                                        }
                                        // There are at most 9 space rows, so reaching this line
                                        // always means the whole grid is filled.
                                        oneans();
                                        if (ssctr >= topnum)
                                          return;
                                        continue loop7;
                                      } //loop8:
                                    } //if sprows>8
                                  } //loop7:
                                } //if sprows>7
                              } //loop6:
                            } //if sprows>6
                          } //loop5:
                        } //if sprows>5
                      } //loop4:
                    } //if sprows>4
                  } //loop3:
                } //if sprows>3
              } //loop2:
            } //if sprows>2
          } //loop1:
          // all fill ways of row 1 are used up: next way of row 0
          c0++;
        } //if sprows>1
      }
    } //loop0:
  } //allRowProc

  /**
   * Copies the list into FillStep text in list order. An empty list gives an empty array, and an
   * element that isn't a FillStep throws ClassCastException.
   */
  String[] getSteps(ArrayList stps) {
    int n = 0;
    ListIterator it = stps.listIterator();
    int m = stps.size();
    FillStep[] a = new FillStep[m];
    while (it.hasNext()) {
      a[n++] = (FillStep) it.next();
    }
    String[] st = new String[m];
    for (n = 0; n < a.length; n++) {
      st[n] = a[n].toString();
    }
    return st;
  }

  /**
   * Prints 7 steps per line, each followed by a comma. When the count is a multiple of 7 the last
   * println adds an empty line, e.g. 14 steps give two full lines and then a blank one.
   */
  void printSteps(ArrayList stps) {
	int c= 0;
    String[] stp = getSteps(stps);
    for (int i = 0; i < stp.length; i++) {
      System.out.print(stp[i] + ",");
      c++;
      if (c % 7 == 0) {System.out.println();}
    }
    System.out.println();
  }

  /**
   * genstp() runs first because the loop below prints preline[0..linectr-1]. linectr must not
   * exceed 40, the size of preline.
   */
  void printStepsTofile(){
    int c =0;
	genstp();
    try {
      // true opens the file for appending, so every puzzle's steps are added after the earlier
      // ones under their own "第 n 题" header.
      PrintWriter tout1 = new PrintWriter(new FileWriter("D:\\解题过程.txt", true));     //第二个参数true if writing should resume at end of file    
      String s ="第 "+ftest+" 题";
      tout1.println(s); 
      for(int i=0; i<linectr; i++){
        tout1.println(preline[i]);
      }
      tout1.close();
    } catch (IOException evt) {
      System.out.println("output answer Error: " + evt);
      // An I/O failure ends the whole program with status 1.
      System.exit(1);
    }
  }
  
  void printParm2(){
      System.out.println("parameter 2 as bellow:");
      System.out.print("ds2c = "+ds2c+" ds2ary = ");
      // ds2ary row: [0],[1] digits, [2],[3] first cell, [4],[5] second cell.
      for(int k=0;k<ds2c; k++) System.out.print("  "+rownm[ds2ary[k][2]]+colnm[ds2ary[k][3]]+","+rownm[ds2ary[k][4]]+colnm[ds2ary[k][5]]+"～"+ds2ary[k][0]+","+ds2ary[k][1]);
      System.out.print("\n d2sc = "+d2sc+" d2sary = ");
      // d2sary row: [0],[1] digits, [2],[3] the cell.
      for(int k=0;k<d2sc; k++) System.out.print("  "+rownm[d2sary[k][2]]+colnm[d2sary[k][3]]+"～"+d2sary[k][0]+","+d2sary[k][1]);
      System.out.print("\n s2dc = "+s2dc+" s2dary = ");
      // s2dary row: [0] digit, [1],[2] and [3],[4] the two cells.
      for(int k=0;k<s2dc; k++) System.out.print("  "+s2dary[k][0]+"～"+rownm[s2dary[k][1]]+colnm[s2dary[k][2]]+","+rownm[s2dary[k][3]]+colnm[s2dary[k][4]]);
      System.out.print("\n d3sc = "+d3sc+" d3sary = ");
      // d3sary row: [0..2] digits, [3],[4] the cell.
      for(int k=0;k<d3sc; k++) System.out.print("  "+rownm[d3sary[k][3]]+colnm[d3sary[k][4]]+"～"+d3sary[k][0]+","+d3sary[k][1]+","+d3sary[k][2]);
      System.out.print("\n s3dc = "+s3dc+" s3dary = ");
      // s3dary row: [0] digit, then three cells at [1],[2], [3],[4] and [5],[6].
      for(int k=0;k<s3dc; k++) System.out.print("  "+s3dary[k][0]+"～"+rownm[s3dary[k][1]]+colnm[s3dary[k][2]]+"，"+rownm[s3dary[k][3]]+colnm[s3dary[k][4]]+"，"+rownm[s3dary[k][5]]+colnm[s3dary[k][6]]);
      System.out.print("\n ds3c = "+ds3c+" ds3ary = ");
      // ds3ary row: [0..2] digits, then three cells at [3],[4], [5],[6] and [7],[8].
      for(int k=0;k<ds3c; k++) System.out.print("  "+rownm[ds3ary[k][3]]+colnm[ds3ary[k][4]]+","+rownm[ds3ary[k][5]]+colnm[ds3ary[k][6]]+","+rownm[ds3ary[k][7]]+colnm[ds3ary[k][8]]+"～"+ds3ary[k][0]+","+ds3ary[k][1]+","+ds3ary[k][2]);
      System.out.println();
   }
  }
