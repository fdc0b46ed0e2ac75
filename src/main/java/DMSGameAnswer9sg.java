import java.util.ArrayList;

public final class DMSGameAnswer9sg
{
	int usedtime;
 
	static int tctr;//zero counter for dms[9][9]
	static int loop;
	static String[] ss = new String[1000];// prevent repeat
	static String spstr;
	static ArrayList[] allsteps = new ArrayList[100];
	static int ss4ctr;
	public int ssctr;
	public int diffLevel;//level of difficulty
	String str;
	int[][] dms = new int[9][9];
	int[][] odms = new int[9][9];
	int[] cnctr = new int[9];//count of space in each col
	int[] rnctr = new int[9];//count of space in each row
	int[] snctr = new int[9];//count of space in each square
	int[] rowc = new int[9];
	int octr;
	static boolean wrt4;
	static int first4;
	boolean haveerror;
	boolean conflict;
	static boolean onlyoneans = false;
	static boolean usechain = true;
	int[] kt = new int[1000];
	int[][] dspcn = new int[9][9];
	int[][] dsprn = new int[9][9];
	int[][] dspsn = new int[9][9];
	ArrayList steps = new ArrayList();
	ArrayList stepn = new ArrayList();
	int step;
	String rules;
	String rulea;
	int[] p2dsp = new int[9];
	int[][] p2spc = new int[9][2];
	int[][] ds2ary = new int[800][6];
	int[][] ds3ary = new int[800][9];
	int[][] d2sary = new int[800][4];
	int[][] d3sary = new int[800][5];
	int[][] s2dary = new int[800][5];
	int[][] s3dary = new int[800][7];
	int ds2c;//counter for ds2ary[][];
	int ds3c;
	int d2sc;
	int d3sc;
	int s2dc;
	int s3dc;
	int[][] wk = new int[200][7];
    int[][] dm0 = new int[9][9];
    int[][] dm1 = new int[9][9];
    int[][] dm2 = new int[9][9];
    int[][] dm3 = new int[9][9];
    int[][] dm4 = new int[9][9];
    int[][] dm5 = new int[9][9];
    int step0;
    int n2;
    int n3;
    int loop0;
    boolean b;
    int row;
    int col;
    int sqr;
    int mctr;
    int vctr;
    int vmax;
    int[] spca = new int[9];
	int[] dspa = new int[9];
	int rra,rrb,rrc;
	int spra1,spra2,spra3;
	int sprb1,sprb2,sprb3;
	int sprc1,sprc2,sprc3;
	int cca,ccb,ccc;
	int spca1,spca2,spca3;
	int spcb1,spcb2,spcb3;
	int spcc1,spcc2,spcc3;
	int ctrall,ctrsam,dctr1,dctr2,dctr3;
	int[] dspall = new int[9];
	int[] dspin1 = new int[9];
	int[] dspin2 = new int[9];
	int[] dspin3 = new int[9];
	int[] dspsam = new int[9];
	int[] spja1 = new int[9];
	int[] spja2 = new int[9];
	int[] spja3 = new int[9];
	int[] spjb1 = new int[9];
	int[] spjb2 = new int[9];
	int[] spjb3 = new int[9];
	int[] spjc1 = new int[9];
	int[] spjc2 = new int[9];
	int[] spjc3 = new int[9];
	int[] spia1 = new int[9];
	int[] spia2 = new int[9];
	int[] spia3 = new int[9];
	int[] spib1 = new int[9];
	int[] spib2 = new int[9];
	int[] spib3 = new int[9];
	int[] spic1 = new int[9];
	int[] spic2 = new int[9];
	int[] spic3 = new int[9];
	int[][] cmx = new int[126][7];
	int[][] gm = new int[9][3];
	int sprows;
	int[][] dspr = new int[9][9];
	int[][] spcr = new int[9][9];
	int c0,c1,c2,c3,c4,c5,c6,c7,c8;
	ArrayList ansarray = new ArrayList();
	boolean testmark = false;
	int topnum;
	String[] rownm = {"A","B","C","D","E","F","G","H","I"};
	String[] colnm = {"1","2","3","4","5","6","7","8","9"};
	String[] blks = {""," ","  ","   ","    ","     ","      ","       "};	
	int ftest;
	int linectr;
	String[] onestep = new String[80];
	String[] preline = new String[40];	
	boolean havefill;
	boolean forcetest;
	String teststep;
	String wkstep;	
	String oneline;
	String[] testline = new String[200];
	int testlc1;
	int testlc2;
	int testctr;
	boolean wrtdms;
	int ttt;
	int oneonectr;
	int[] oneoneary;
	
	int want=0;
	
	public boolean newDMSGame(int[][] dm)
	{
		ssctr=0;
		loop=0;
		for (int i=0;i<ss.length;i++) ss[i]=" ";
		for (int i=0;i<kt.length;i++) kt[i]=0;
		haveerror=false;
		havefill=true;
		forcetest=false;
		teststep="";
		diffLevel=0;
		for (int i=0;i<testline.length;i++) testline[i]=" ";
		testctr=0;
		testlc2=0;
		testlc1=0;
		oneline="";
		usedtime=0;
		step = 0;
		// The shape is checked before copying, so a rejected array leaves dms untouched.
		if (dm.length!=9) { haveerror=true; return false; }
		for (int i=0;i<9;i++) {
			if (dm[i].length!=9) { haveerror=true; return false; }
		}
		for (int i=0;i<9;i++) {
			for (int j=0;j<9;j++) dms[i][j]=dm[i][j];
		}
		// Both passes run even on bad data, and the error flag is tested only after both.
		chkGameData();
		genParmValue();
		if (haveerror) return false;
		// odms keeps the givens only for an accepted grid. checkAns treats its nonzero cells as
		// fixed.
		for (int i=0;i<9;i++) {
			for (int j=0;j<9;j++) odms[i][j]=dms[i][j];
		}
	    return true;
	}

	void chkGameData()
	{
		int[] wk9 = new int[9];
        int i,j,k,m,n,t;
		for (i=0;i<9;i++) {
			for (j=1;j<9;j++) {
				for (k=0;k<j;k++) {
					if ((dms[i][k]==dms[i][j])&&(dms[i][j]>0)) haveerror=true;
				}
			}
		}
		for (j=0;j<9;j++) {
			for (i=1;i<9;i++) {
				for (k=0;k<i;k++) {
					if ((dms[k][j]==dms[i][j])&&(dms[i][j]>0)) haveerror=true;
				}
			}
		}
		for (k=0;k<9;k++) {
			// Square k starts at row k-k%3 and column (k%3)*3. For example, k=5 gives top-left
			// cell (3,6).
			m=k-k%3;
			n=(k%3)*3;
			t=0;
			for (i=m;i<m+3;i++) {
				for (j=n;j<n+3;j++) wk9[t++]=dms[i][j];
			}
			for (i=1;i<9;i++) {
				for (j=0;j<i;j++) {
					if ((wk9[j]==wk9[i])&&(wk9[i]>0)) {
						// Clears the duplicate so it is not matched again. The error flag is
						// already set.
						wk9[i]=0; haveerror=true;
					}
				}
			}
		}
	}
	
	/**
	 * Rebuilds every derived table from dms alone, so it must run again after any change to dms.
	 * The candidate arrays hold digit d at slot d-1 while it is still open and 0 once placed.
	 * dspcn is indexed by column, dsprn by row and dspsn by square.
	 */
	void genParmValue()// dms --> dspcn, dsprn, dspsn and space counters
	{
		for (int m=0;m<9;m++) snctr[m]=rnctr[m]=cnctr[m]=0;
        tctr=0;
        for (int i=0;i<9;i++) {
			for (int j=0;j<9;j++) {
				dspcn[i][j]=j+1;
				dsprn[i][j]=j+1;
				dspsn[i][j]=j+1;
			}
		}
		int m,n;
		for (int i=0;i<9;i++) {
			for (int j=0;j<9;j++) {
				m=i/3;
				// Square index from row and column: m is the band, so cell (4,7) gives m=1 and
				// n=3*1+2=5. The same numbering is used for dspsn and snctr.
				n=3*m+j/3;
				if (dms[i][j]!=0) {
					// Assumes each given is 0..9. Any other value indexes outside the 9-slot
					// candidate arrays.
					dspcn[j][dms[i][j]-1]=0;
					dsprn[i][dms[i][j]-1]=0;
					dspsn[n][dms[i][j]-1]=0;
					continue;
				}
				tctr++;
				rnctr[i]++;
				cnctr[j]++;
				snctr[n]++;
			}
		}	
	}

	void genParmValue2()// fill ds2ary[], ds3ary[], d2sary[], d3sary[], s2dary[], s3dary[]
	{
		int[] di = new int[9];
		int r,c,s,t,m,n,k;
			int[] rcary = new int[9];
			int[][] rcgrp = new int[9][2];
		d3sc=0;
		d2sc=0;
		ds3c=0;
		ds2c=0;
		for (r=0;r<9;r++) {// for naked 2/3 in row
			// A row with exactly 2 or 3 blanks has exactly 2 or 3 missing digits. The whole
			// missing set therefore forms the naked pair or triple. Column 10 marks an unused
			// p2spc slot.
			if ((rnctr[r]<2)||(rnctr[r]>3)) continue;
			for (t=0;t<9;t++) { p2dsp[t]=0; p2spc[t][0]=r; p2spc[t][1]=10;}
				n=m=0;
			for (t=0;t<9;t++) {
				if (dms[r][t]==0) p2spc[m++][1]=t;
				if (dsprn[r][t]>0) p2dsp[n++]=dsprn[r][t];
			}
			if (rnctr[r]==2) addTwoAndTwo();//naked2 to ds2ary[][]
			if (rnctr[r]==3) addThrAndThr();//naked3 to ds3ary[][]
		}
			
		for (c=0;c<9;c++) {// for naked 2/3 in col
			if ((cnctr[c]<2)||(cnctr[c]>3)) continue;
			for (t=0;t<9;t++) { p2dsp[t]=0; p2spc[t][0]=10; p2spc[t][1]=c;}
				m=n=0;
			for (t=0;t<9;t++) {
				if (dms[t][c]==0) p2spc[m++][0]=t;
				if (dspcn[c][t]>0) p2dsp[n++]=dspcn[c][t];
			}
			if (cnctr[c]==2) addTwoAndTwo();//naked2 to ds2ary[][]
			if (cnctr[c]==3) addThrAndThr();//naked3 to ds3ary[][]
		}

		for (s=0;s<9;s++)	{// for naked 2/3 in square
			if ((snctr[s]<2)||(snctr[s]>3)) continue;
			for (t=0;t<9;t++) { p2dsp[t]=0; p2spc[t][0]=p2spc[t][1]=10;}
				n=m=0;
			for (t=0;t<9;t++) {
				r=s-s%3+t/3; 
				c=3*(s%3)+t%3;
				if (dms[r][c]==0) { p2spc[m][0]=r; p2spc[m++][1]=c; }
				if (dspsn[s][t]>0) p2dsp[n++]=dspsn[s][t];
			}
			if (snctr[s]==2) {
				r=p2spc[0][0]; c=p2spc[0][1]; //important:p2spc and r,c use in following.
				int r1=p2spc[1][0]; int c1=p2spc[1][1];
				// Skipped when both blanks share a row that itself has only these 2 blanks. The
				// row pass already stored that pair, so this avoids a duplicate entry. The column
				// test and the triple case below work the same way.
				if ((r==r1)&&(rnctr[r]==2)) continue;
				if ((c==c1)&&(cnctr[c]==2)) continue;
				addTwoAndTwo();//naked2 to ds2ary[][]
			}
			if (snctr[s]==3) {
				r=p2spc[0][0];  c=p2spc[0][1]; //important:p2spc and r,c use in following.
				int r1=p2spc[1][0]; int c1=p2spc[1][1];
				int r2=p2spc[2][0]; int c2=p2spc[2][1];
				if ((r==r1)&&(r==r2)&&(rnctr[r]==3)) continue;	
				if ((c==c1)&&(c==c2)&&(cnctr[c]==3)) continue;					
				addThrAndThr();//naked3 to ds3ary[][]
			}
		}
			
		for (t=0;t<81;t++) {		// for bi-val
			r=t/9;  c=t%9;
			if (dms[r][c]>0) continue;
			// Same square numbering as genParmValue. For example, r=4 and c=7 give 3+2=5.
			s=r-r%3+c/3;
			// Only cells whose row, column and square each have at least 4 blanks are scanned
			// here.
			if ((rnctr[r]<4)||(cnctr[c]<4)||(snctr[s]<4)) continue;
			for (k=0;k<9;k++) p2dsp[k]=dsprn[r][k];
				m=rnctr[r];
			for (k=0;k<9;k++) {
				// A digit stays a candidate only if it is open in the row, the column and the
				// square. m ends as the count of survivors.
				if ((p2dsp[k]==0)||((dspcn[c][k]!=0)&&(dspsn[s][k]!=0))) continue;
				m--; p2dsp[k]=0;
			}
			if (m==2) {
				if ((rnctr[r]==2)||(cnctr[c]==2)||(snctr[s]==2)) continue;
				n=0;
				for (k=0;k<9;k++) {
					if (p2dsp[k]>0) di[n++]=p2dsp[k];
				}
				d2sary[d2sc][0]=di[0];
					d2sary[d2sc][1]=di[1];
					d2sary[d2sc][2]=r;
				d2sary[d2sc++][3]=c;
			}
			if (m==3) {
				n=0;
				for (k=0;k<9;k++) {
					if (p2dsp[k]>0) di[n++]=p2dsp[k];
				}
				d3sary[d3sc][0]=di[0];
					d3sary[d3sc][1]=di[1];
					d3sary[d3sc][2]=di[2];
					d3sary[d3sc][3]=r;
				d3sary[d3sc++][4]=c;
			}
		}
			
 		for (t=0;t<9;t++) {		// for also-2/3
 			// row,d --> it has two or three spaces
 			int d = t+1;//real digit
 			for (r=0;r<9;r++) {
				if (rnctr[r]<=0) continue;
 				if (dsprn[r][t]<=0) continue;
 				int ctr=0;
 				for (c=0;c<9;c++) {
					if (dms[r][c]>0) continue;
 					s=r-r%3+c/3;
 					if ((dspcn[c][t]<=0)||(dspsn[s][t]<=0)) continue;
 					rcary[ctr++]=c;
 				}
 				// Records digit d when it fits only 2 cells of the row, unless the row has just 2
 				// blanks anyway.
 				if (ctr==2&&rnctr[r]!=2) {
					s2dary[s2dc][0]=d;
					s2dary[s2dc][1]=r;
					s2dary[s2dc][2]=rcary[0];
					s2dary[s2dc][3]=r;
					s2dary[s2dc++][4]=rcary[1];
				}
				if (ctr==3&&rnctr[r]!=3) {
					s3dary[s3dc][0]=d;
					s3dary[s3dc][1]=r;
					s3dary[s3dc][2]=rcary[0];
					s3dary[s3dc][3]=r;
					s3dary[s3dc][4]=rcary[1];
					s3dary[s3dc][5]=r;
					s3dary[s3dc++][6]=rcary[2];
				}	
 			}
 			// col,d --> it has two or three spaces
 			for (c=0;c<9;c++) {
				if (cnctr[c]<=0) continue;
 				if (dspcn[c][t]<=0) continue;
 				int ctr=0;
 				for (r=0;r<9;r++) {
					if (dms[r][c]>0) continue;
 					s=r-r%3+c/3;
 					if ((dsprn[r][t]<=0)||(dspsn[s][t]<=0)) continue;
 					rcary[ctr++]=r;
 				}
 				if (ctr==2&&cnctr[c]!=2) {
					s2dary[s2dc][0]=d;
					s2dary[s2dc][1]=rcary[0];
					s2dary[s2dc][2]=c;
					s2dary[s2dc][3]=rcary[1];
					s2dary[s2dc++][4]=c;
 					}
 				if (ctr==3&&cnctr[c]!=3) {
					s3dary[s3dc][0]=d;
					s3dary[s3dc][1]=rcary[0];
					s3dary[s3dc][2]=c;
					s3dary[s3dc][3]=rcary[1];
					s3dary[s3dc][4]=c;
					s3dary[s3dc][5]=rcary[2];
					s3dary[s3dc++][6]=c;
				}	 				
 			}
 			// square,d --> it has two or three spaces
 			for (s=0;s<9;s++) {
				if (snctr[s]<=0) continue;
  				if (dspsn[s][t]<=0) continue;
 				int ctr=0; 				
 				for (int t1=0;t1<9;t1++) {
 					r=3*(s/3)+t1/3;
 					c=3*(s%3)+t1%3;
 					if (dms[r][c]>0) continue;
 					if ((dsprn[r][t]>0)&&(dspcn[c][t]>0)) {
 						rcgrp[ctr][0]=r;
 						rcgrp[ctr++][1]=c;
 					}
 				}
 				if (ctr==2&&snctr[s]!=2) {
					s2dary[s2dc][0]=d;
					s2dary[s2dc][1]=rcgrp[0][0];
					s2dary[s2dc][2]=rcgrp[0][1];
					s2dary[s2dc][3]=rcgrp[1][0];
					s2dary[s2dc++][4]=rcgrp[1][1];
				}
				if (ctr==3&&snctr[s]!=3) {
					s3dary[s3dc][0]=d;
					s3dary[s3dc][1]=rcgrp[0][0];
					s3dary[s3dc][2]=rcgrp[0][1];
					s3dary[s3dc][3]=rcgrp[1][0];
					s3dary[s3dc][4]=rcgrp[1][1];
					s3dary[s3dc][5]=rcgrp[2][0];
					s3dary[s3dc++][6]=rcgrp[2][1];						
				}
 			}
		}
 		
		// Exchange sort. Each row m is compared with every earlier row and swapped when the
		// earlier one is greater, which leaves the rows in ascending order. The duplicate removal
		// below depends on this order.
		for (m=1;m<s2dc;m++) { // ---sort begin--- also-2
			for (n=0;n<m;n++) {
				if (compx(s2dary[n],s2dary[m])==1) {
					for (int i=0;i<5;i++) {
						int d=s2dary[m][i];
						s2dary[m][i]=s2dary[n][i];
						s2dary[n][i]=d;
					}	
				}
			}
		}
		
		for (m=1;m<s3dc;m++) {	// ---sort begin--- also-3
			for (n=0;n<m;n++) {
				if (compx(s3dary[n],s3dary[m])==1) {
					for (int i=0;i<7;i++) {
						int d=s3dary[m][i];
						s3dary[m][i]=s3dary[n][i];
						s3dary[n][i]=d;
					}	
				}
			}
		}

		// Keeps a row only when it is greater than the one before it, so equal neighbours collapse
		// into one. Row m-1 is never overwritten before it is compared, because ctr never passes
		// m.
		int ctr=1;// ---remove-sames--- also-2
		for (m=1;m<s2dc;m++) {
			if (compx(s2dary[m],s2dary[m-1])==1) {
				for (n=0;n<5;n++) s2dary[ctr][n]=s2dary[m][n];
				ctr++;
			}
		}
		s2dc=ctr;
		ctr=1;//remove sames
		for (m=1;m<s3dc;m++) {
			if (compx(s3dary[m],s3dary[m-1])==1) {
				for (n=0;n<7;n++) s3dary[ctr][n]=s3dary[m][n];
				ctr++;
			}
		}
		s3dc=ctr;
		if ((ds2c>400)||(ds3c>400)||(d2sc>400)||(d3sc>400)) printParm2();
	}
	
	boolean oneoneExist(int d,int r,int c)
	{
		// r*9+c lies in 0..80, so each (d,r,c) gets its own code. For example, d=5, r=2, c=3 gives
		// 521.
		int data = d*100+r*9+c;
		int ctr = oneonectr;
		// Only the entries present on entry are searched. A new triple is recorded on first sight
		// and reported as not existing. oneoneary must have room for it.
		for (int m=0;m<ctr;m++) if (oneoneary[m]==data) return true;
		oneoneary[oneonectr++]=data;
		return false;
	}
	
	int compx(int[] left,int[] right)
	{
		int c = left.length;
		for (int m=0;m<c;m++) {
			if (left[m]<right[m]) return -1;
			else if (left[m]>right[m]) return 1;
		}
		return 0;
	}
	
	int comp5(int[] left,int[] right)
	{
		for (int m=0;m<5;m++) {
			if (left[m]<right[m]) return -1;
			else if (left[m]>right[m]) return 1;
		}
		return 0;
	}

	int comp7(int[] left,int[] right)
	{
		for (int m=0;m<7;m++) {
			if (left[m]<right[m]) return -1;
			else if (left[m]>right[m]) return 1;
		}
		return 0;
	}

	void addTwoAndTwo()//input p2dsp[], p2spc[][]
	{
		ds2ary[ds2c][0]=p2dsp[0];
		ds2ary[ds2c][1]=p2dsp[1];
		ds2ary[ds2c][2]=p2spc[0][0];
		ds2ary[ds2c][3]=p2spc[0][1];
		ds2ary[ds2c][4]=p2spc[1][0];
		ds2ary[ds2c++][5]=p2spc[1][1];
	}
	void addThrAndThr()
	{
		ds3ary[ds3c][0]=p2dsp[0];
		ds3ary[ds3c][1]=p2dsp[1];
		ds3ary[ds3c][2]=p2dsp[2];
		ds3ary[ds3c][3]=p2spc[0][0];
		ds3ary[ds3c][4]=p2spc[0][1];
		ds3ary[ds3c][5]=p2spc[1][0];
		ds3ary[ds3c][6]=p2spc[1][1];
		ds3ary[ds3c][7]=p2spc[2][0];
		ds3ary[ds3c++][8]=p2spc[2][1];
	}
	/**
	 * Returns to the dm0 snapshot and the saved step and loop. Steps not also in stepn are
	 * dropped. The candidates are recomputed only after dms is copied back.
	 */
	void restore()
	{
		conflict=false;
		step=step0;
		loop=loop0;
		steps.retainAll(stepn);
		for (int i=0;i<9;i++) {
			for (int j=0;j<9;j++) dms[i][j]=dm0[i][j];
		}
        genParmValue();
	}
	
	void ssAdd(String s)
	{
		// Each string is stored once, together with the steps current at that moment.
		// allsteps[ssctr] must already hold a list.
		int m = DMSTools.finds(ss,ssctr,s);
		if (m==-1) {
			allsteps[ssctr].addAll(steps);
			ss[ssctr++]=s;
		}
	}

	boolean checkAns()//chk ans against the original and the rules
	{
		// str collects the grid row by row. On an early return it holds only the digits read so
		// far.
		this.str = "";
		for (int i=0;i<9;i++) {
			for (int j=0;j<9;j++) {
				this.str+=dms[i][j];
				// Any changed given fails the check before any rule is tested.
				if ((odms[i][j]!=0)&&(odms[i][j]!=dms[i][j])) return false;
			}
		}
		for (int t=0;t<9;t++) {
			for (int j=1;j<9;j++) {
				for (int k=0;k<j;k++) {
					if (dms[t][k]==dms[t][j]) return false;
				}
			}
			for (int i=1;i<9;i++) {
				for (int k=0;k<i;k++) {
					if (dms[k][t]==dms[i][t]) return false;
				}
			}
			for (int t1=1;t1<9;t1++) {
				for (int t2=0;t2<t1;t2++) {
					// Cells t1 and t2 of square t. The row is (t-t%3)+index/3 and the column is
					// 3*(t%3)+index%3.
					if (dms[(t-t%3)+(t2/3)][3*(t%3)+(t2%3)]==dms[(t-t%3)+(t1/3)][3*(t%3)+(t1%3)]) return false;
				}
			}
		}
	    return true;
	}
}
