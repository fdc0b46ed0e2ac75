import java.util.ArrayList;

/**
 * Every trial here writes straight into dms, so each branch first calls restore() so that it
 * starts from the same board.
 */
public final class DMSGameAnswer9sg {

	//数独答案集成器

	static int tctr;
	public int ssctr;//解数
	String str;//解盘内容容器

	int[][] dms = new int[9][9];//这是解盘数组
	int[] cnctr = new int[9];//列剩空格数
	int[] rnctr = new int[9];//行剩空格数

	static boolean onlyoneans = false; //为true且非强制测试时，记录一步后即返回

	/**
	 * These tables are read two ways: nonzero entries are collected as remaining numbers, and
	 * entry n being zero means number n+1 is closed. So each entry must be either 0 or n+1.
	 */
	int[][] dspcn = new int[9][9];//剩余点的列-数对应阵(0-8)
	int[][] dsprn = new int[9][9];//剩余点的行-数对应阵(0-8)
	int[][] dspsn = new int[9][9];//剩余点的宫-数对应阵(0-8)

	ArrayList steps=new ArrayList(); //推理步骤集
	int step;//步骤计数器

	//D2S条件串
	int[][] d2sary = new int[800][4];
	//D3S条件串
	int[][] d3sary = new int[800][5];
	//S2D条件串
	int[][] s2dary = new int[800][5];
	//S3D条件串
	int[][] s3dary = new int[800][7];

	int d2sc, d3sc, s2dc, s3dc;//D2S条件数，D3S条件数，S2D条件数，S3D条件数
	int[][] dm0 = new int[9][9];//试探前的盘
	int[][] dm1 = new int[9][9];//第二候选数试探盘
	int[][] dm2 = new int[9][9];//第三候选数试探盘
	int mctr, vctr, vmax;

	int[] spca = new int[9];//剩空格位置
	int[] dspa = new int[9];//剩余数
	String[] rownm = { "A", "B", "C", "D", "E", "F", "G", "H", "I" };
	String[] colnm = { "1", "2", "3", "4", "5", "6", "7", "8", "9" };

//日志管理
	boolean forcetest;
	String teststep, wkstep, oneline;
	String[] testline = new String[200];
	int testlc1, testlc2, testctr;

	//单步D2S之T步骤写入
	void twoAndOneProc() {
		// FillStep is added and step is incremented before foundError() runs, so branches that
		// turn out to fail still use up step numbers and stay in steps.
		for (int m=0; m< d2sc; m++) {
			restore();//恢复
			for(int i=0;i<9;i++)for(int j=0;j<9;j++)dm1[i][j]=dm0[i][j];//保存试探盘
			int da, db, ia, ja;//条件属性
			da = d2sary[m][0];
			db = d2sary[m][1];
			ia = d2sary[m][2];
			ja = d2sary[m][3];

			dm1[ia][ja] = db;//手入点
			if (!oneoneExist(da, ia, ja)) {//惟一表已经有一危机点（则此步骤已经是非法步骤）
				dms[ia][ja] = da; //系统点
			    // Each part is joined as text, not added. For example, step 5, ia 0, ja 0, da 1,
			    // db 2 gives "5-A1,T12,1；  ".
			    wkstep=step+"-"+rownm[ia]+colnm[ja]+",T"+da+db+","+da+"；  ";
			   steps.add(new FillStep(step++, ia, ja, "T" + da + db, da));
				if(!foundError())
				{
					genParmValue();
					ruleGroupAll();
					if(tctr==0)
					{
						teststep+=wkstep; oneline+=wkstep;
						// This is integer division, so a break is added each time the log passes
						// another multiple of 96. For example, length 200 gives 2; if testlc1 is
						// 1, one break is added and the finished line is stored.
						testlc2=teststep.length()/96;//每96字换一行
						if(testlc2>testlc1){teststep+="\n";testlc1++;testline[testctr++]=oneline;oneline="";}
						// This return leaves dms holding the accepted trial, because it skips the
						// restore() at the end of the loop.
						if(onlyoneans && !forcetest) return;
					}

				}
			}
			restore();//恢复
			// The whole of dm1 is copied, and it differs from dm0 only at (ia, ja), where it holds
			// db.
			if (!oneoneExist(db, ia, ja)) {//惟一表已经有一危机点
				for (int i = 0; i < 9; i++)
					for (int j = 0; j < 9; j++)
						dms[i][j] = dm1[i][j];//手入点
			    wkstep=step+"-"+rownm[ia]+colnm[ja]+",T"+da+db+","+db+"；  ";
			    steps.add(new FillStep(step++, ia, ja, "T" + da + db, db));
				if(!foundError())
				{
					genParmValue();
					ruleGroupAll();
					if(tctr==0)
					{
						teststep+=wkstep; oneline+=wkstep;
						testlc2=teststep.length()/96;
						if(testlc2>testlc1){teststep+="\n";testlc1++;testline[testctr++]=oneline;oneline="";}
						if(onlyoneans && !forcetest) return;
					}
				}
			}
			restore();//恢复
		}
	}

	//单步S2D之T步骤写入
	void oneDtwoSProc() {
		for (int m=0; m< s2dc; m++) {
			restore();//恢复
			for(int i=0;i<9;i++)for(int j=0;j<9;j++)dm1[i][j]=dm0[i][j];//保存试探盘
			int d, ia, ja, ib, jb;
			d = s2dary[m][0];
			ia = s2dary[m][1];
			ja = s2dary[m][2];
			ib = s2dary[m][3];
			jb = s2dary[m][4];
			dm1[ib][jb] = d;//手入点
			// For example, ia 0, ja 0, ib 1, jb 4 gives "TdA1B5".
			String rul=new StringBuilder("Td").append(rownm[ia]).append(colnm[ja]).append(rownm[ib]).append(colnm[jb]).toString();
			if (!oneoneExist(d, ia, ja)) {//惟一表已经有一危机点（则此步骤已经是非法步骤）
				dms[ia][ja] = d; //系统点
			    wkstep=step+"-"+rownm[ia]+colnm[ja]+","+rul+","+d+"；  ";
			    steps.add(new FillStep(step++, ia, ja, rul, d));
				if(!foundError())
				{
					genParmValue();
					ruleGroupAll();
					if(tctr==0)
					{
						teststep+=wkstep; oneline+=wkstep;
						testlc2=teststep.length()/96;
						if(testlc2>testlc1){teststep+="\n";testlc1++;testline[testctr++]=oneline;oneline="";}
						if(onlyoneans && !forcetest) return;
					}
				}
			}
			restore();//恢复
			if (!oneoneExist(d, ib, jb)) {//惟一表已经有一危机点（则此步骤已经是非法步骤）
				for (int i = 0; i < 9; i++)
					for (int j = 0; j < 9; j++)
						dms[i][j] = dm1[i][j];//手入点
			    wkstep=step+"-"+rownm[ib]+colnm[jb]+","+rul+","+d+"；  ";
			    steps.add(new FillStep(step++, ib, jb, rul, d));
				if(!foundError())
				{
					genParmValue();
					ruleGroupAll();
					if(tctr==0)
					{
						teststep+=wkstep; oneline+=wkstep;
						testlc2=teststep.length()/96;
						if(testlc2>testlc1){teststep+="\n";testlc1++;testline[testctr++]=oneline;oneline="";}
						if(onlyoneans && !forcetest) return;
					}
				}
			}
			restore();//恢复
		}
	}

	//单步D3S之T步骤写入
	void thrAndOneProc() {
		for (int m=0; m< d3sc; m++) {
			restore();//恢复
			// The chained assignment makes both trial boards start as copies of dm0. They are then
			// marked with db and dc.
			for(int i=0;i<9;i++)for(int j=0;j<9;j++)dm1[i][j]=dm2[i][j]=dm0[i][j];//保存试探盘
			int da, db, dc, ia, ja;
			da = d3sary[m][0];
			db = d3sary[m][1];
			dc = d3sary[m][2];
			ia = d3sary[m][3];
			ja = d3sary[m][4];
			dm1[ia][ja] = db;//手入点1
			dm2[ia][ja] = dc;//手入点2
			if (!oneoneExist(da, ia, ja)) {//惟一表已经有一危机点（则此步骤已经是非法步骤）
				dms[ia][ja] = da; //系统点
			    wkstep=step+"-"+rownm[ia]+colnm[ja]+",T"+da+db+dc+","+da+"；  ";
			    steps.add(new FillStep(step++, ia, ja, "T" + da + db + dc, da));
				if(!foundError())
				{
					genParmValue();
					ruleGroupAll();
					if(tctr==0)
					{
						teststep+=wkstep; oneline+=wkstep;
						testlc2=teststep.length()/96;
						if(testlc2>testlc1){teststep+="\n";testlc1++;testline[testctr++]=oneline;oneline="";}
						if(onlyoneans && !forcetest) return;
					}
				}
			}
			restore();//恢复
			if (!oneoneExist(db, ia, ja)) {//惟一表已经有一危机点
				for (int i = 0; i < 9; i++)
					for (int j = 0; j < 9; j++)
						dms[i][j] = dm1[i][j];//手入点
			    wkstep=step+"-"+rownm[ia]+colnm[ja]+",T"+da+db+dc+","+db+"；  ";
			    steps.add(new FillStep(step++, ia, ja, "T" + da + db + dc, db));
				if(!foundError())
				{
					genParmValue();
					ruleGroupAll();
					if(tctr==0)
					{
						teststep+=wkstep; oneline+=wkstep;
						testlc2=teststep.length()/96;
						if(testlc2>testlc1){teststep+="\n";testlc1++;testline[testctr++]=oneline;oneline="";}
						if(onlyoneans && !forcetest) return;
					}
				}
			}
			restore();//恢复
			if (!oneoneExist(dc, ia, ja)) {//惟一表已经有一危机点(则此步骤已经是非法步骤）
				for (int i = 0; i < 9; i++)
					for (int j = 0; j < 9; j++)
						dms[i][j] = dm2[i][j];//手入点
			    wkstep=step+"-"+rownm[ia]+colnm[ja]+",T"+da+db+dc+","+dc+"；  ";
			    steps.add(new FillStep(step++, ia, ja, "T" + da + db + dc, dc));
				if(!foundError())
				{
					genParmValue();
					ruleGroupAll();
					if(tctr==0)
					{
						teststep+=wkstep; oneline+=wkstep;
						testlc2=teststep.length()/96;
						if(testlc2>testlc1){teststep+="\n";testlc1++;testline[testctr++]=oneline;oneline="";}
						if(onlyoneans && !forcetest) return;
					}
				}
			}
			restore();//恢复
		}
	}

	//单步S3D之T步骤写入
	void oneDthrSProc() {
		// No trial board is used here. After restore(), d is written directly into each of the
		// three cells in turn.
		for (int m=0; m< s3dc; m++) {
			restore();//恢复
			int d, ia, ja, ib, jb, ic, jc;
			d = s3dary[m][0];
			ia = s3dary[m][1];
			ja = s3dary[m][2];
			ib = s3dary[m][3];
			jb = s3dary[m][4];
			ic = s3dary[m][5];
			jc = s3dary[m][6];
			String rul=new StringBuilder("Td").append(rownm[ia]).append(colnm[ja]).append(rownm[ib]).append(colnm[jb]).append(rownm[ic]).append(colnm[jc]).toString();
			if (!oneoneExist(d, ia, ja)) {//惟一表已经有一危机点
				dms[ia][ja] = d; //系统点
			    wkstep=step+"-"+rownm[ia]+colnm[ja]+","+rul+","+d+"；  ";
			    steps.add(new FillStep(step++, ia, ja, rul, d));
				if(!foundError())
				{
					genParmValue();
					ruleGroupAll();
					if(tctr==0)
					{
						teststep+=wkstep; oneline+=wkstep;
						testlc2=teststep.length()/96;
						if(testlc2>testlc1){teststep+="\n";testlc1++;testline[testctr++]=oneline;oneline="";}
						if(onlyoneans && !forcetest) return;
					}
				}
			}
			restore();//恢复
			if (!oneoneExist(d, ib, jb)) {//惟一表已经有一危机点（则此步骤已经是非法步骤）
				dms[ib][jb] = d; //系统点
			    wkstep=step+"-"+rownm[ib]+colnm[jb]+","+rul+","+d+"；  ";
			    steps.add(new FillStep(step++, ib, jb, rul, d));
				if(!foundError())
				{
					genParmValue();
					ruleGroupAll();
					if(tctr==0)
					{
						teststep+=wkstep; oneline+=wkstep;
						testlc2=teststep.length()/96;
						if(testlc2>testlc1){teststep+="\n";testlc1++;testline[testctr++]=oneline;oneline="";}
						if(onlyoneans && !forcetest) return;
					}
				}
			}
			restore();//恢复
			if (!oneoneExist(d, ic, jc)) {//惟一表已经有一危机点(则此步骤已经是非法步骤）
				dms[ic][jc] = d; //系统点
			    wkstep=step+"-"+rownm[ic]+colnm[jc]+","+rul+","+d+"；  ";
			    steps.add(new FillStep(step++, ic, jc, rul, d));
				if(!foundError())
				{
					genParmValue();
					ruleGroupAll();
					if(tctr==0)
					{
						teststep+=wkstep; oneline+=wkstep;
						testlc2=teststep.length()/96;
						if(testlc2>testlc1){teststep+="\n";testlc1++;testline[testctr++]=oneline;oneline="";}
						if(onlyoneans && !forcetest) return;
					}
				}
			}
			restore();//恢复
		}
	}

	//对row行的点剩余串进行U算法操作
	void rowProc(int row) {
		int[] v = new int[9];//排列向量

		// With fewer than two blanks there is no order to try.
		if (rnctr[row] < 2) return;//空格点少于2个
		restore();//恢复原盘
		int m = 0, n = 0, s = 0;//坐标辅逻辑量
		for (int j = 0; j < 9; j++) {
			if (dms[row][j] == 0) spca[m++] = j;
			// The number of nonzero entries must equal rnctr[row]. Otherwise spca and dspa will
			// not line up with mctr.
			if (dsprn[row][j] != 0) dspa[n++] = dsprn[row][j];
		}
		mctr = rnctr[row];
		// vmax is mctr factorial, the number of orderings of the blanks. For example, 4 blanks
		// give 24.
		if (mctr == 2) vmax = 2;//mctr指本行剩余空点个数
		if (mctr == 3) vmax = 6;
		if (mctr == 4) vmax = 24;
		if (mctr == 5) vmax = 120;
		if (mctr == 6) vmax = 720;
		if (mctr == 7) vmax = 5040;
		if (mctr == 8) vmax = 40320;
		if (mctr == 9) vmax = 362880;
		//逐个检验第vctr个排列
		for (vctr = 0; vctr < vmax;vctr++) {
			if(mctr==2)
				v = DMSTools.SECND[vctr];
			if(mctr==3)
				v = DMSTools.THIRD[vctr];
			if(mctr==4)
				v=DMSTools.relNumToVec4(vctr);
			if(mctr==5)
				v = DMSTools.relNumToVec5(vctr);
			// vctr stays below 720 here, so the short cast keeps its value.
			if(mctr==6)
				v= DMSTools.relNumToVec((short) vctr);
			if(mctr==7)
				v= DMSTools.relNumToVec7(vctr);
			if(mctr==8)
				v= DMSTools.relNumToVec8(vctr);
			if(mctr==9)
				v= DMSTools.relNumToVec9(vctr);
			// v holds positions 1..mctr into dspa. A permutation is dropped at the first blank
			// whose number is closed in its column or box. The break ends only this permutation.
			for (int j = 0; j < mctr; j++) {
				m = spca[j];//m是空格点的列序
				n = dspa[v[j] - 1] - 1;//n是该点排到的数的序号(0-8)
				// This is the box index. For example, row 4, column 7 gives 4 - 1 + 2 = 5.
				s = row - (row % 3) + m / 3;
				if (dspcn[m][n] == 0 || dspsn[s][n] == 0) break;
				if (j == mctr - 1) {//至此，一组空点的数集均符合条件
					for (int j1 = 0; j1 < mctr; j1++) {//按本排列填入各空点
						m = spca[j1];//m是空格点的列序
						n = dspa[v[j1] - 1];//n是该点排到的数
						dms[row][m] = n;
						steps.add(new FillStep(step++, row, m, "U", n));
					}
					genParmValue();
					ruleGroupAll();
					if(tctr==0){
						DMS d = new DMS(dms);
						if(d.isADMS()){ 
							str=d.toString();
							ssAdd(str);//添加解盘
						}
					}
					// Once ssctr is positive, the method returns with the board still filled,
					// before restore().
					if(ssctr>0) return;//一遇到解就停
					restore();//恢复
				}
			}
		}
	}

	//对col列的点剩余串进行U算法操作
	void colProc(int col) {
		int[] v = new int[9];//排列向量

		if (cnctr[col] < 2) return;//空格点少于2个
		restore();//恢复原盘
		int m = 0, n = 0, s = 0;//坐标辅逻辑量
		for (int j = 0; j < 9; j++) {
			if (dms[j][col] == 0) spca[m++] = j;
			// The number of nonzero entries must equal cnctr[col] so that spca and dspa line up
			// with mctr.
			if (dspcn[col][j] != 0) dspa[n++] = dspcn[col][j];
		}
		mctr = cnctr[col];
		if (mctr == 2) vmax = 2;//mctr指本列剩余空点个数
		if (mctr == 3) vmax = 6;
		if (mctr == 4) vmax = 24;
		if (mctr == 5) vmax = 120;
		if (mctr == 6) vmax = 720;
		if (mctr == 7) vmax = 5040;
		if (mctr == 8) vmax = 40320;
		if (mctr == 9) vmax = 362880;
		//逐个检验第vctr个排列
		for (vctr = 0; vctr < vmax;vctr++) {
			if(mctr==2)
				v = DMSTools.SECND[vctr];
			if(mctr==3)
				v = DMSTools.THIRD[vctr];
			if(mctr==4)
				v=DMSTools.relNumToVec4(vctr);
			if(mctr==5)
				v = DMSTools.relNumToVec5(vctr);
			if(mctr==6)
				v= DMSTools.relNumToVec((short) vctr);
			if(mctr==7)
				v= DMSTools.relNumToVec7(vctr);
			if(mctr==8)
				v= DMSTools.relNumToVec8(vctr);
			if(mctr==9)
				v= DMSTools.relNumToVec9(vctr);
			for (int i = 0; i < mctr; i++) {
				m = spca[i];//m是空格点的行序
				n = dspa[v[i] - 1] - 1;//n是该点排到的数的序号(0-8)
				// This is the box index. For example, row 7, column 2 gives 7 - 1 + 0 = 6.
				s = m - (m % 3) + col / 3;
				if (dsprn[m][n] == 0 || dspsn[s][n] == 0) break;
				if (i == mctr - 1) {//至此，一组空点的数集均符合条件
					for (int i1 = 0; i1 < mctr; i1++) {//按本排列填入各空点
						m = spca[i1];//m是空格点的行序
						n = dspa[v[i1] - 1];//n是该点排到的数
						dms[m][col] = n;
						steps.add(new FillStep(step++, m, col, "U", n));
					}
					genParmValue();
					ruleGroupAll();
					if(tctr==0){
						DMS d = new DMS(dms);
						if(d.isADMS()){
							str=d.toString();
							ssAdd(str);//添加解盘
						}
					}
					// Once ssctr is positive, the method returns with the board still filled,
					// before restore().
					if(ssctr>0) return;//一遇到解就停
					restore();//恢复
				}
			}
		}
	}
}
