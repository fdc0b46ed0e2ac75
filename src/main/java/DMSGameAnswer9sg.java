/*
 * Solves a 9x9 sudoku held in dms, first with deduction rules that fill a cell only when one value
 * is forced, then by trial placements followed by the same rules. newDMSGame loads and checks the
 * grid, and getAnswer(lvl) then climbs through levels 1 to 6, stopping at the first level that
 * empties the grid or at lvl. All rules share one state: the grid dms, the open-digit tables
 * dsprn, dspcn and dspsn, and the empty counters rnctr, cnctr, snctr and tctr. genParmValue
 * rebuilds that state from dms, and each fill rule updates it in place, often calling other rules
 * in a cascade. Trial stages snapshot the grid in dm0, and restore() rewinds the grid, step
 * counter and step list to it after every attempt. Accepted answers are kept as strings in the
 * static ss array and counted by ssctr.
 */
import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.ListIterator;

/**
 * [功能]九宫数独求解<br>
 * 本程序中的二维数组一般采用dms[9][9]的形式,第一下标为行(0~8),第二下标为列(0~8)
 *
 * <pre>
 *   两阶段运算模式:
 *   [第一阶段](1)调用genParmValue()得到重要参数值; (2)活用当前以及前面所有已得到的信息得到新信息; (3)新信息自动重新得到重要参数值;
 *   [第二阶段]如果经第一阶段计算步骤不能确定所有空格中的填数,使用尝试法求解.<br>
 * </pre>
 *
 */
public final class DMSGameAnswer9sg
{
	/**
	 * allRowScan and each of its nested levels return once this reaches 10; newDMSGame sets it
	 * back to 0.
	 */
	int usedtime;
 
	/**
	 * This is static, so all instances share it. rowS and colS compare it before and after calls
	 * to detect change.
	 */
	//数独答案集成器
	/**
	 * Static, so the count is shared by every instance rather than kept per puzzle.
	 */
	// unfilled cells count
	//counter decremented for each filled cell
	static int tctr;//zero counter for dms[9][9]
	/**
	 * Write index into the kt ring. The rule groups store tctr at kt[loop] after each pass and
	 * then advance it, and restore() resets it to loop0.
	 */
	static int loop;
	// 数独答案保存串
	static String[] ss = new String[1000];// prevent repeat
	static String spstr;
	/**
	 * One step list per stored answer. ssAdd copies the current steps into allsteps[ssctr] before
	 * advancing ssctr, so list i belongs to ss[i]. getAnswer replaces all 100 lists with empty
	 * ones.
	 */
	static ArrayList[] allsteps = new ArrayList[100];
	static int ss4ctr;
	//最后解数
	public int ssctr;//解数
	// 不同规则被使用时的派生难度级
	public int diffLevel;//level of difficulty
	//解盘内容容器
	String str; // 字符串
	//N x N マスを格納（０で初期化）
	/**
	 * Working grid that the search writes its fill ways into.
	 */
	// The game
	// game matrix
	// board cell structure
	//注：dms必须从9*9的矩阵输入
	//这是解盘数组
	// 保存当前盘面81个数据
	int[][] dms = new int[9][9]; // 数独矩阵9×9
	/**
	 * Written by newDMSGame only after the grid passes validation. checkAns rejects any answer
	 * that changes a nonzero cell of it, and printDMS and printDMS1 show it beside dms.
	 */
	int[][] odms = new int[9][9];// 保存原始盘面81个数据
	// 列ごと、行ごと、ブロックごとの残り入力数
	// 统计各列空单元数
	// unused chars in column counters
	// null cells in columns
	//列剩空格数
	//保存当前盘面取数的剩余数目存入cnctr[i]中，i表示第几列
	int[] cnctr = new int[9];//count of space in each col
	// 统计各行空单元数
	// unused chars in row counters
	// null cells in rows
	//行剩空格数
	//保存当前盘面取数的剩余数目存入rnctr[i]中，i表示第几行
	int[] rnctr = new int[9];//count of space in each row
	// 统计各宫中空单元数
	// count of unsolved cells in each 3x3 square
	// unused chars in subsq counters
	// null cells in subsquares
	//保存当前盘面取数的剩余数目存入snctr[i]中，i表示第几区
	int[] snctr = new int[9];//count of space in each square
	/**
	 * sortrow fills this with row numbers in ascending order of rnctr. Level 6 of getAnswer walks
	 * it so that rows with fewer empties are permuted first.
	 */
	int[] rowc = new int[9]; // 按每行空格数多寡给行号排序
	/**
	 * Empty count when getAnswer starts its rules; printDMS1 reports it as the number of blanks.
	 */
	int octr;//原始盘面空缺数量
	static boolean wrt4;
	static int first4;
	/**
	 * Set by a wrongly sized array or by a repeated given. getAnswer then returns dms untouched.
	 */
	boolean haveerror; // 在初始化时发现错误的表示
	// 矛盾検出フラグ
	// integrity error on a rule scan
	boolean conflict; // 发现某空格已不可能填入有效数字时改为true,表示冲突
	//为true且非强制测试时，记录一步后即返回
	static boolean onlyoneans = false; // 只需求出一个答案
	static boolean usechain = true;
	// 记录循环状态的环状数组(每个元素表达-单元被填后,总的空格量)
	int[] kt = new int[1000];
	// 他行他列の残りの数のチェック用一時配列
	/**
	 * These tables are read two ways: nonzero entries are collected as remaining numbers, and
	 * entry n being zero means number n+1 is closed. So each entry must be either 0 or n+1.
	 */
	// display column with numbers
	// display cols char not used
	// possible values in columns [j][k]
	//剩余点的列-数对应阵(0-8)
	//保存当前盘面各列的填数情况，存入dspcn[i][j]中
	int[][] dspcn = new int[9][9];// 各列尚未填入的数字(已填入的为0)
	// display row with numbers
	// display rows char not used
	// possible values in rows [i][k]
	//剩余点的行-数对应阵(0-8)
	//保存当前盘面各行的填数情况，存入dsprn[i][j]中
	int[][] dsprn = new int[9][9];// 各行尚未填入的数字(已填入的为0)
	// display square with numbers
	// display subsqs char not used
	// possible values in subsquares [p][k]
	//剩余点的宫-数对应阵(0-8)
	//保存当前盘面各区的填数情况，存入dspsn[i][j]中
	int[][] dspsn = new int[9][9];// 各宫尚未填入的数字(已填入的为0)
	// 入力結果の値等を格納する場所
	/**
	 * FillStep records are appended in fill order, and step is the next index.
	 */
	// 记录求解过程步骤
	ArrayList steps = new ArrayList(); //推理步骤集
	/**
	 * Copy of steps taken together with dm0. restore() keeps only the entries found here, which
	 * discards a trial's steps.
	 */
	ArrayList stepn = new ArrayList();
	/**
	 * Number given to the next FillStep. Trial procedures advance it, and restore() puts it back
	 * to step0.
	 */
	int step;//步骤计数器
	/**
	 * Label for the next step. Rules that call the similarRule methods build a prefix here, which
	 * those methods extend with Br, Bc, Bs, Cr, Cc or Cs.
	 */
	String rules;
	/**
	 * Label prefix built by ruleGs, ruleGcs and ruleGrs. ruleGrr and ruleGcc append Cr, Cc or Bs
	 * to it when they fill a cell.
	 */
	String rulea;
	/**
	 * Scratch input for addTwoAndTwo and addThrAndThr. It holds the open digits of the unit being
	 * scanned, in ascending order.
	 */
	int[] p2dsp = new int[9];
	/**
	 * (row, column) of each empty of the scanned unit. A coordinate left at 10 marks an unused
	 * slot.
	 */
	int[][] p2spc = new int[9][2];
	int[][] ds2ary = new int[800][6]; // [0]:da,[1]:db 两个数字;[2--3]第一个空格的行列;[4--5]第二个空格的行列;
	int[][] ds3ary = new int[800][9]; // [0]:da,[1]:db,[2]:dc 三个数字;[3--4],[5--6],[7--8]三个空格的行列;
	//D2S条件串
	int[][] d2sary = new int[800][4]; // [0]:da,[1]:db 两个数字;[2--3]空格的行列;
	//D3S条件串
	int[][] d3sary = new int[800][5]; // [0]:da,[1]:db,[2]:dc 三个数字;[3--4]空格的行列;
	//S2D条件串
	int[][] s2dary = new int[800][5];
	//S3D条件串
	int[][] s3dary = new int[800][7];
	// ds2ary中的记录数
	int ds2c;//counter for ds2ary[][];
	int ds3c; // ds3ary中的记录数
	//D2S条件数，D3S条件数，S2D条件数，S3D条件数
	int d2sc; // d2sary中的记录数
	int d3sc; // d3sary中的记录数
	/**
	 * s2dc and s3dc count the rows of s2dary and s3dary after sorting and duplicate removal.
	 */
	int s2dc;
	int s3dc;
	int[][] wk = new int[200][7];
    //试探前的盘
    // keep original ti
    int[][] dm0 = new int[9][9]; // 用于恢复dms的2维数组
    /**
     * Trial grids copied from dm0. Each receives one alternative placement, so that after
     * restore() it can be copied into dms for the next attempt.
     */
    int[][] dm1 = new int[9][9];//第二候选数试探盘
    int[][] dm2 = new int[9][9];//第三候选数试探盘
    int[][] dm3 = new int[9][9];
    int[][] dm4 = new int[9][9];
    int[][] dm5 = new int[9][9];
    int step0; // 进入尝试求解前保存的step值
    int n2;
    int n3;
    /**
     * Loop index saved with the dm0 snapshot and put back by restore().
     */
    int loop0;
    boolean b;
    int row;
    int col;
    int sqr;
    /**
     * mctr is the number of empties in the unit being permuted, vctr the index of the current
     * order, and vmax the number of orders, which is mctr factorial.
     */
    int mctr;
    int vctr;
    int vmax;
    /**
     * rowProc and colProc pack the unit's empty positions here and its open digits in dspa. An
     * order vector entry v[j] picks dspa[v[j]-1] for position spca[j].
     */
    int[] spca = new int[9];//剩空格位置
	int[] dspa = new int[9];//剩余数
	/**
	 * rra is the row under test and rrb, rrc are the other rows of its band, all set by rowval.
	 * cca, ccb and ccc are the column counterparts set by colval.
	 */
	int rra,rrb,rrc;
	/**
	 * Empty counts of rows rra, rrb and rrc within column bands 0-2, 3-5 and 6-8, marked by the
	 * suffixes 1, 2 and 3.
	 */
	int spra1,spra2,spra3;
	int sprb1,sprb2,sprb3;
	int sprc1,sprc2,sprc3;
	int cca,ccb,ccc;
	/**
	 * Empty counts of columns cca, ccb and ccc within row bands 0-2, 3-5 and 6-8.
	 */
	int spca1,spca2,spca3;
	int spcb1,spcb2,spcb3;
	int spcc1,spcc2,spcc3;
	/**
	 * ctrall and ctrsam count the digits open in either or in both of the two lines. dctr1 to
	 * dctr3 count the union's digits that are still open in each square of the band.
	 */
	int ctrall,ctrsam,dctr1,dctr2,dctr3;
	/**
	 * Union of the two lines' open digits; each slot holds its digit or 0.
	 */
	int[] dspall = new int[9];
	/**
	 * Copies of the union trimmed to the digits still open in the first, second and third square
	 * of the band.
	 */
	int[] dspin1 = new int[9];
	int[] dspin2 = new int[9];
	int[] dspin3 = new int[9];
	/**
	 * Digits open in both lines at once.
	 */
	int[] dspsam = new int[9];
	/**
	 * Column of each empty of row rra that falls in column band 1, 2 or 3, indexed by column, with
	 * 10 elsewhere. spjb and spjc do the same for rrb and rrc.
	 */
	int[] spja1 = new int[9];
	int[] spja2 = new int[9];
	int[] spja3 = new int[9];
	int[] spjb1 = new int[9];
	int[] spjb2 = new int[9];
	int[] spjb3 = new int[9];
	int[] spjc1 = new int[9];
	int[] spjc2 = new int[9];
	int[] spjc3 = new int[9];
	/**
	 * Row of each empty of column cca per row band, with 10 elsewhere. spib and spic serve ccb and
	 * ccc.
	 */
	int[] spia1 = new int[9];
	int[] spia2 = new int[9];
	int[] spia3 = new int[9];
	int[] spib1 = new int[9];
	int[] spib2 = new int[9];
	int[] spib3 = new int[9];
	int[] spic1 = new int[9];
	int[] spic2 = new int[9];
	int[] spic3 = new int[9];
	/**
	 * Index table returned by DMSTools.getCM2 to getCM7. The F rules reassign it before each group
	 * size.
	 */
	int[][] cmx = new int[126][7];
	int[][] gm = new int[9][3]; // 包含空格的行:[0]行号,[1]空格数,[2]空格数的阶乘
	//有空格的行数
	int sprows; // 包含空格的行数
	// 各位置での候補数値用一時保存テーブル
	int[][] dspr = new int[9][9]; // 各含空格行的待填数字
	int[][] spcr = new int[9][9]; // 各含空格行的空格所在列-zero base
	/**
	 * Current order index of each packed row level in allRowScan and allRowProc.
	 */
	int c0,c1,c2,c3,c4,c5,c6,c7,c8;
	//存放一个完整ComputerThink出来的总的结果
	ArrayList ansarray = new ArrayList(); // 所有不同答案的列表
	boolean testmark = false;
	/**
	 * Answer cap for the row searches: 100, or 1 when onlyoneans is set.
	 */
	int topnum;
	/**
	 * Row labels A-I and column labels 1-9 for step text. colnm also numbers rows and squares,
	 * from 1, inside rule labels.
	 */
	String[] rownm = {"A","B","C","D","E","F","G","H","I"};
	String[] colnm = {"1","2","3","4","5","6","7","8","9"};
	/**
	 * Entry n is a string of n spaces; genstp uses it to pad step text.
	 */
	String[] blks = {""," ","  ","   ","    ","     ","      ","       "}; //助于生成步骤均衡字符串
	int ftest; // 传给RuleGroup910.fortest的测试标志
	int linectr;//记录形成步骤字符串的行数
	String[] onestep = new String[80];
	String[] preline = new String[40]; //按行保存生成的步骤字符串
	/**
	 * Stays true while a RuleGroup910 round still fills cells.
	 */
	boolean havefill;
	//日志管理
	boolean forcetest;
	/**
	 * Accumulated text of the trials that completed the grid. A newline is added each time the
	 * text passes another 96 characters.
	 */
	String teststep;
	/**
	 * Text of the trial now being tried. It is appended to teststep only if the trial completes
	 * the grid.
	 */
	String wkstep;	
	/**
	 * Current line of trial text. It moves into testline when teststep wraps.
	 */
	String oneline;
	String[] testline = new String[200];
	/**
	 * testlc1 counts the newlines already added to teststep, testlc2 is its length divided by 96,
	 * and testctr counts the entries in testline.
	 */
	int testlc1;
	int testlc2;
	int testctr;
	boolean wrtdms; // 为true时把答案写入数据文件
	/**
	 * Capacity of oneoneary, computed in getAnswer before the trial procedures run.
	 */
	int ttt;
	int oneonectr;
	/**
	 * Log of single-cell trial placements, encoded by oneoneExist.
	 */
	int[] oneoneary;
	
	int want=0;
	
	/**
	 * Loads a new puzzle. It clears answer and trial bookkeeping, rejects anything that is not 9
	 * rows of 9, copies dm into dms, flags repeated givens, builds the candidate tables, and keeps
	 * a copy in odms only on success. Returns false when haveerror is set; dm itself is not
	 * written.
	 */
	public boolean newDMSGame(int[][] dm)
	{
		ssctr=0;
		loop=0;
		// ss is static, so this blanks the stored answers of every instance, not only this one.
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
		// The shape checks run before any copy, so a rejected array leaves dms holding the
		// previous game.
		if (dm.length!=9) { haveerror=true; return false; }
		for (int i=0;i<9;i++) {
			if (dm[i].length!=9) { haveerror=true; return false; }
		}
		for (int i=0;i<9;i++) {
			for (int j=0;j<9;j++) dms[i][j]=dm[i][j];
		}
		// Duplicate checking only sets haveerror. The tables are still rebuilt, and the error is
		// tested once both calls have run.
		chkGameData();
		genParmValue();
		if (haveerror) return false;
		// odms is written only for an accepted grid. checkAns later rejects any answer that
		// changes one of these givens.
		for (int i=0;i<9;i++) {
			for (int j=0;j<9;j++) odms[i][j]=dms[i][j];
		}
	    return true;
	}

	/**
	 * Compares every pair of cells in each row, each column and each square, and sets haveerror
	 * when two equal nonzero values meet; zeros never clash. Values are assumed to lie in 0..9,
	 * because genParmValue uses value-1 as a table index.
	 */
	void chkGameData()
	{
		int[] wk9 = new int[9];
        int i,j,k,m,n,t;
		for (i=0;i<9;i++) {
			for (j=1;j<9;j++) {
				for (k=0;k<j;k++) {
					// The pairs (k, j) with k < j cover each pair of cells in row i exactly once.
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
			// Square k starts at row m and column n. For k = 5 that is m = 3 and n = 6, covering
			// rows 3-5 and columns 6-8.
			m=k-k%3;
			n=(k%3)*3;
			t=0;
			for (i=m;i<m+3;i++) {
				// The nine square cells are copied row by row into wk9, so the same pairwise scan
				// used for rows applies.
				for (j=n;j<n+3;j++) wk9[t++]=dms[i][j];
			}
			for (i=1;i<9;i++) {
				for (j=0;j<i;j++) {
					if ((wk9[j]==wk9[i])&&(wk9[i]>0)) {
						// Zeroing the later copy stops a value that occurs three times from being
						// compared against the same pair again; one flag is enough.
						wk9[i]=0; haveerror=true;
					}
				}
			}
		}
	}
	
	/**
	 * Rebuilds all candidate bookkeeping from dms alone. Every table starts with digit n+1 in slot
	 * n; each filled cell then clears its digit in its row, column and square entries, and each
	 * empty cell raises its row, column, square and total counters. For a consistent grid, every
	 * unit's empty count then equals the number of nonzero slots in its table, and the rules rely
	 * on this.
	 */
	void genParmValue()// dms --> dspcn, dsprn, dspsn and space counters
	{
		for (int m=0;m<9;m++) snctr[m]=rnctr[m]=cnctr[m]=0;
        tctr=0;
        for (int i=0;i<9;i++) {
			for (int j=0;j<9;j++) {
				// dspcn is indexed [column][digit-1], dsprn [row][digit-1] and dspsn
				// [square][digit-1]. A slot holds the digit itself while the digit is open and 0
				// once it is used.
				dspcn[i][j]=j+1;
				dsprn[i][j]=j+1;
				dspsn[i][j]=j+1;
			}
		}
		int m,n;
		for (int i=0;i<9;i++) {
			for (int j=0;j<9;j++) {
				// Square number n = 3*(i/3) + j/3; for cell (4,7) that is 3*1 + 2 = 5.
				m=i/3;
				n=3*m+j/3;
				if (dms[i][j]!=0) {
					dspcn[j][dms[i][j]-1]=0;
					dsprn[i][dms[i][j]-1]=0;
					dspsn[n][dms[i][j]-1]=0;
					// A filled cell adds nothing to the counters, so the code below counts only
					// empties.
					continue;
				}
				tctr++;
				rnctr[i]++;
				cnctr[j]++;
				snctr[n]++;
			}
		}	
	}

	/**
	 * Builds the six trial tables from the current candidate state, so genParmValue must have run
	 * first. ds2ary and ds3ary take units with exactly 2 or 3 empties together with their open
	 * digits. d2sary and d3sary take cells that allow exactly 2 or 3 digits. s2dary and s3dary
	 * take a digit that has exactly 2 or 3 possible cells in a unit; these last two are then
	 * sorted and stripped of repeats.
	 */
	void genParmValue2()// fill ds2ary[], ds3ary[], d2sary[], d3sary[], s2dary[], s3dary[]
	{
		int[] di = new int[9];
		int r,c,s,t,m,n,k;
			int[] rcary = new int[9];
			int[][] rcgrp = new int[9][2];
		// All six counters restart at zero, so each call replaces the previous tables rather than
		// appending to them.
		d3sc=0;
		d2sc=0;
		ds3c=0;
		ds2c=0;
		s3dc=0;
		s2dc=0;
		for (r=0;r<9;r++) {// for naked 2/3 in row
			// Only rows with two or three empties can yield a naked pair or triple record here.
			if ((rnctr[r]<2)||(rnctr[r]>3)) continue;
			// The row coordinate is fixed, and the column coordinate starts at 10 until an empty
			// is packed into the slot.
			for (t=0;t<9;t++) { p2dsp[t]=0; p2spc[t][0]=r; p2spc[t][1]=10;}
				n=m=0;
			for (t=0;t<9;t++) {
				// Empties and open digits are packed in ascending order. With rnctr[r] = 2, slots
				// 0 and 1 of each are filled.
				if (dms[r][t]==0) p2spc[m++][1]=t;
				if (dsprn[r][t]>0) p2dsp[n++]=dsprn[r][t];
			}
			if (rnctr[r]==2) addTwoAndTwo();//naked2 to ds2ary[][]
			if (rnctr[r]==3) addThrAndThr();//naked3 to ds3ary[][]
		}
			
		for (c=0;c<9;c++) {// for naked 2/3 in col
			if ((cnctr[c]<2)||(cnctr[c]>3)) continue;
			// For columns the row coordinate is the one that varies, so it starts at 10 and the
			// column is fixed.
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
				// Cell t of square s is at row s - s%3 + t/3 and column 3*(s%3) + t%3; t = 4 in
				// square 8 gives (7,7).
				r=s-s%3+t/3; 
				c=3*(s%3)+t%3;
				if (dms[r][c]==0) { p2spc[m][0]=r; p2spc[m++][1]=c; }
				if (dspsn[s][t]>0) p2dsp[n++]=dspsn[s][t];
			}
			if (snctr[s]==2) {
				r=p2spc[0][0]; c=p2spc[0][1]; //important:p2spc and r,c use in following.
				int r1=p2spc[1][0]; int c1=p2spc[1][1];
				// When both cells lie in one row that has exactly two empties, the row pass
				// already recorded the same two cells, so the square skips them. Columns are
				// treated the same way.
				if ((r==r1)&&(rnctr[r]==2)) continue;
				if ((c==c1)&&(cnctr[c]==2)) continue;
				addTwoAndTwo();//naked2 to ds2ary[][]
			}
			if (snctr[s]==3) {
				r=p2spc[0][0];  c=p2spc[0][1]; //important:p2spc and r,c use in following.
				int r1=p2spc[1][0]; int c1=p2spc[1][1];
				int r2=p2spc[2][0]; int c2=p2spc[2][1];
				// Likewise, three cells on one row or column with exactly three empties were
				// already recorded by that line's pass.
				if ((r==r1)&&(r==r2)&&(rnctr[r]==3)) continue;	
				if ((c==c1)&&(c==c2)&&(cnctr[c]==3)) continue;					
				addThrAndThr();//naked3 to ds3ary[][]
			}
		}
			
		// Bi-value scan over all 81 cells in row-major order, with t mapped to (t/9, t%9).
		for (t=0;t<81;t++) {		// for bi-val
			r=t/9;  c=t%9;
			if (dms[r][c]>0) continue;
			s=r-r%3+c/3;
			// A cell is considered only when its row, column and square all still have at least
			// four empties.
			if ((rnctr[r]<4)||(cnctr[c]<4)||(snctr[s]<4)) continue;
			for (k=0;k<9;k++) p2dsp[k]=dsprn[r][k];
				// m starts at the row's open-digit count. It loses one for each row digit already
				// used in the cell's column or square, and ends as the number of digits the cell
				// allows.
				m=rnctr[r];
			for (k=0;k<9;k++) {
				if ((p2dsp[k]==0)||((dspcn[c][k]!=0)&&(dspsn[s][k]!=0))) continue;
				m--; p2dsp[k]=0;
			}
			// Example: row open digits {1,3,5,8}, with 3 used in the column and 8 in the square,
			// leave m = 2 and the record (1, 5, r, c).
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
			// A cell that allows exactly three digits goes to d3sary, with the digits in ascending
			// order.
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
			
 		// For each digit t+1 and each unit where it is still open, the code counts the empties
 		// that also allow it in their other two units.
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
 				// A digit with exactly two possible cells is recorded unless the row has exactly
 				// two empties in total. Row records repeat the row number in fields 1 and 3.
 				if (ctr==2&&rnctr[r]!=2) {
					s2dary[s2dc][0]=d;
					s2dary[s2dc][1]=r;
					s2dary[s2dc][2]=rcary[0];
					s2dary[s2dc][3]=r;
					s2dary[s2dc++][4]=rcary[1];
				}
				// Three places give an s3dary record, with the same exclusion for rows that have
				// exactly three empties.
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
 				// Column records put rows in fields 1 and 3 and repeat the column in fields 2 and
 				// 4.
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
 					// Inside a square, the cell's own row and column decide whether it can take
 					// the digit.
 					if ((dsprn[r][t]>0)&&(dspcn[c][t]>0)) {
 						rcgrp[ctr][0]=r;
 						rcgrp[ctr++][1]=c;
 					}
 				}
 				// Square records carry a full (row, column) pair for each place.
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
 		
		// Exchange sort. For each row m, every earlier row that is greater is swapped with it, so
		// s2dary ends in ascending lexicographic order over all five fields.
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

		// Duplicate removal on the sorted table. A row is copied to the next free slot ctr only
		// when it is greater than its predecessor, so equal neighbours collapse; for rows A, A, B
		// the count becomes 2.
		int ctr=1;// ---remove-sames--- also-2
		for (m=1;m<s2dc;m++) {
			if (compx(s2dary[m],s2dary[m-1])==1) {
				for (n=0;n<5;n++) s2dary[ctr][n]=s2dary[m][n];
				ctr++;
			}
		}
		// Without this guard an empty table would get the count 1 from the initial value of ctr.
		if (s2dc>0) s2dc=ctr;
		ctr=1;//remove sames
		for (m=1;m<s3dc;m++) {
			if (compx(s3dary[m],s3dary[m-1])==1) {
				for (n=0;n<7;n++) s3dary[ctr][n]=s3dary[m][n];
				ctr++;
			}
		}
		if (s3dc>0) s3dc=ctr;
		// Diagnostic dump once any table passes 400 records; the arrays hold 800 rows.
		if ((ds2c>400)||(ds3c>400)||(d2sc>400)||(d3sc>400)) printParm2();
	}
	
	/**
	 * Records a single-cell placement, digit d at (r, c), as the code d*100 + r*9 + c, which is
	 * unique because r*9 + c is at most 80. Returns true when the code is already present;
	 * otherwise appends it and returns false. For d=5, r=2, c=3 the code is 521.
	 */
	boolean oneoneExist(int d,int r,int c)
	{
		int data = d*100+r*9+c;
		// The bound is fixed before the append, so the new entry is never compared with itself.
		int ctr = oneonectr;
		for (int m=0;m<ctr;m++) if (oneoneary[m]==data) return true;
		// oneoneary is sized by getAnswer as 4*ds2c + 2*(d2sc + s2dc) + 3*(d3sc + s3dc), one slot
		// for each call the trial procedures can make.
		oneoneary[oneonectr++]=data;
		return false;
	}
	
	/**
	 * Lexicographic comparison over left.length entries, returning -1, 0 or 1. right must be at
	 * least as long as left.
	 */
	int compx(int[] left,int[] right)
	{
		int c = left.length;
		for (int m=0;m<c;m++) {
			if (left[m]<right[m]) return -1;
			else if (left[m]>right[m]) return 1;
		}
		return 0;
	}
	
	/**
	 * Same comparison limited to the first five entries, the length of an s2dary row.
	 */
	int comp5(int[] left,int[] right)
	{
		for (int m=0;m<5;m++) {
			if (left[m]<right[m]) return -1;
			else if (left[m]>right[m]) return 1;
		}
		return 0;
	}

	/**
	 * Same comparison over seven entries, the length of an s3dary row.
	 */
	int comp7(int[] left,int[] right)
	{
		for (int m=0;m<7;m++) {
			if (left[m]<right[m]) return -1;
			else if (left[m]>right[m]) return 1;
		}
		return 0;
	}

	/**
	 * Appends one naked pair record from the first two open digits in p2dsp and the first two
	 * positions in p2spc. The caller must have packed both.
	 */
	void addTwoAndTwo()//input p2dsp[], p2spc[][]
	{
		ds2ary[ds2c][0]=p2dsp[0];
		ds2ary[ds2c][1]=p2dsp[1];
		ds2ary[ds2c][2]=p2spc[0][0];
		ds2ary[ds2c][3]=p2spc[0][1];
		ds2ary[ds2c][4]=p2spc[1][0];
		ds2ary[ds2c++][5]=p2spc[1][1];
	}
	/**
	 * Appends one naked triple record: three digits followed by three (row, column) positions.
	 */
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
	 * Rewinds to the snapshot taken before the current trial stage. It clears conflict, resets
	 * step and loop to step0 and loop0, keeps only the steps that stepn also contains, copies dm0
	 * back into dms and rebuilds the tables. Each trial is preceded or followed by this call, so
	 * trials do not see each other's placements.
	 */
	void restore()
	{
		conflict=false;
		step=step0;
		loop=loop0;
		// retainAll drops the trial's FillStep entries and keeps the pre-trial ones in their
		// order.
		steps.retainAll(stepn);
		for (int i=0;i<9;i++) {
			for (int j=0;j<9;j++) dms[i][j]=dm0[i][j];
		}
        // The tables must be rebuilt after the grid copy, because the fill rules updated them in
        // place.
        genParmValue();
	}
	
	/**
	 * Stores an answer string once. When DMSTools.finds reports -1 among the first ssctr entries,
	 * the current step list is copied into allsteps[ssctr] and the string into ss[ssctr], and then
	 * ssctr advances.
	 */
	void ssAdd(String s)
	{
		int m = DMSTools.finds(ss,ssctr,s);
		if (m==-1) {
			allsteps[ssctr].addAll(steps);
			ss[ssctr++]=s;
		}
	}

	/**
	 * Validates the current grid and, as a side effect, leaves its 81-digit string in str for
	 * ssAdd. It fails when a given from odms was changed or when any row, column or square holds
	 * two equal values. Two empty cells in one unit also count as equal, so callers use it once
	 * tctr is 0.
	 */
	boolean checkAns()//chk ans against the original and the rules
	{
		this.str = "";
		for (int i=0;i<9;i++) {
			for (int j=0;j<9;j++) {
				this.str+=dms[i][j];
				// str is built row by row, so an early failure here returns with only part of the
				// grid in it.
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
					// Cell t1 of square t sits at row (t - t%3) + t1/3 and column 3*(t%3) + t1%3.
					if (dms[(t-t%3)+(t2/3)][3*(t%3)+(t2%3)]==dms[(t-t%3)+(t1/3)][3*(t%3)+(t1%3)]) return false;
				}
			}
		}
	    return true;
	}

	/**
	 * Packs each row that still has empties into consecutive slots. dspr holds the row's open
	 * digits, spcr the columns of its empties, and gm its row number, its empty count and that
	 * count's factorial; allRowScan uses the factorial as the number of orders to try.
	 */
	void buildParm() {
		// 为逐行尝试求解作准备:收集各含空格行的待填数字和空格位置,并记录各行空格数及其阶乘

		for (int i = 0; i < 9; i++) {
			for (int j = 0; j < 9; j++) {
				dspr[i][j] = spcr[i][j] = 0; // dspr--各行的dsprn空格值序列;spcr对应的空格所在列
			}
		}
		// c counts rows with empties, so slot c of dspr and spcr lines up with slot c of gm.
		int c = 0, m, n, k;
		for (int i = 0; i < 9; i++) {
			if (rnctr[i] == 0) {
				continue; // no space in the row;
			}
			// have space(s) in the row;
			for (m = 0, k = 0; k < 9; k++) {
				if (dsprn[i][k] == 0) {
					continue;
				}
				dspr[c][m++] = dsprn[i][k];
			}
			for (n = 0, k = 0; k < 9; k++) {
				if (dms[i][k] <= 0) {
					spcr[c][n++] = k;
				}
			}
			c++;
		}
		// gm slots are assigned in the same ascending row order as dspr and spcr above.
		sprows = 0;
		for (int i = 0; i < 9; i++) {
			if (rnctr[i] == 0) {
				continue; // no space in the row
			}
			// have space(s) in the row
			gm[sprows][0] = i;
			gm[sprows][1] = rnctr[i];
			// Number of orders of the open digits over the row's empties; for example, four
			// empties give 24.
			switch (rnctr[i]) {
			case 1:
				gm[sprows][2] = 1;
				break;
			case 2:
				gm[sprows][2] = 2;
				break;
			case 3:
				gm[sprows][2] = 6;
				break;
			case 4:
				gm[sprows][2] = 24;
				break;
			case 5:
				gm[sprows][2] = 120;
				break;
			case 6:
				gm[sprows][2] = 720;
				break;
			case 7:
				gm[sprows][2] = 5040;
				break;
			case 8:
				gm[sprows][2] = 40320;
				break;
			case 9:
				gm[sprows][2] = 362880;
				break;
			}
			sprows++;
		}
		return;

	}

	/**
	 * Called by the row searches once every packed row has been placed. It builds the 81-digit
	 * string and stores it in ss and ansarray when DMSTools.finds does not find it among the first
	 * ssctr answers. Past the end of ss the answer goes only to ansarray, while ssctr still counts
	 * it.
	 */
	void oneans() {
		// 达成了一个解,处理过程
		String s = "";
		for (int i = 0; i < 9; i++) {
			for (int j = 0; j < 9; j++) {
				s += dms[i][j];
			}
		}
		// 只有不存在该答案才加入该答案
		int m = DMSTools.finds(ss, ssctr, s);
		if (m == -1) {
			if (ssctr < ss.length) {
				ss[ssctr] = s;
			}
			ansarray.add(s);
			ssctr++;
		}

		wrtdms = false; // 记录到文件,数据采集模式
		if (wrtdms) {
			DataOutputStream dout;
			try {
				dout = new DataOutputStream(new BufferedOutputStream(
						new FileOutputStream("E:\\数独题库\\九字题库\\九字标准数独\\数字魔方.dat",
								true)));
				int i, j;
				for (i = 0; i < 9; i++) {
					m = 0;
					for (j = 0; j < 9; j++) {
						m = m * 10 + dms[i][j];
					}
					dout.writeInt(m);
				}
				dout.close();
			} catch (IOException e) {
				System.out.println("Error 1: " + e);
				System.exit(1);
			}
		}

		if (onlyoneans) {
			return;
		}

		return;
	}

	/**
	 * Copies rows gm[k..sprows-1] back from dm0. A deeper level then restarts from the pre-search
	 * values, while the rows of shallower levels keep their current order.
	 */
	void resetRowFrom(int k) {
		// 恢复从gm[k]开始的所有dm0中的dms记录
		int i, j;
		for (int w = k; w < sprows; w++) {
			i = gm[w][0];
			for (j = 0; j < 9; j++) {
				dms[i][j] = dm0[i][j]; // 回复该行
			}
		}
		return;

	}

	/**
	 * Diagnostic dump. It prints the grid and tables, rebuilds the trial tables, then lists each
	 * naked pair and triple and each two- and three-digit cell record.
	 */
	void test() {
		printDMS0();
		genParmValue2();
		for (int m = 0; m < ds2c; m++) {
			int da = ds2ary[m][0];
			int db = ds2ary[m][1];
			int ia = ds2ary[m][2];
			int ja = ds2ary[m][3];
			int ib = ds2ary[m][4];
			int jb = ds2ary[m][5];
			System.out.println("da,db = " + da + " " + db
					+ ", two points = (" + ia + "," + ja + ") , (" + ib + "," + jb
					+ ").");
		}
		for (int m = 0; m < ds3c; m++) {
			int da = ds3ary[m][0];
			int db = ds3ary[m][1];
			int dc = ds3ary[m][2];
			int ia = ds3ary[m][3];
			int ja = ds3ary[m][4];
			int ib = ds3ary[m][5];
			int jb = ds3ary[m][6];
			int ic = ds3ary[m][7];
			int jc = ds3ary[m][8];
			System.out.println("da,db,dc = " + da + " " + db + " " + dc
					+ ", three points = (" + ia + "," + ja + ") , (" + ib + "," + jb
					+ ") , (" + ic + "," + jc + ").");
		}
		for (int m = 0; m < d2sc; m++) {
			// restore() resets dms from dm0 before each record; dm1 and dm2 are only copied here,
			// never printed.
			restore();
			for (int i = 0; i < 9; i++) {
				for (int j = 0; j < 9; j++) {
					dm1[i][j] = dm0[i][j];
				}
			}
			int da = d2sary[m][0];
			int db = d2sary[m][1];
			int ia = d2sary[m][2];
			int ja = d2sary[m][3];
			System.out.println("da,db = " + da + " " + db
					+ ", one points = (" + ia + "," + ja + ").");
		}
		for (int m = 0; m < d3sc; m++) {
			restore();
			for (int i = 0; i < 9; i++) {
				for (int j = 0; j < 9; j++) {
					dm1[i][j] = dm2[i][j] = dm0[i][j];
				}
			}
			int da = d3sary[m][0];
			int db = d3sary[m][1];
			int dc = d3sary[m][2];
			int ia = d3sary[m][3];
			int ja = d3sary[m][4];
			System.out.println("da,db,dc = " + da + " " + db + " " + dc
					+ ", one points = (" + ia + "," + ja + ").");
		}
		return;
	}

	/**
	 * Sorts a copy of rnctr into ascending order with the same exchange sort used in
	 * genParmValue2, moving row numbers along in rowc. Rows with no empties come first.
	 */
	void sortrow() {

		// 对行按空格数从少到多进行排序,rowc保存他们的行号
		int[] wk = new int[9];

		for (int i = 0; i < 9; i++) {
			wk[i] = rnctr[i];
			rowc[i] = i;
		}

		for (int i = 1; i < 9; i++) {
			for (int j = 0; j < i; j++) {
				if (wk[j] > wk[i]) {
					int tmp = wk[j];
					wk[j] = wk[i];
					wk[i] = tmp;
					tmp = rowc[j];
					rowc[j] = rowc[i];
					rowc[i] = tmp;
				}
			}
		}
	}

	// 默认按最高级别6求解
	public int[][] getAnswer() {
		// Runs every level, including the row permutation search.
		return getAnswer(6);
	}

	/**
	 * Solves dms level by level and stops at the first level that fills the grid or at lvl. Levels
	 * 1-3 are the rule groups, 4 alternates RuleGroup910 with group 3, 5 tries placements from the
	 * trial tables, and 6 tries digit orders row by row. Returns dms or, once an answer is stored,
	 * a grid rebuilt from ss[0] by DMS.restoreDMS.
	 */
	public int[][] getAnswer(int lvl) {
		wrt4 = false;
		ssctr = 0; // 以免非第一次时起作用
		want = 0;
		spstr = "";

		// ltctr holds the empty count before a round, so a round that fills nothing can be
		// detected.
		int ltctr = tctr;
		// An invalid game, or lvl 0, comes back as dms unchanged.
		if (haveerror) {
			return dms;
		}
		if (lvl == 0) {
			return dms;
		}

		topnum = 100;
		// topnum caps how many answers the row scan collects before it returns.
		if (onlyoneans) {
			topnum = 1;
		}

		for (int i = 0; i < ss.length; i++) {
			ss[i] = "";
		}
		// Each slot gets a new empty list, one per answer that can be stored.
		for (int i = 0; i < allsteps.length; i++) {
			allsteps[i] = new ArrayList();
			allsteps[i].clear(); // 清空单元
		}

		// An already full grid is stored as the only answer without running any rule.
		if (tctr == 0) {
			str = "";
			for (int i = 0; i < 9; i++) {
				for (int j = 0; j < 9; j++) {
					str = str + dms[i][j];
				}
			}
			ss[0] = str;
			ssctr = 1;
			return dms;
		}

		steps.clear();
		conflict = false;
		for (int i = 0; i < kt.length; i++) {
			kt[i] = 0; // 清空单元
		}
		// The tables are rebuilt here because an earlier call may have left them describing
		// another state.
		genParmValue(); // 得到了重要参数值
		octr = tctr;

		// 常规规则组
		step = 1;
		steps.clear();
		diffLevel = 0;
		loop = 0;
		// kt[0] records the starting empty count, and loop then points at the next free slot.
		kt[loop++] = tctr;

		diffLevel = 1;
		// Each group re-runs the lower groups first, so level n covers every rule up to n.
		ruleGroup1();
		if (tctr == 0) { // 更新后达成
			return dms;
		}
		if (lvl <= 1) {
			return dms;
		}

		diffLevel = 2;
		ruleGroup2();
		if (tctr == 0) { // 更新后达成
			return dms;
		}
		if (lvl <= 2) {
			return dms;
		}

		diffLevel = 3;
		ruleGroup3();
		if (tctr == 0) { // 更新后达成
			return dms;
		}
		if (lvl <= 3) {
			return dms;
		}

		// Snapshot for level 4: dm0, step0, loop0 and stepn are what restore() rewinds to.
		for (int i = 0; i < 9; i++) {
			for (int j = 0; j < 9; j++) {
				dm0[i][j] = dms[i][j]; // dm0用于解唯一结果的保存
			}
		}
		step0 = step;
		loop0 = loop;
		stepn = new ArrayList();
		stepn.addAll(steps);

		diffLevel = 4;
		wrt4 = false;
		havefill = true;
		RuleGroup910 r910 = new RuleGroup910();
		r910.first = true;

		r910.onlyoneans = onlyoneans;

		// Each round hands the grid and step counter to RuleGroup910, copies back its grid, steps
		// and step counter, rebuilds the tables and runs group 3. The loop stops after a round in
		// which RuleGroup910 left tctr unchanged.
		while (havefill && !forcetest) {
			ltctr = tctr;
			r910.newGame(dms, step);
			r910.fortest = ftest;
			r910.getAnswer();
			for (int i = 0; i < 9; i++) {
				for (int j = 0; j < 9; j++) {
					dms[i][j] = r910.dms[i][j];
				}
			}
			steps.addAll(r910.steps);
			step = r910.step;
			genParmValue();

			// An unchanged count means RuleGroup910 added nothing; group 3 still runs once below
			// before the loop ends.
			if (tctr == ltctr) {
				havefill = false;
			}

			ruleGroup3();

			// A full grid is validated here and stored before returning.
			if (tctr == 0) {
				if (checkAns()) {
					ssAdd(str);
				}
				return dms;
			}
		}

		if (tctr == 0) {
			return dms;
		}
		if (lvl <= 4) {
			return dms;
		}

		// A new snapshot replaces the level-4 one, so restore() in levels 5 and 6 returns to the
		// grid that level 4 ended with.
		for (int i = 0; i < 9; i++) {
			for (int j = 0; j < 9; j++) {
				dm0[i][j] = dms[i][j]; // dm0用于解唯一结果的保存
			}
		}
		step0 = step;
		loop0 = loop;
		stepn = new ArrayList();
		stepn.addAll(steps);

		diffLevel = 5;
		// genParmValue2 reads the counters and tables, so genParmValue has to run first.
		genParmValue();
		genParmValue2();
		// Capacity of oneoneary, one slot per oneoneExist call the procedures can make: four per
		// pair record, two per two-way record, three per three-way record. For example, ds2c=3,
		// d2sc=2, s2dc=4, d3sc=1, s3dc=0 gives 12 + 12 + 3 = 27.
		ttt = 4 * ds2c + 2 * (d2sc + s2dc) + 3 * (d3sc + s3dc);
		oneoneary = new int[ttt];
		oneonectr = 0;

		// 双数组方法
		twoAndTwoProc();
		// With onlyoneans set and no forced testing, the first stored answer ends the search.
		if (ssctr == 1 && onlyoneans && !forcetest) {
			return DMS.restoreDMS(ss[0]);
		}

		// Each stage leaves dms in the state of its last trial, so restore() is called between
		// stages.
		restore();

		twoAndOneProc();
		if (ssctr == 1 && onlyoneans && !forcetest) {
			return DMS.restoreDMS(ss[0]);
		}
		restore();

		restore();

		oneDtwoSProc();
		if (ssctr == 1 && onlyoneans && !forcetest) {
			return DMS.restoreDMS(ss[0]);
		}

		thrAndOneProc();
		if (ssctr == 1 && onlyoneans && !forcetest) {
			return DMS.restoreDMS(ss[0]);
		}

		restore();

		oneDthrSProc();
		if (ssctr == 1 && onlyoneans && !forcetest) {
			return DMS.restoreDMS(ss[0]);
		}

		restore();

		thrAndThrProc();
		if (ssctr == 1 && onlyoneans && !forcetest) {
			return DMS.restoreDMS(ss[0]);
		}

		// Several distinct answers have already been found, and the first one is returned.
		if (ssctr > 1) {
			return DMS.restoreDMS(ss[0]);
		}
		restore();

		// With exactly one answer, the row scan runs over the restored grid and adds any answer it
		// finds through oneans; then ss[0] is returned.
		if (ssctr == 1) {
			allRowScan();
			return DMS.restoreDMS(ss[0]);
		}

		if (lvl <= 5) {
			return dms;
		}

		diffLevel = 6;
		// 按空格数从少到多的顺序处理各行
		sortrow();
		// Rows are tried in rowc order, and only those with at least four empties. The first row
		// whose permutation search stores an answer ends the loop.
		for (int z = 0; z < 9; z++) {
			restore();
			if (rnctr[rowc[z]] >= 4) {
				rowProc(rowc[z]);
				if (ssctr > 0) {
					break;
				}
			}
		}

		if (onlyoneans && ssctr > 0) {
			return DMS.restoreDMS(ss[0]);
		}

		// The count is cleared so that the row scan below collects its answers from slot 0.
		ssctr = 0;

		restore();

		// 恢复已知的数据后扫描所有行
		allRowScan();

		if (ssctr > 0) {
			return DMS.restoreDMS(ss[0]);
		}

		// No answer at any level: the grid is rewound to the level-5 snapshot and returned.
		restore();

		return dms;

	}

	/**
	 * Rebuilds stored answer n. An out-of-range n falls back to answer 0, and with no answers an
	 * all-zero grid is returned after a console message.
	 */
	int[][] getNthAnswer(int n) {
		int[][] d = new int[9][9];
		int m = n;
		int i, j;
		if (ssctr == 0) {
			for (i = 0; i < 9; i++) {
				for (j = 0; j < 9; j++) {
					d[i][j] = 0;
				}
			}
			System.out.println("the SUDOKU has not answer!");
			return d;
		}

		if (n < 0 || n >= ssctr) {
			m = 0;
		}
		return DMS.restoreDMS(ss[m]);
	}

	// 判断是否具有错误
	boolean foundError() {
		// Returns true as soon as any row, then any column, then any square holds a digit more
		// than once. Zeros are skipped, so a partly filled grid can pass. The trial procedures
		// call it right after placing their trial digits.
		int[] wkn = new int[9]; // 临时统计各数字出现次数的数组

		int i, j, s, t, k;

		// 判断行是否含有错误数据
		for (i = 0; i < 9; i++) {
			for (k = 0; k < 9; k++) {
				wkn[k] = 0;
			}
			for (j = 0; j < 9; j++) {
				if (dms[i][j] != 0) {
					wkn[dms[i][j] - 1]++;
				}
			}
			for (k = 0; k < 9; k++) {
				if (wkn[k] > 1) {
					return true;
				} // 该行数字不只有一个了,故错误
			}
		}

		// 判断列是否含有错误数据
		for (j = 0; j < 9; j++) {
			for (k = 0; k < 9; k++) {
				wkn[k] = 0;
			}
			for (i = 0; i < 9; i++) {
				if (dms[i][j] != 0) {
					wkn[dms[i][j] - 1]++;
				}
			}
			for (k = 0; k < 9; k++) {
				if (wkn[k] > 1) {
					return true;
				} // 该列数字不只有一个了,故错误
			}
		}

		// 判断宫是否含有错误数据
		for (s = 0; s < 9; s++) {
			for (k = 0; k < 9; k++) {
				wkn[k] = 0;
			}
			for (t = 0; t < 9; t++) {
				// Cell t of square s, with the same mapping genParmValue2 uses.
				i = (s - (s) % 3) + t / 3;
				j = 3 * ((s) % 3) + t % 3;
				if (dms[i][j] > 0) {
					wkn[dms[i][j] - 1]++;
				}
			}

			for (k = 0; k < 9; k++) {
				if (wkn[k] > 1) {
					return true;
				} // 该宫数字不只有一个了,故错误
			}
		}

		return false;

	}

	/**
	 * Repeats passes until one fills nothing. A pass runs the A rules for every row, square and
	 * column, then the B rules for squares, rows and columns. A full grid after any B family is
	 * validated and stored, and each pass logs tctr into kt.
	 */
	void ruleGroup0() {

		while (true) {
			if (tctr <= 0) {
				return;
			}
			// kt[]是环状数组,到达末尾时从头开始
			if (loop >= kt.length) {
				// The ring wraps by carrying the last recorded count into slot 0, so kt[loop-1]
				// always holds the latest value.
				kt[0] = kt[loop - 1];
				loop = 1;
			}

			// t0 is the empty count at the start of the pass; if the count is unchanged after the
			// pass, the loop ends.
			int t0 = tctr;

			// 最常规处理 规则A求解
			for (int z = 0; z < 9; z++) {
				ruleAr(z); // 行数字关联法
			}
			for (int z = 0; z < 9; z++) {
				ruleAs(z); // 宫数字关联法
			}
			for (int z = 0; z < 9; z++) {
				ruleAc(z); // 列数字关联法
			}

			for (int z = 0; z < 9; z++) {
				ruleBs(z); // 宫数字唯一位法
			}
			if (tctr == 0) {
				if (checkAns()) {
					ssAdd(str);
				}
				return;
			}

			for (int z = 0; z < 9; z++) {
				ruleBr(z); // 行数字唯一位法
			}
			if (tctr == 0) {
				if (checkAns()) {
					ssAdd(str);
				}
				return;
			}

			for (int z = 0; z < 9; z++) {
				ruleBc(z); // 列数字唯一位法
			}
			if (tctr == 0) {
				if (checkAns()) {
					ssAdd(str);
				}
				return;
			}

			// 记录本轮结束后的空格数
			kt[loop] = tctr;
			loop++;
			if (tctr != t0) {
				continue; // 本轮有更新则继续循环
			} else {
				break;
			}
		}
		return;
	}

	/**
	 * Runs group 0 to exhaustion, then one position-chain step, repeating while that step fills a
	 * cell. This ring wraps five slots before its end.
	 */
	void ruleGroup1() {

		while (true) {
			if (tctr <= 0) {
				return;
			}
			if (loop >= kt.length - 5) {
				kt[0] = kt[loop - 1];
				loop = 1;
			}

			ruleGroup0(); // 常规处理方法

			// t1 is taken after group 0, so only the chain step decides whether to repeat.
			int t1 = tctr;

			rule1OneStep(); // 位链方法
			if (tctr == 0) {
				if (checkAns()) {
					ssAdd(str);
				}
				return;
			}

			kt[loop] = tctr;
			loop++;

			if (tctr != t1) {
				continue; // 本轮有更新则继续循环
			} else {
				break;
			}
		}
		return;
	}

	/**
	 * Same pattern one level up: group 1 to exhaustion, then one step of the row/column-square
	 * rules, repeating while that step fills.
	 */
	void ruleGroup2() {

		while (true) {
			if (tctr <= 0) {
				return;
			}
			if (loop >= kt.length) {
				kt[0] = kt[loop - 1];
				loop = 1;
			}

			ruleGroup1();
			if (tctr == 0) {
				if (checkAns()) {
					ssAdd(str);
				}
				return;
			}

			int t2 = tctr;

			rule2OneStep();

			if (tctr == 0) {
				if (checkAns()) {
					ssAdd(str);
				}
				return;
			}

			kt[loop] = tctr;
			loop++;

			if (tctr != t2) {
				continue; // 本轮有更新则继续循环
			} else {
				break;
			}
		}
		return;
	}

	/**
	 * Top group: group 2 to exhaustion, then one step of the F and G rules, repeating while that
	 * step fills. ruleGroupAll and every trial use this entry point.
	 */
	void ruleGroup3() {

		while (true) {
			if (tctr <= 0) {
				return;
			}
			if (loop >= kt.length) {
				kt[0] = kt[loop - 1];
				loop = 1;
			}
			ruleGroup2();

			int t3 = tctr;

			rule3OneStep(); // 过独链6个方法
			if (tctr == 0) {
				if (checkAns()) {
					ssAdd(str);
				}
				return;
			}

			kt[loop] = tctr;
			loop++;

			if (tctr != t3) {
				continue; // 本轮有更新则继续循环
			} else {
				break;
			}
		}
		return;
	}

	// ruleGroup3包含了所有常规规则组

	void ruleGroupAll() {
		ruleGroup3();
		return;
	}

	/**
	 * Runs group 3 on fresh tables and, if the grid is still open, snapshots it. It then
	 * alternates RuleGroup910 with group 3 the same way level 4 of getAnswer does, here always
	 * with onlyoneans false.
	 */
	void ruleGroupAllA() {
		genParmValue();
		ruleGroup3();

		if (tctr == 0) {
			return;
		}

		for (int i = 0; i < 9; i++) {
			for (int j = 0; j < 9; j++) {
				dm0[i][j] = dms[i][j]; // dm0用于解唯一结果的保存
			}
		}
		step0 = step;
		loop0 = loop;
		stepn = new ArrayList();
		stepn.addAll(steps);

		havefill = true;
		RuleGroup910 r910 = new RuleGroup910();
		r910.first = true;

		r910.onlyoneans = false;

		while (havefill && !forcetest) {
			int ltctr = tctr;
			r910.newGame(dms, step);
			r910.fortest = ftest;

			r910.getAnswer();

			for (int i = 0; i < 9; i++) {
				for (int j = 0; j < 9; j++) {
					dms[i][j] = r910.dms[i][j];
				}
			}

			steps.addAll(r910.steps);
			step = r910.step;
			genParmValue();

			if (tctr == ltctr) {
				havefill = false;
			}

			ruleGroup3();

			if (tctr == 0) {
				return;
			}

		}

		return;
	}

	/**
	 * Tries the C rules row by row, then column by column, then square by square. It returns at
	 * the first call that lowers tctr, so the caller re-runs the simpler rules on the new grid.
	 */
	void rule1OneStep() {
		// 位链方法,一旦填入数字就返回

		if (tctr == 0) {
			return;
		}
		int ctr = tctr;

		for (int z = 0; z < 9; z++) {
			ruleCr(z); // 行位单链方法
			if (tctr < ctr) {
				return;
			}
		}
		for (int z = 0; z < 9; z++) {
			ruleCc(z); // 列位单链方法
			if (tctr < ctr) {
				return;
			}
		}
		for (int z = 0; z < 9; z++) {
			ruleCs(z); // 宫位单链方法
			if (tctr < ctr) {
				return;
			}
		}

		return;

	}

	/**
	 * Same early-return order for the D and E rules: rows, then columns, each paired with squares.
	 */
	void rule2OneStep() {
		// 行列与宫关联的4个方法,一旦填入数字就返回

		if (tctr == 0) {
			return;
		}
		int ctr = tctr;

		for (int z = 0; z < 9; z++) {
			ruleDrs(z);
			if (tctr < ctr) {
				return;
			}
		}
		for (int z = 0; z < 9; z++) {
			ruleDcs(z);
			if (tctr < ctr) {
				return;
			}
		}
		for (int z = 0; z < 9; z++) {
			ruleErs(z);
			if (tctr < ctr) {
				return;
			}
		}
		for (int z = 0; z < 9; z++) {
			ruleEcs(z);
			if (tctr < ctr) {
				return;
			}
		}
		return;

	}

	/**
	 * Same early-return order for the six F and G rules.
	 */
	void rule3OneStep() {
		// 过独链6个方法,一旦填入数字就返回

		if (tctr == 0) {
			return;
		}
		int ctr = tctr;

		for (int z = 0; z < 9; z++) {
			ruleFr(z); // 行关联方法
			if (tctr < ctr) {
				return;
			}
		}
		for (int z = 0; z < 9; z++) {
			ruleFc(z); // 列关联方法
			if (tctr < ctr) {
				return;
			}
		}
		for (int z = 0; z < 9; z++) {
			ruleFs(z); // 宫关联方法
			if (tctr < ctr) {
				return;
			}
		}
		for (int z = 0; z < 9; z++) {
			ruleGs(z); // 宫关联匹配法
			if (tctr < ctr) {
				return;
			}
		}
		for (int z = 0; z < 9; z++) {
			ruleGrs(z); // 行关联匹配法
			if (tctr < ctr) {
				return;
			}
		}
		for (int z = 0; z < 9; z++) {
			ruleGcs(z); // 列关联匹配法
			if (tctr < ctr) {
				return;
			}
		}

		return;

	}

	/**
	 * Fills the last empty cell of square s with the square's only open digit, then lets the
	 * affected row and column finish themselves. It sets conflict and stops when that digit is
	 * already used in the cell's row or column.
	 */
	void ruleAs(int s) {
		// --宫数字关联法--
		// 规则-宫剩唯一空格时填数

		if (conflict) {
			return;
		}
		if (snctr[s] != 1) {
			return;
		}

		int m = s - s % 3; // s所在宫的第1行
		int n = 3 * (s % 3); // s所在宫的第1列
		int i, j, k;

		for (i = m; i < m + 3; i++) {
			for (j = n; j < n + 3; j++) {
				if (dms[i][j] != 0) {
					continue;
				} // 非空格
				for (k = 0; k < 9; k++) {
					if (dspsn[s][k] == 0) {
						continue;
					} // 该数字已在宫内

					// 宫内尚缺的数字在该行或该列也必须尚缺,
					// 否则为冲突-即已经不可能有解
					if ((dsprn[i][k] == 0) || (dspcn[j][k] == 0)) {
						conflict = true;
						return;
					}

					int d = dspsn[s][k];
					dms[i][j] = d;
					dspsn[s][d - 1] = 0;
					snctr[s]--;
					dsprn[i][d - 1] = 0;
					rnctr[i]--;
					dspcn[j][d - 1] = 0;
					cnctr[j]--;
					tctr--;

					steps.add(new FillStep(step++, i, j, "As", d));

					// Filling one cell can leave its row or column with a single empty, so the
					// matching A rule runs at once. The rules call each other, and each call
					// either fills a cell or returns.
					if (rnctr[i] == 1) {
						ruleAr(i); // 行数字关联法
					}
					if (cnctr[j] == 1) {
						ruleAc(j); // 列数字关联法
					}
				}
			}
		}

		return;
	}
    
    /**
     * Row counterpart of ruleAs: the single empty of row s takes the row's only open digit, unless
     * that digit is used in the cell's column or square, which sets conflict.
     */
    void ruleAr(int s) {
        int d = 0;
        int m;
        if(conflict) return;
        if(rnctr[s] != 1) return;
        for(int j=0; j<9; j++) {
            // 以前に数値が入力されていないことの確認の為の登行(j)列(s)チェックである。
            if(dms[s][j] != 0) continue;
            // Square of cell (s, j); for s = 4, j = 7 that is 4 - 1 + 2 = 5.
            m = s - s % 3 + j / 3;
            for(int k = 0; k<9; k++) {
	            if(dsprn[s][k] == 0) continue;
	            // ここに来た時には入力数（k）に対する状態の確認の意味
	            if(dspsn[m][k] == 0 || dspcn[j][k] == 0) {
	                conflict = true;
	                return;
	            }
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
	            // Cascades into the column and square rules when either is left with one empty.
	            if(cnctr[j] == 1) ruleAc(j);
	            if(snctr[m] == 1) ruleAs(m);
            }
        }
    }
    
    /**
     * Column counterpart: the only empty of column s takes the column's only open digit, or
     * conflict is set when the digit is already in the cell's row or square.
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
            // Square of cell (i, s): the band's first square plus s/3.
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
     * Hidden single in square s. For each open digit, the empties where the digit is used in the
     * row or column are counted in ac, and when all but one are blocked the remaining cell gets
     * the digit. Example: with three empties, digit 7 blocked by the rows of two of them gives ac
     * = 2 = 3 - 1, so the third takes 7.
     */
    void ruleBs(int s) {
        int d, i, j, k, m, n, ac, spi, spj, ltctr;
        int[] dsp = new int[9];

        if(conflict) return;
        if(snctr[s] == 1) {
            ruleAs(s);
        }
        // A square with no empties has nothing to place.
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
	                // spi and spj keep the last unblocked cell, which is the only one when the
	                // count test below passes.
	                if (dsprn[i][k] != 0 && dspcn[j][k] != 0) {
	                    spi=i; 
	                    spj=j;
	                }
	                else 
	                    ac++;
	            }
            }
            // If the digit fits nowhere, ac equals snctr[s] and nothing is filled.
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
	            // A cascade fill changed the tables that the digit loop reads, so the method
	            // returns rather than continue.
	            if (tctr < ltctr) return;
            }
        }
    }
    
    /**
     * Hidden single limited to the digits in dspd and to the empties of square s not listed in the
     * paired skpi/skpj arrays. ct is the number of cells those digits are known to occupy. A digit
     * blocked in all but one of those cells goes to the last one, labelled with the current rules
     * prefix. ct and the digit are then removed before the next digit.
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
	                       t = 0;
	                       break;
	                    }
	                }
	                // A listed cell sets t to 0 before the break, so t == 0 afterwards marks it as
	                // skipped; an unmatched search ends with t == 9.
	                if (t == 0) continue; 
	                if (dsprn[i][k] != 0 && dspcn[j][k] != 0) {
	                    spi=i; 
	                    spj=j;
	                }
	                else
	                    ac++;
	            }
            }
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
	            // After each fill the grid is checked for repeats, and the method stops if one
	            // appears.
	            if(foundError()) return;
                // Each placed digit shrinks the group by one cell, so the next digit is tested
                // against one fewer.
                ctr--;
                dsp[k] = 0;
            } 
        }
    }
    
    /**
     * Hidden single in row s: a digit whose column or square blocks every empty but one is placed
     * in that one.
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
                // Square of cell (s, j), needed for the block test.
                m = s - s % 3 + j / 3;
                if (dspcn[j][k] != 0 && dspsn[m][k] != 0) spj=j; else ac++;
            }
            // ac counts blocked empties; with rnctr[s] - 1 of them blocked, exactly one place is
            // left.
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
    
    /**
     * Row version of similarRuleBs. It uses only the digits in dspd and only the columns of row s
     * not listed in skpj, with ct as the number of remaining cells. A 10 in skpj never matches a
     * column and marks an unused slot.
     */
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
     * Hidden single in column s, mirroring ruleBr with row and square as the blocking units.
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
                // Square of cell (i, s).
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

    /**
     * Column version of similarRuleBs; rows listed in skpi are left out of the count.
     */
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
     * Naked single inside square s. For each empty cell, the square's open digits are narrowed by
     * the cell's row and column, and a cell left with exactly one digit is filled. The label names
     * the smaller unit: Cc when the column has fewer empties than the square and no more than the
     * row, and Cr under the matching row test, which is applied last and wins.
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
	            // ctr starts at the square's open-digit count and drops once for each digit
	            // blocked at this cell.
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
	            if (ctr != 1) continue;
	            rules = "Cs";
	            // Example: a square with 5 empties whose column and row each have 2 gets Cc and
	            // then Cr, so the step reads Cr.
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
    
    /**
     * Naked single among the digits in dspd for square s, leaving out the paired skipi/skipj
     * cells. ct must equal the number of nonzero entries in dspd, because each cell's count starts
     * from it. Each fill removes its digit from dspw and lowers ct0, so later cells see the
     * smaller set.
     */
    void similarRuleCs(int s, int ct, int[] dspd, int[] skipi, int[] skipj) {
        int i, j, m, n, k, d, t, ctr, ltctr, ct0;
        int[] dsp = new int[9]; 
        int[] dspw = new int[9]; 

        if(conflict) return;
        if(ct == 0) return;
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
	            // Each cell starts from the current, already shrunken set and its size.
	            ctr = ct0;
                d = 0;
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
                // A count of one with no digit found means the set was inconsistent, so the method
                // stops.
                if (d == 0) 
                    return;
                ct0--;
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
     * Naked single in row s. Each empty cell keeps the row's open digits still allowed by its
     * column and square, and a cell left with one digit is filled.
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
            // k takes the last remaining digit; with ctr == 1 it is the only one.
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
	            // Label choice as in ruleCs, with the row as the default unit and the square test
	            // applied last.
	            rules = "Cr";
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
     * Naked single in row s over the digits in the parameter dspr, which hides the field of the
     * same name, skipping the columns in skc. ctr is the size of that digit set. Each fill drops
     * its digit and lowers ct, and the method stops once every listed digit has been placed.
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
            // Each column starts from the current digit set; ct0 counts the digits that survive
            // its column and square.
            ct0 = ct;
            d = 0;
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
                dsp[d-1] = 0;
                if (ct == 0) return; 
            }
        }
    }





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
      m = (i-(i%3))+(c/3);
      for (t=0; t<9; t++) {
        d[t] = dspcn[c][t];
      }
      // ct counts the column's open digits that survive this cell's row and square, and t then
      // holds the last survivor.
      ct = cnctr[c];
      for (t=0; t<9; t++) {
        if (d[t]==0) continue;
        if (dsprn[i][t]==0 || dspsn[m][t]==0) {  //conflict
          d[t] = 0; ct--;
        }
      }
      t=0;
      for (k=0; k<9; k++) if(d[k]!=0) t=d[k];
      if (ct==1) {
        if (t==0) {
          conflict = true;
          return;
        }
        // Label choice mirrors ruleCs, with the column as the default unit.
        rules = "Cc";
        if (rnctr[i] < cnctr[c] && rnctr[i] <= snctr[m]) rules = "Cr";
        if (snctr[m] < cnctr[c] && snctr[m] <= rnctr[i]) rules = "Cs";
        dms[i][c] = t;
        dspsn[m][t-1] = 0; snctr[m]--;
        dspcn[c][t-1] = 0; cnctr[c]--;
        dsprn[i][t-1] = 0; rnctr[i]--;
        tctr--;
        steps.add(new FillStep(step++,i,c,rules,t));
        ltctr = tctr;
        if (rnctr[i]==1) ruleAr(i);
        if (cnctr[c]==1) ruleAc(c);
        if (snctr[m]==1) ruleAs(m);
        if (tctr<ltctr) return;
      }
    }
  }
//.....................................................................
  void similarRuleCc(int c, int ctr, int[] dspc, int[] skr) {
    // Column version of similarRuleCr: only the digits in dspc, rows in skr skipped, and ctr as
    // the size of the digit set. It stops once ctr reaches 0.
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
        // A break here leaves t below 9 for a listed row, so the test after the loop is t < 9.
        if (i==skr[t]) break;
      }
      if (t<9) continue;  //row i is skipped
      m = (i-(i%3))+(c/3);
      ct=ctr;
      d=0;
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
        steps.add(new FillStep(step++,i,c,rules+"Cc",d));
        ltctr=tctr;
        if (rnctr[i]==1) ruleAr(i);
        if (cnctr[c]==1) ruleAc(c);
        if (snctr[m]==1) ruleAs(m);
        if (tctr<ltctr) return;
        ctr--;
        dsp[d-1]=0;
        if (ctr==0) return;
      }
    }
  } //similarRuleCc
//=============================================================================
  void ruleDrs(int r) {
    // Row-square overlap for row r. For each square s that holds empties of row r, the digits open
    // in both the row and the square are collected. When their number equals the row's empties
    // inside s, those cells are reserved for exactly those digits. The row's other digits must
    // then go outside s, the square's other digits off row r, and the shared digits into the
    // overlap; each group is handed to the restricted B and C rules.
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
    // Position arrays are rebuilt for each s, because an earlier square may already have filled
    // cells.
    for (s=0; s<9; s++) {  //s=0,1,...,6,7,8
      for (m=0; m<9; m++) {
        snspc[m] = 0;
        spcol[m] = 10;
          for (n=0; n<9; n++) snj[m][n] = 10;
      }
      for (j=0; j<9; j++) {
        if (dms[r][j]==0) {
          spcol[j] = j;
          // snj[m][j] = j marks an empty of row r in square m; 10 means there is none.
          m = (r - (r%3)) + (j/3); // square number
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
          // A nonzero equal entry means the digit is open in both the row and the square, since
          // every slot holds either 0 or its own digit.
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
          if(spcol[k]!=skrsc[k]) skc2s[k] = spcol[k];
          m = (s-(s%3))+(k/3);
          n = 3*(s%3)+(k%3);
          if (dms[m][n]==0&&m!=r) {
            sks2r[k]=m;
            sks2c[k]=n;
          }
        }
        if (smctr==snspc[s]) {
          sa=s+1;
          // Example label: row 0, square 1 and shared digits 3 and 7 give Drs12d37.
          rules="Drs"+ra+sa+"d";
          for (t = 0; t<9; t++) {
            if(dsprs1[t]>0) rules += dsprs1[t];
          }
          ltctr=tctr;
//remove dspr2, at rnctr[r]-smctr, by Cr, Br and skipc
          ct = rnctr[r]-smctr;
          // Row digits not shared with s go to the rnctr[r] - smctr row empties outside the
          // overlap.
          if (ct>0) {
            similarRuleBr(r,ct,dspr2s,skrsc);
            if (tctr==ltctr) similarRuleCr(r,ct,dspr2s,skrsc);
          }
          // tctr never exceeds ltctr, so this branch runs only when the row step filled nothing.
          if (tctr>=ltctr) {
//remove dsps2, at snctr[s]-smctr, by Bs, Cs and skipr
            ct = snctr[s]-smctr;
            // Square digits not shared with the row go to the square's empties off row r, with the
            // overlap skipped.
            if (ct>0&&ct!=snctr[s]) {
              similarRuleBs(s,ct,dsps2,skrsr,skrsc);
              if (tctr==ltctr) similarRuleCs(s,ct,dsps2,skrsr,skrsc);
            }
            if (tctr<ltctr) continue;
//remove dsprs1, at smctr, Br,skipc, Bs,skipi, skipj to remove sp2
            ct = smctr;    //smctr=dspr1
            // Shared digits are placed first in the row, with the outside columns skipped, and
            // then in the square, with the off-row cells skipped, each only while nothing else has
            // filled.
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
    // Column counterpart of ruleDrs. When the digits open in both column c and square s match the
    // column's empties inside s in number, the column's other digits go outside s, the square's
    // other digits go off the column, and the shared digits go into the overlap.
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
          // Square of cell (i, c).
          m = (i-(i%3))+(c/3); // square number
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
        // skcsr/skcsc list the overlap cells, skr2s lists the column's empties outside s, and
        // sks2r/sks2c list the square's empties off column c.
        for (k=0; k<9; k++) {
          skcsr[k]=sni[s][k];
          if(skcsr[k]!=10) skcsc[k]= c;
          if(sprow[k]!=skcsr[k]) skr2s[k] = sprow[k];
          m = (s-(s%3))+(k/3);
          n = 3*(s%3)+(k%3);
          if (dms[m][n]==0&&n != c) {
            sks2c[k]=n;
            sks2r[k]=m;
          }
        }
        if (smctr==snspc[s]) {
          sa=s+1;
          // Label: Dcs, the column and square numbers from 1, d, then the shared digits.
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
    // Pointing check for row r and square s: a digit open in s that is blocked in every empty of s
    // off row r must go in row r inside s. When the number of such digits equals the row's empties
    // in s, those cells are taken. The row's other digits, the square's other digits and the
    // confined digits are then each handed to the restricted rules.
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
        // spctr[m] counts row r's empties in square m.
        m = (r-(r%3))+(j/3); //square number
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
        // smi/smj mark the overlap cells, and sprj marks the row's empties outside s.
        if (dms[r][k]!=0) continue;
        m = (r-(r%3))+(k/3);
        if (m!=s) {
          sprj[k] = k;
        } else {
          smi[k] = r;
          smj[k] = k;
        }
      }
      for (t=0; t<9; t++) {     //permute spaces in s
        i = (s-(s%3))+(t/3);
        j = 3*(s%3)+(t%3);
        // spsi/spsj collect the square's empties that are not on row r.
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
          if (i!=10) {
            // A digit stays confined only while every off-row empty blocks it by row or column;
            // with no off-row empties it stays true.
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
        // Confined digits are removed from the row set, so the outside cells are tested only with
        // the rest.
        if (smdsp[k]>0) rowdsp[k] = 0; //no rowdsp in square s
      }
      if (smspc==smctr) {
        rules="Ers"+(r+1)+sa+"d";
        for (t=0; t<9; t++) {
          if (smdsp[t]>0 ) rules += smdsp[t];
        }
        ltctr=tctr;
        // Row digits other than the confined ones go to the rnctr[r] - smctr row empties outside
        // s.
        ctr1=rnctr[r]-smctr;  //remove dspr[] at spctr[]-smctr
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
        // Confined digits are placed inside s with the off-row cells skipped, then in row r with
        // the outside columns skipped.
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
    // Column counterpart of ruleErs. Digits of square s blocked in every empty off column c are
    // confined to column c inside s, and when they fill those cells exactly, the same three
    // placements follow.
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
        m = (k-(k%3))+(c/3);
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
        m = (k-(k%3))+(c/3);
        if (m!=s) {
          spci[k] = k;
        } else {
          smj[k] = c;
          smi[k] = k;
        }
      }
      for (t=0; t<9; t++) {     //permute spaces in s
        i = (s-(s%3))+ (t/3);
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
          // A digit is cleared as soon as one off-column empty allows it in both its row and its
          // column.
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

    
	/**
	 * Subset rule for a row with at least three empties. ocur[cc][k] holds digit k+1 when it is
	 * open in row r but used in the column or square of the cc-th empty. For a chosen group of p
	 * empties, the digits blocked in all of them can only go to the other m - p cells. When
	 * exactly m - p digits are blocked, they fill those cells and the group takes the remaining p
	 * digits.
	 */
	void ruleFr(int r)
	{
	   int s,g,i,j,k,t,m,n,wk1,sc,sr,cc,ctr1,ctr2,ltctr;
	   int[] cols = new int[9];
	   int[][] ocur = new int[9][9];
	   int[] skip1 = new int[9];
	   int[] skip2 = new int[9];    
	   int[] dspd1 = new int[9];
	   int[] dspd2 = new int[9];
	   int[] sg = new int[9];
	   int[] same = new int[9];

	   if (conflict) return;
	   if (rnctr[r] == 1) ruleAr(r);
	   
	   m = n = 0; s = 0; m = rnctr[r]; if (m < 3) return;
	   for (i=0;i<9;i++) cols[i] = 10;
	   for (i=0;i<9;i++) for (j=0;j<9;j++) ocur[i][j] = 0;
       cc = 0;
	   sr = r - r % 3;
	   for (j=0;j<9;j++)
	   {
	      if (dms[r][j] == 0)
	      {
	         // cols lists the empties' columns in order, and cc indexes both cols and ocur.
	         cols[cc] = j; sc = j / 3;s = sr + sc;
		     for (k=0;k<9;k++)
	         {
		        wk1 = dsprn[r][k];
		        if (wk1 == 0) continue;
		        if (dspcn[j][k] != 0 && dspsn[s][k] != 0) continue;
		        ocur[cc][k] = wk1;
	         }
		   cc++;}
	   }

       // Each row of cmx supplies the indices of one group into cols and ocur; only its first p
       // entries are read.
       cmx = DMSTools.getCM2(m); n = m - 2;
       for (g=0;g<cmx.length;g++)
       {
    	   for (i=0;i<2;i++) sg[i] = cmx[g][i];
    	   
    	   for (i=0;i<9;i++)
    	   {
    		   // skip1 holds the group's columns and skip2 the row's other empties; 10 marks
    		   // unused slots.
    		   if (i < 2) skip1[i] = cols[sg[i]];
    		   else skip1[i] = 10;
    		   if (i < m) skip2[i] = cols[i];
    		   else skip2[i] = 10;
    	   }

    	   // Columns in the group are knocked out of skip2, leaving only the cells outside the
    	   // group.
    	   for (i=0;i<m;i++)
    		   for (j=0;j<2;j++)
    			   if (skip2[i] == skip1[j]) skip2[i] = 10;
           
    	   ctr1 = 0;
           for (i=0;i<9;i++)
           {
              // A digit counts as shared only when it is blocked in both group cells.
              if (ocur[sg[0]][i] == ocur[sg[1]][i] && ocur[sg[0]][i] != 0) 
              {
            	   same[i] = ocur[sg[0]][i];
            	   ctr1++;
              }
              else same[i] = 0;
           }
           ctr2 = m - ctr1;

           // Example: five empties and a pair in which 4, 6 and 9 are blocked in both cells give
           // ctr1 = 3 = 5 - 2, so 4, 6 and 9 fill the other three cells and the remaining two
           // digits fill the pair.
           if (ctr1 == n)
           {
        	   for (i=0;i<9;i++)
        	   {
        	      // dspd1 keeps the blocked digits and dspd2 the rest of the row's open digits.
        	      if (dsprn[r][i] == same[i]) dspd1[i] = same[i];
        	      else dspd1[i] = 0;
        	      if (dsprn[r][i] == same[i]) dspd2[i] = 0;
        	      else dspd2[i] = dsprn[r][i];
        	   }
               rules = "Fr";
               // Label: Fr, the group's columns from 1, d, then the blocked digits.
               for (t=0;t<9;t++)
               {
            	   if (skip1[t] < 10) rules = rules + colnm[skip1[t]];
               }
               rules = rules + "d";
               for (t=0;t<9;t++)
               {
            	   if (dspd1[t] > 0) rules = rules + dspd1[t];
               }
              
               ltctr = tctr;
               // Blocked digits are placed with the group's columns skipped; the others are placed
               // with the outside columns skipped.
               similarRuleCr(r,ctr1,dspd1,skip1);
               if (tctr == ltctr) similarRuleBr(r,ctr1,dspd1,skip1);
              
               ltctr = tctr;
               similarRuleCr(r,ctr2,dspd2,skip2);
               if (tctr == ltctr) similarRuleBr(r,ctr2,dspd2,skip2);
              
               // Once the row count changes, cols and ocur are stale, so the method returns.
               if (rnctr[r] != m) return;
       	   }
       }
       // Groups of three need five empties so that m - p stays at least two; each larger size
       // needs one more empty.
       if (m <= 4) return;
       
       // Same procedure with groups of three cells, requiring a digit blocked in all three.
       cmx = DMSTools.getCM3(m); n = m - 3;
       for (g=0;g<cmx.length;g++)
       {
    	   for (i=0;i<3;i++) sg[i] = cmx[g][i];
    	   
    	   for (i=0;i<9;i++)
    	   {
    		   if (i < 3) skip1[i] = cols[sg[i]];
    		   else skip1[i] = 10;
    		   if (i < m) skip2[i] = cols[i];
    		   else skip2[i] = 10;
    	   }

    	   for (i=0;i<m;i++)
    		   for (j=0;j<3;j++)
    			   if (skip2[i] == skip1[j]) skip2[i] = 10;

    	   ctr1 = 0;
           for (i=0;i<9;i++)
           {
              if (ocur[sg[0]][i] == ocur[sg[1]][i] && ocur[sg[0]][i] == ocur[sg[2]][i] && ocur[sg[0]][i] != 0) 
              {
            	   same[i] = ocur[sg[0]][i];
            	   ctr1++;
              }
              else same[i] = 0;
           }
           ctr2 = m - ctr1;

           if (ctr1 == n)
           {
        	   for (i=0;i<9;i++)
        	   {
        	      if (dsprn[r][i] == same[i]) dspd1[i] = same[i];
        	      else dspd1[i] = 0;
        	      if (dsprn[r][i] == same[i]) dspd2[i] = 0;
        	      else dspd2[i] = dsprn[r][i];
        	   }
               rules = "Fr";
               for (t=0;t<9;t++)
               {
            	   if (skip1[t] < 10) rules = rules + colnm[skip1[t]];
               }
               rules = rules + "d";
               for (t=0;t<9;t++)
               {
            	   if (dspd1[t] > 0) rules = rules + dspd1[t];
               }
              
               ltctr = tctr;
               similarRuleCr(r,ctr1,dspd1,skip1);
               if (tctr == ltctr) similarRuleBr(r,ctr1,dspd1,skip1);
              
               ltctr = tctr;
               similarRuleCr(r,ctr2,dspd2,skip2);
               if (tctr == ltctr) similarRuleBr(r,ctr2,dspd2,skip2);
              
               if (rnctr[r] != m) return;
       	   }
       }
       if (m <= 5) return;
       
       // Groups of four cells, reached with at least six empties.
       cmx = DMSTools.getCM4(m); n = m - 4;
       for (g=0;g<cmx.length;g++)
       { 
    	   for (i=0;i<4;i++) sg[i] = cmx[g][i];
 
    	   for (i=0;i<9;i++)
    	   {
    		   if (i < 4) skip1[i] = cols[sg[i]];
    		   else skip1[i] = 10;
    		   if (i < m) skip2[i] = cols[i];
    		   else skip2[i] = 10;
    	   }

    	   for (i=0;i<m;i++)
    		   for (j=0;j<4;j++)
    			   if (skip2[i] == skip1[j]) skip2[i] = 10;

    	   ctr1 = 0;
           for (i=0;i<9;i++)
           {
              if (ocur[sg[0]][i] == ocur[sg[1]][i] && ocur[sg[0]][i] == ocur[sg[2]][i] && ocur[sg[0]][i] == ocur[sg[3]][i] && ocur[sg[0]][i] != 0) 
              {
            	   same[i] = ocur[sg[0]][i];
            	   ctr1++;
              }
              else same[i] = 0;
           }
           ctr2 = m - ctr1;

           if (ctr1 == n)
           {
        	   for (i=0;i<9;i++)
        	   {
        	      if (dsprn[r][i] == same[i]) dspd1[i] = same[i];
        	      else dspd1[i] = 0;
        	      if (dsprn[r][i] == same[i]) dspd2[i] = 0;
        	      else dspd2[i] = dsprn[r][i];
        	   }
               rules = "Fr";
               for (t=0;t<9;t++)
               {
            	   if (skip1[t] < 10) rules = rules + colnm[skip1[t]];
               }
               rules = rules + "d";
               for (t=0;t<9;t++)
               {
            	   if (dspd1[t] > 0) rules = rules + dspd1[t];
               }
              
               ltctr = tctr;
               similarRuleCr(r,ctr1,dspd1,skip1);
               if (tctr == ltctr) similarRuleBr(r,ctr1,dspd1,skip1);
              
               ltctr = tctr;
               similarRuleCr(r,ctr2,dspd2,skip2);
               if (tctr == ltctr) similarRuleBr(r,ctr2,dspd2,skip2);
              
               if (rnctr[r] != m) return;
       	   }
       }
       if (m <= 6) return;
       
       // Groups of five cells, reached with at least seven empties.
       cmx = DMSTools.getCM5(m); n = m - 5;
           for (g=0;g<cmx.length;g++)
           { 
        	   for (i=0;i<5;i++) sg[i] = cmx[g][i];

        	   for (i=0;i<9;i++)
        	   {
        		   if (i < 5) skip1[i] = cols[sg[i]];
        		   else skip1[i] = 10;
        		   if (i < m) skip2[i] = cols[i];
        		   else skip2[i] = 10;
        	   }

        	   for (i=0;i<m;i++)
        		   for (j=0;j<5;j++)
        			   if (skip2[i] == skip1[j]) skip2[i] = 10;

        	   ctr1 = 0;
               for (i=0;i<9;i++)
               {
                  if (ocur[sg[0]][i] == ocur[sg[1]][i] && ocur[sg[0]][i] == ocur[sg[2]][i] && ocur[sg[0]][i] == ocur[sg[3]][i] && ocur[sg[0]][i] == ocur[sg[4]][i] && ocur[sg[0]][i] != 0) 
                  {
                	  same[i] = ocur[sg[0]][i];
                	  ctr1++;
                  }
                  else same[i] = 0;
               }
               ctr2 = m - ctr1;

               if (ctr1 == n)
               {
            	   for (i=0;i<9;i++)
            	   {
            	      if (dsprn[r][i] == same[i]) dspd1[i] = same[i];
            	      else dspd1[i] = 0;
            	      if (dsprn[r][i] == same[i]) dspd2[i] = 0;
            	      else dspd2[i] = dsprn[r][i];
            	   }
                   rules = "Fr";
                   for (t=0;t<9;t++)
                   {
                	   if (skip1[t] < 10) rules = rules + colnm[skip1[t]];
                   }
                   rules = rules + "d";
                   for (t=0;t<9;t++)
                   {
                	   if (dspd1[t] > 0) rules = rules + dspd1[t];
                   }
                  
                   ltctr = tctr;
                   similarRuleCr(r,ctr1,dspd1,skip1);
                   if (tctr == ltctr) similarRuleBr(r,ctr1,dspd1,skip1);
                  
                   ltctr = tctr;
                   similarRuleCr(r,ctr2,dspd2,skip2);
                   if (tctr == ltctr) similarRuleBr(r,ctr2,dspd2,skip2);
                  
                   if (rnctr[r] != m) return;
           	   }
           }
           if (m <= 7) return;
       
           // Groups of six cells, reached with at least eight empties.
           cmx = DMSTools.getCM6(m); n = m - 6;
           for (g=0;g<cmx.length;g++)
           {
        	   for (i=0;i<6;i++) sg[i] = cmx[g][i];

        	   for (i=0;i<9;i++)
        	   {
        		   if (i < 6) skip1[i] = cols[sg[i]];
        		   else skip1[i] = 10;
        		   if (i < m) skip2[i] = cols[i];
        		   else skip2[i] = 10;
        	   }

        	   for (i=0;i<m;i++)
        		   for (j=0;j<6;j++)
        			   if (skip2[i] == skip1[j]) skip2[i] = 10;

        	   ctr1 = 0;
               for (i=0;i<9;i++)
               {
                  if (ocur[sg[0]][i] == ocur[sg[1]][i] && ocur[sg[0]][i] == ocur[sg[2]][i] && ocur[sg[0]][i] == ocur[sg[3]][i] && ocur[sg[0]][i] == ocur[sg[4]][i] && ocur[sg[0]][i] == ocur[sg[5]][i] && ocur[sg[0]][i] != 0) 
                  {
                	  same[i] = ocur[sg[0]][i];
                	  ctr1++;
                  }
                  else same[i] = 0;
               }
               ctr2 = m - ctr1;

               if (ctr1 == n)
               {
            	   for (i=0;i<9;i++)
            	   {
            	      if (dsprn[r][i] == same[i]) dspd1[i] = same[i];
            	      else dspd1[i] = 0;
            	      if (dsprn[r][i] == same[i]) dspd2[i] = 0;
            	      else dspd2[i] = dsprn[r][i];
            	   }
                   rules = "Fr";
                   for (t=0;t<9;t++)
                   {
                	   if (skip1[t] < 10) rules = rules + colnm[skip1[t]];
                   }
                   rules = rules + "d";
                   for (t=0;t<9;t++)
                   {
                	   if (dspd1[t] > 0) rules = rules + dspd1[t];
                   }
                  
                   ltctr = tctr;
                   similarRuleCr(r,ctr1,dspd1,skip1);
                   if (tctr == ltctr) similarRuleBr(r,ctr1,dspd1,skip1);
                  
                   ltctr = tctr;
                   similarRuleCr(r,ctr2,dspd2,skip2);
                   if (tctr == ltctr) similarRuleBr(r,ctr2,dspd2,skip2);
                  
                   if (rnctr[r] != m) return;
        	   }
           }
           if (m <= 8) return;
       
           // Groups of seven cells, reached only when all nine cells of the row are empty.
           cmx = DMSTools.getCM7(m); n = m - 7;
       
           for (g=0;g<cmx.length;g++)
           {
        	   for (i=0;i<7;i++) sg[i] = cmx[g][i];

        	   for (i=0;i<9;i++)
        	   {
        		   if (i < 7) skip1[i] = cols[sg[i]];
        		   else skip1[i] = 10;
        		   if (i < m) skip2[i] = cols[i];
        		   else skip2[i] = 10;
        	   }

        	   for (i=0;i<m;i++)
        		   for (j=0;j<7;j++)
        			   if (skip2[i] == skip1[j]) skip2[i] = 10;

        	   ctr1 = 0;
               for (i=0;i<9;i++)
               {
                  if (ocur[sg[0]][i] == ocur[sg[1]][i] && ocur[sg[0]][i] == ocur[sg[2]][i] && ocur[sg[0]][i] == ocur[sg[3]][i] && ocur[sg[0]][i] == ocur[sg[4]][i] && ocur[sg[0]][i] == ocur[sg[5]][i] && ocur[sg[0]][i] == ocur[sg[6]][i] && ocur[sg[0]][i] != 0) 
                  {
                	  same[i] = ocur[sg[0]][i];
                	  ctr1++;
                  }
                  else same[i] = 0;
               }
               ctr2 = m - ctr1;

               if (ctr1 == n)
               {
            	   for (i=0;i<9;i++)
            	   {
            	      if (dsprn[r][i] == same[i]) dspd1[i] = same[i];
            	      else dspd1[i] = 0;
            	      if (dsprn[r][i] == same[i]) dspd2[i] = 0;
            	      else dspd2[i] = dsprn[r][i];
            	   }
                   rules = "Fr";
                   for (t=0;t<9;t++)
                   {
                	   if (skip1[t] < 10) rules = rules + colnm[skip1[t]];
                   }
                   rules = rules + "d";
                   for (t=0;t<9;t++)
                   {
                	   if (dspd1[t] > 0) rules = rules + dspd1[t];
                   }
                   
                   ltctr = tctr;
                   similarRuleCr(r,ctr1,dspd1,skip1);
                   if (tctr == ltctr) similarRuleBr(r,ctr1,dspd1,skip1);

                   ltctr = tctr;
                   similarRuleCr(r,ctr2,dspd2,skip2);
                   if (tctr == ltctr) similarRuleBr(r,ctr2,dspd2,skip2);

                   if (rnctr[r] != m) return;
        	   }
           }
           return;
	}	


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
		if(conflict){
			return;
		}
		if(cnctr[c]==1){ 
			ruleAc(c);
		}
		int n = 0;
		// m is read after ruleAc, which may already have filled a lone empty; fewer than three
		// empties end the method.
		int m = cnctr[c];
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
		int sc = c/3;
		int cc = 0;
		// collect the empty cells of the column and the candidates each of them can still take
		for(int i=0; i<9; i++){
			// Rows of the empties go into rows in order; ocur marks each column digit used in the
			// cell's row or square.
			if(dms[i][c]==0){
				rows[cc] = i;
				// find the 3 by 3 block this cell is in 
				int sr = i - (i%3);
				int s = sr + sc;
				for(int k=0; k<9; k++){
					int wk1 = dspcn[c][k];
					if(wk1 != 0 && (dsprn[i][k] == 0 || dspsn[s][k] == 0)){
						ocur[cc][k] = wk1;
					}
				}
				cc++;
			}
		}
		// groups of 2 cells
		cmx = DMSTools.getCM2(m);
		// n is the number of blocked digits that a pair must share for the rule to apply.
		n = m - 2;
		int g;
		// Same group test as ruleFr, with rows in place of columns: skip1 holds the group's rows
		// and skip2 the column's other empties.
		for(g=0; g<cmx.length; g++){
			for(int i=0; i<2; i++){
				sg[i] = cmx[g][i];
			}
			for(int i=0; i<9; i++){
				if(i<2){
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
				for(int j=0; j<2; j++){
					if(skip2[i] == skip1[j]){
						skip2[i] = 10;
					}
				}
			}
			int ctr1 = 0;
			for(int i=0; i<9; i++){
				if(ocur[sg[0]][i] == ocur[sg[1]][i] && ocur[sg[0]][i] != 0){
					same[i] = ocur[sg[0]][i];
					ctr1++;
				} else {
					same[i] = 0;
				}
			}
			int ctr2 = m - ctr1;
			// Blocked digits go to the cells outside the group and the rest to the group cells,
			// through the column rules.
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
				// Label: Fc and the group's rows written with colnm, so row 0 reads 1, followed by
				// d and the blocked digits.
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
				// A change in the column count ends the scan, since rows and ocur are then stale.
				if(cnctr[c] != m){
					return;
				}
			}
		}
		// Three-cell groups need at least five empties.
		if(m<=4){
			return;
		}
		// groups of 3 cells
		cmx = DMSTools.getCM3(m);
		// For triples, exactly m - 3 digits must be blocked in all three cells.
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
        if (conflict) {
            return;
        }
        if (snctr[s] == 1) {
            ruleAs(s);
        }
        int n = 0;
        // m is read after ruleAs may have filled a lone empty; fewer than three empties end the
        // method.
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
                if (dms[i][j] <= 0) { // loading matrix of unsolved cells
                    rows[cc] = i;
                    cols[cc] = j;
                    for (int k = 0; k < 9; k++) {
                        int wk1 = dspsn[s][k];
                        // A digit is marked for a cell when it is open in the square but used in
                        // that cell's row or column.
                        if ((wk1 != 0) && (dsprn[i][k] == 0 || dspcn[j][k] == 0)) {
                            ocur[cc][k] = wk1; // loading set candidates by group unsolved cell
                        }
                    }
                    cc++;
                }
            }
        }

        cmx = DMSTools.getCM2(m); // subsets of 2 out of m cells
        int p = 2; // subset size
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
                    // A slot is cleared only when both its row and its column match a group cell.
                    if ((skipi2[i] == skipi1[j]) && (skipj2[i] == skipj1[j])) {
                        skipj2[i] = 10; // 10 marks an unused slot
                        skipi2[i] = 10;
                    }
                }
            }
            // Candidates common to all cells of the subset
            int ctr1 = 0;
            for (int i = 0; i < 9; i++) {
                if (ocur[sg[0]][i] == ocur[sg[1]][i] && ocur[sg[0]][i] != 0) {
                    same[i] = ocur[sg[0]][i];
                    ctr1++;
                } else {
                    same[i] = 0;
                }
            }
            int ctr2 = m - ctr1;
            // Example: a square with four empties and a pair in which 2 and 8 are blocked in both
            // cells gives ctr1 = 2 = 4 - 2, so 2 and 8 go to the other two cells.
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

                // Label: Fs, then each group cell as row letter and column number, d, then the
                // blocked digits.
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
                // Blocked digits are placed in the cells outside the group and the rest inside it,
                // each step only if the previous one filled nothing.
                similarRuleCs(s, ctr1, dspd1, skipi1, skipj1);
                if (tctr == ltctr) {
                    similarRuleBs(s, ctr1, dspd1, skipi1, skipj1);
                }
                ltctr = tctr;
                similarRuleCs(s, ctr2, dspd2, skipi2, skipj2);
                if (tctr == ltctr) {
                    similarRuleBs(s, ctr2, dspd2, skipi2, skipj2);
                }
                if (snctr[s] != m) {
                    return;
                }
            }
        }
        // Triples need at least five empties in the square.
        if (m <= 4) {
            return;
        }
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
                if (snctr[s] != m) {
                    return;
                }
            }
        }
        if (m <= 5) {
            return;
        }
        // Groups of four cells, for squares with at least six empties.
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
                if (snctr[s] != m) {
                    return;
                }
            }
        }
        if (m <= 6) {
            return;
        }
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
                if (snctr[s] != m) {
                    return;
                }
            }
        }
        if (m <= 7) {
            return;
        }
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
                if (snctr[s] != m) {
                    return;
                }
            }
        }
        if (m <= 8) {
            return;
        }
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
                if (snctr[s] != m) {
                    return;
                }
            }
        }
    }

	/*!- 
	 * DMS Game Answer
	 *
	 * Contains game logic
	 */

		
		/*!-rule (y_s) -> (v_q : v_q != y_s) 
		 * 
		 */
		void ruleGs(int s) { 
			// With one to three empties in square s, apr gets the square's open digits. If all the
			// empties share a row, those digits must land in that row inside s, and ruleGrr uses
			// this for the rest of the row and the band. A shared column is handled the same way
			// with ruleGcc.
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
			// Four or more empties cannot all share one row or one column of a square.
			if ((snctr[s] > 3) || (snctr[s] == 0)) return;
			m = 0;
			for (t = 0; t < 3; t++) {
				spct[t] = 10;
				spcj[t] = 10;
				spci[t] = 10;
			}
			for (t = 0; t < 9; t++) {    // for cell t of subsq s
				i = s - s % 3 + t / 3;   // base(s) + t
				j = 3 * (s % 3) + t % 3; // base(s) + t
				// spci/spcj pack the empties in scan order; spi/spj/spt keep them by cell index,
				// with 10 for filled cells.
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
			// A single empty counts as lying on both a row and a column.
			i = spci[0];
			j = spcj[0];
			for (t = 0; t < m; t++) {
				if (spci[t] != i) samer = false;
				if (spcj[t] != j) samec = false;
			}
			// Label: Gs, the square number from 1, d, then the digits appended below.
			rulea = "Gs" + colnm[s] + "d";
			// samer  then cls possible points row(i, \anyof s)
			ltctr = tctr;
			if (samer) {
				for (t = 0; t < 9; t++) {
					if (apr[t] > 0) rulea = rulea
							+ apr[t];
				}
				ruleGrr(i, s, apr); // i as row pos, s as subsq, \anyof apr to cls
				// A fill from the row branch ends the method before the column branch runs.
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
			// For each square of column c's stack that has at least two empties and an empty in
			// column c, apr gets the digits already used in column c that are still open in the
			// square. These must go in the square's cells off column c. When those cells all share
			// one row, ruleGrr applies the digits to that row.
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

			if ((cnctr[c] == 0) || (cnctr[c] == 9))
				return;
			if (conflict) return;
			s0 = c / 3; // the first subsq in the col
			// s steps by 3 from c/3, visiting the three squares of the column's stack.
			for (s = s0; s < (s0 + 7); s = s + 3) { // scan 3 subsqs
				if (snctr[s] >= 2) { // not less interesting
					// where is c in subs s? We want the points not on
					// c_s
					m = s - s % 3; // first row of subsq s
					if (dms[m][c] > 0 && dms[m + 1][c] > 0
							&& dms[m + 2][c] > 0) {
						continue; // c filled in subsq s
					}
					boolean have = false;
					// have records whether any digit of apr survived.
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
					// With every off-column cell filled there is nothing to confine.
					if (m == 0) {
						continue;
						// no free cell of subsq s outside c
					}
					samer = true;
					i = spci[0];
					for (t = 0; t < m; t++) {
						if (spci[t] != i)
							samer = false;
					}
					// Label: Gcs, the column and square numbers from 1, d, then the digits.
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

			// Row counterpart of ruleGcs. In each square of row r's band, digits used in row r but
			// open in the square must go to the square's cells off row r; if those cells share one
			// column, ruleGcc applies the digits to that column. Rows with no empties or with all
			// nine empty are skipped.
			if ((rnctr[r] == 0) || (rnctr[r] == 9))
				return;
			if (conflict) return;
			s0 = r - r % 3; // the first subsq in the row
			// s0 = r - r%3 is the first square of the band, so s runs over the band's three
			// squares.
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
					// Label: Grs, the row and square numbers from 1, d, then the digits.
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
			// Works from the fact that the apr digits are confined to row r inside square s.
			// First, each empty of row r outside s keeps the row's open digits minus apr and minus
			// any used in its column or square, and a single survivor is filled as rulea + Cr.
			// Then, for each apr digit, each other square of the band that allows it in only one
			// cell off row r gets it as rulea + Bs.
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
						// s1 is the square of cell (r, c); digits used there or in column c cannot
						// go in this cell.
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
				// The other two squares of the band are scanned, and each apr digit still open
				// there is looked for off row r.
				for (s1 = s0; s1 < (s0 + 3); s1++) { // cycle the resid
					if (s1 != s) {
						if (dspsn[s1][d1] != 0) {
							spc = 0;
							m = s1 - s1 % 3;
							n = 3 * (s1 % 3);
							// count free cells of subsq s1 off row r able to take d
							for (int i = m; i < m + 3; i++) {
								// Row r is excluded because the digit is already tied to row r
								// inside square s.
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
							// spc counts the cells that still allow the digit, and r1, c1 hold the
							// last one.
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
			// Column counterpart of ruleGrr. Empties of column c outside square s lose the apr
			// digits and any digit used in their row or square, and a single survivor is filled as
			// rulea + Cc. Then each other square of the stack that can hold an apr digit in only
			// one cell off column c gets it as rulea + Bs.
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
				// s0 = s % 3 is the top square of the stack, so the loop visits s0, s0+3 and s0+6.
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
			// With exactly two empties in square s, apr holds its two open digits. If both empties
			// share a row, rowNV1 works on the band; if they share a column, colNV1 works on the
			// stack.
			int apr[] = new int[9];
			// remaining chars of subsq s
			int spi[] = new int[2]; // unfilled row pos
			int spj[] = new int[2]; // unfilled col pos

			if (conflict) return;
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
			// A shared row and a shared column are tested separately, though two distinct cells
			// can share only one of them.
			int i = spi[0];
			int j = spj[0];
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
			// The two apr digits are tied to row r inside s, so in each other square of the band
			// each digit must go off row r. A square where only one such cell allows it gets the
			// digit, labelled Gr with the row and square numbers from 1 and Bs.
			int dsp[] = new int[9];
			int i0, j0, s1, s2, k, m, n, d;
			int apc, spc;
			int ltctr;
			// The other two squares of the band follow from s % 3; for s = 4 they are 3 and 5.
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
					// spc counts the square's empties off row r and apc those blocked for the
					// digit; one unblocked cell remains at (i0, j0).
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
				// The same test in the band's second other square.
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
	
	/**
	 * Column version of rowNV1: in the other two squares of the stack the apr digits must go off
	 * column c, and a single remaining cell is filled with the label Gc, column, square, Bs.
	 */
	void colNV1(int c, int s, int[] apr)//c = column, s = subsquare, apr = candidate values
	{
		int i, j, k, m, n, spc, apc, si, i0, j0, s1, s2, ltctr;
		int[] dsp = new int[9];
		
		i0=j0=0;
		s1=s2=0;
		// The other squares of the stack; for s = 4 they are 1 and 7.
		if(s<3) { s1 = s+3; s2 = s+6; }
		if(s>=3 && s<6) { s1 = s-3; s2 = s+3;}
		if(s>=6) { s1 = s-6; s2 = s- 3;}
		
		for(k=0; k<9; k++)
		if(apr[k]!=0)
		{
			si = apr[k];
			if(dspsn[s1][k]>0)
			{
				m = s1 - (s1%3);
				n = 3*(s1%3);
				apc=spc=0;
				for(j=n; j<n+3; j++)
				if(j!=c)
				for(i=m; i<m+3; i++)
				if(dms[i][j]==0)
				{
					spc++;
					if(dsprn[i][k]!=0 && dspcn[j][k]!=0)
					{
						i0 = i;
						j0 = j;
					}
					else apc++;
				}
				if(spc-apc==1)
				{
					dms[i0][j0] = si;
					dspsn[s1][k] = 0;
					snctr[s1]--;
					dspcn[j0][k] = 0;
					cnctr[j0]--;
					dsprn[i0][k] = 0;
					rnctr[i0]--;
					tctr--;	
					//*board steps*//
					rules = "Gc"+colnm[c]+colnm[s]+"Bs";
					steps.add(new FillStep(step++, i0, j0, rules, si));
					ltctr=tctr;
					
					if(rnctr[i0]==1) ruleAr(i0);
					if(cnctr[j0]==1) ruleAc(j0);
					if(snctr[s1]==1) ruleAs(s1);
					
					if(tctr<ltctr) return; //stop once a follow-up rule filled a cell
				}
			}
			
			if(dspsn[s2][k]>0)
			{
				m = s2 - (s2%3);
				n = 3*(s2%3);
				apc=spc=0;
				for(j=n; j<n+3; j++)
				if(j!=c)
				for(i=m; i<m+3; i++)
				if(dms[i][j]==0)
				{
					spc++;
					if(dsprn[i][k]!=0 && dspcn[j][k]!=0)
					{
						i0 = i;
						j0 = j;
					}
					else apc++;
				}
				if(spc-apc==1)
				{
					dms[i0][j0] = si;
					dspsn[s2][k] = 0;
					snctr[s2]--;
					dspcn[j0][k] = 0;
					cnctr[j0]--;
					dsprn[i0][k] = 0;
					rnctr[i0]--;
					tctr--;	
					//*board steps*//
					rules = "Gc"+colnm[c]+colnm[s]+"Bs";
					steps.add(new FillStep(step++, i0, j0, rules, si));
					
					if(rnctr[i0]==1) ruleAr(i0);
					if(cnctr[j0]==1) ruleAc(j0);
					if(snctr[s2]==1) ruleAs(s2);
				}
			}
		}

	}
	/**
	 * For column c, apr starts as the digits already in the column. In each square along the
	 * column with more than two empties, a row i whose four cells off row i and off column c are
	 * all filled leaves the square's off-column empties on row i. Column digits still open in the
	 * square are then confined to row i there, and rowNV2 uses that.
	 */
	void rowNV(int c)
	{
		int[] apr = new int[9]; //values no longer possible in column c
		if(conflict) return;
		int s0, s1, i,k,i0,i1,i2,j1,j2,d;
		i1=i2=j1=j2=0;
		// j1 and j2 are the square's other two columns; for c = 4 they are 3 and 5.
		if((c%3)==0) { j1 = c+1; j2 = c+2; }
		if((c%3)==1) { j1 = c-1; j2 = c+1; }
		if((c%3)==2) { j1 = c-2; j2 = c-1; }
		s0 = c/3;
		for(k=0; k<9; k++)
		{
			if(dspcn[c][k]==0)
			{
				apr[k] = k+1;
			}
			else apr[k] = 0;
		}
		for(int s=s0; s<9; s+=3)//subsquares along column c
		{			
			if(snctr[s]>2)
			{
				if(s==s0)	{ s1 = s+3; i = s+6; }
				if(s==s0+3) { s1 = s-3; i = s+3; }
				if(s==s0+6) { s1 = s-6; i = s-3; }
				i0 = s-(s%3);
				for(i=i0; i<i0+3; i++)//rows of the subsquare
				{
					// i1 and i2 are the square's other two rows relative to i.
					if(i==i0+0) { i1 = i+1; i2 = i+2; }
					if(i==i0+1) { i1 = i-1; i2 = i+1; }
					if(i==i0+2) { i1 = i-2; i2 = i-1; }
					// The product is nonzero only when all four cells hold a digit.
					if(dms[i1][j1]*dms[i1][j2]*dms[i2][j1]*dms[i2][j2]!=0)//naked value
					{
						// apr loses the digits already used in the square, leaving those still to
						// be placed there.
						for(k=0; k<9; k++) if(dspsn[s][k]==0) apr[k] = 0;
						d=0;
						for(k=0; k<9; k++)
						if(apr[k]>0) d++;
						if(d>0)//naked value
						{
							rowNV2(c, i,s,apr);
						}
					}
				}
			}
		}
	}
	/**
	 * Given apr digits confined to row r inside square s, each other square of the band that can
	 * take such a digit in only one cell off row r gets it, labelled Gr with the square and row
	 * numbers and Bs. Then each empty of row r outside s that keeps one digit after dropping those
	 * used in its column or square and the apr digits is filled, labelled Hr and Cr.
	 */
	void rowNV2(int c, int r, int s, int[] apr)
	{
		int i,j,k,apc,i0,j0,m,n,spc,s1,s2,ltctr,sa,ra;
		int[] dsp = new int[9];
		sa=s+1;ra=r+1;//for board steps
		int d = s%3;
		i0=j0=s2=s1=0;
		if(d==0) { s1 = s+1; s2 = s+2; }
		if(d==1) { s1 = s-1; s2 = s+1;}
		if(d==2) { s1 = s-2; s2 = s-1;}
		
		for(k=0; k<9; k++)
		if(apr[k]!=0)
		{
			d = apr[k];
			if(dspsn[s1][k]>0)
			{
				m = s1 - (s1%3);
				n = 3*(s1%3);
				apc=spc=0;
				for(i=m; i<m+3; i++)
				if(i!=r)
				for(j=n; j<n+3; j++)
				if(dms[i][j]==0)
				{
					spc++;
					if(dsprn[i][k]!=0 && dspcn[j][k]!=0)
					{
						i0 = i;
						j0 = j;
					}
					else apc++;
				}
				if(spc-apc==1)
				{
					dms[i0][j0] = d;
					dspsn[s1][k] = 0;
					snctr[s1]--;
					dspcn[j0][k] = 0;
					cnctr[j0]--;
					dsprn[i0][k] = 0;
					rnctr[i0]--;
					tctr--;	
					//*board steps*//
					rules = "Gr"+sa+ra+"Bs";
					steps.add(new FillStep(step++, i0, j0, rules, d));
					ltctr=tctr;
					
					if(rnctr[i0]==1) ruleAr(i0);
					if(cnctr[j0]==1) ruleAc(j0);
					if(snctr[s1]==1) ruleAs(s1);
					
					if(tctr<ltctr) return; //stop once a follow-up rule filled a cell
				}
			}
			
			if(dspsn[s2][k]>0)
			{
				m = s2 - (s2%3);
				n = 3*(s2%3);
				apc=spc=0;
				for(i=m; i<m+3; i++)
				if(i!=r)
				for(j=n; j<n+3; j++)
				if(dms[i][j]==0)
				{
					spc++;
					if(dsprn[i][k]!=0 && dspcn[j][k]!=0)
					{
						i0 = i;
						j0 = j;
					}
					else apc++;
				}
				if(spc-apc==1)
				{
					dms[i0][j0] = d;
					dspsn[s2][k] = 0;
					snctr[s2]--;
					dspcn[j0][k] = 0;
					cnctr[j0]--;
					dsprn[i0][k] = 0;
					rnctr[i0]--;
					tctr--;	
					//*board steps*//
					rules = "Gr"+sa+ra+"Bs";
					steps.add(new FillStep(step++, i0, j0, rules, d));
					ltctr=tctr;
					
					if(rnctr[i0]==1) ruleAr(i0);
					if(cnctr[j0]==1) ruleAc(j0);
					if(snctr[s2]==1) ruleAs(s2);
					
					if(tctr<ltctr) return; //stop once a follow-up rule filled a cell
				}
			}
		}
		// hidden single in row r outside subsquare s
		n=3*(s%3);
		// n is the first column of square s; row r's empties outside columns n to n+2 are tested.
		for(j=0; j<9; j++)
		if((j<n || j>=n+3) && dms[r][j]<=0)
		{	s1 = r-(r%3)+(j/3);
			apc=0;
			for(k=0; k<9; k++)
				dsp[k] = dsprn[r][k];
			for(k=0; k<9; k++)
			if(dsp[k]>0)
			{
				if(dspsn[s1][k]==0 || dspcn[j][k]==0 || apr[k]>0)
				{
					apc++;
					dsp[k] = 0;
				}
			}
			// apc counts the removed digits, so rnctr[r] - apc is what remains for this cell.
			if(rnctr[r]-apc==1)
			{
				for(k=0; k<9; k++)
				if(dsp[k]>0)
				{
					d = dsp[k];
				}
				dms[r][j] = d;
				dspsn[s1][d-1] = 0;
				snctr[s1]--;
				dspcn[j][d-1] = 0;
				cnctr[j]--;
				dsprn[r][d-1] = 0;
				rnctr[r]--;
				tctr--;
				//*board steps*//
				rules = "Hr"+sa+ra+"Cr";
				steps.add(new FillStep(step++, r, j, rules, d));
				
				if(rnctr[r]==1) ruleAr(r);
				if(cnctr[j]==1) ruleAc(j);
				if(snctr[s1]==1) ruleAs(s1);
			}
		}
	}
	
	/**
	 * Row counterpart of rowNV. apr starts as the digits in row r, and in each square of the band
	 * with more than two empties, a column j whose four cells off row r and off column j are
	 * filled confines the square's digits used in row r to column j. colNV2 then applies that.
	 */
	void colNV(int r)
	{
		int[] apr = new int[9];
		if(conflict) return;
		int i, d, k, s, s0, s1,j1,j2,j,j0,i1,i2;
		i1=i2=j1=j2=0;
		d=r%3;
		// i1 and i2 are the other two rows of the band relative to r.
		if(d==0) { i1 = r+1; i2 = r+2; }
		if(d==1) { i1 = r-1; i2 = r+1; }
		if(d==2) { i1 = r-2; i2 = r-1; }
		s0 = r-(r%3);
		for(k=0; k<9; k++)
		{
			if(dsprn[r][k]==0) apr[k] = k+1;
			else apr[k]=0;
		}
		for(s=s0; s<s0+3; s++)//subsquares along row r
		{
			if(snctr[s]>2)
			{
				if(s==s0) { s1 = s+1; i=s+2; }
				if(s==s0+1) { s1 = s-1; i=s+1;}
				if(s==s0+2) { s1 = s-2; i=s-1;}
				j0 = 3*(s%3);
				for(j = j0; j<j0+3; j++)
				{
					if(j==j0+0) { j1 = j+1; j2 = j+2; }
					if(j==j0+1) { j1 = j-1; j2 = j+1; }
					if(j==j0+2) { j1 = j-2; j2 = j-1; }
					if(dms[i1][j1]*dms[i2][j1]*dms[i1][j2]*dms[i2][j2]!=0)//naked values in i1,i2
					{
						for(k=0; k<9; k++)
						if(dspsn[s][k]==0) apr[k] = 0;
						d=0;
						for(k=0; k<9; k++)
						if(apr[k]>0) d++;
						if(d>0)//naked value
						{
							colNV2(r,j,s,apr);
						}
					}
				}
			}
		}		
	}
	
	/**
	 * Column counterpart of rowNV2. It looks for single places off column c in the other squares
	 * of the stack, labelled Gc and Bs, then for single survivors among column c's empties outside
	 * s once the apr digits are dropped, labelled Hc and Cc.
	 */
	void colNV2(int r, int c, int s, int[] apr)
	{
		int[] dsp = new int[9];
		int i,j,k,apc,i0,j0,m,n,spc,s1,s2,ltctr,sa,ca, d;
		sa=s+1;ca=c+1;
		
		j0=i0=s1=s2=d=0;
		if(s<3) { s1 = s+3; s2 = s+6; }
		if(s>=3 && s<6) { s1 = s-3; s2 = s+3;}
		if(s>=6) { s1 = s-6; s2 = s- 3;}
		for(k=0; k<9; k++)
		if(apr[k]!=0)
		{
			d = apr[k];
			if(dspsn[s1][k]>0)
			{
				m = s1 - (s1%3);
				n = 3*(s1%3);
				apc=spc=0;
				for(j=n; j<n+3; j++)
				if(j!=c)
				for(i=m; i<m+3; i++)
				if(dms[i][j]==0)
				{
					spc++;
					if(dsprn[i][k]!=0 && dspcn[j][k]!=0)
					{
						i0 = i;
						j0 = j;
					}
					else apc++;
				}
				if(spc-apc==1)
				{
					dms[i0][j0] = d;
					dspsn[s1][k] = 0;
					snctr[s1]--;
					dspcn[j0][k] = 0;
					cnctr[j0]--;
					dsprn[i0][k] = 0;
					rnctr[i0]--;
					tctr--;	
					//*board steps*//
					rules = "Gc"+sa+ca+"Bs";
					steps.add(new FillStep(step++, i0, j0, rules, d));
					ltctr=tctr;
					
					if(rnctr[i0]==1) ruleAr(i0);
					if(cnctr[j0]==1) ruleAc(j0);
					if(snctr[s1]==1) ruleAs(s1);
					
					if(tctr<ltctr) return; //stop once a follow-up rule filled a cell
				}
			}
			if(dspsn[s2][k]>0)
			{
				m = s2 - (s2%3);
				n = 3*(s2%3);
				apc=spc=0;
				for(j=n; j<n+3; j++)
				if(j!=c)
				for(i=m; i<m+3; i++)
				if(dms[i][j]==0)
				{
					spc++;
					if(dsprn[i][k]!=0 && dspcn[j][k]!=0)
					{
						i0 = i;
						j0 = j;
					}
					else apc++;
				}
				if(spc-apc==1)
				{
					dms[i0][j0] = d;
					dspsn[s2][k] = 0;
					snctr[s2]--;
					dspcn[j0][k] = 0;
					cnctr[j0]--;
					dsprn[i0][k] = 0;
					rnctr[i0]--;
					tctr--;	
					//*board steps*//
					rules = "Gc"+sa+ca+"Bs";
					steps.add(new FillStep(step++, i0, j0, rules, d));
					ltctr=tctr;
					
					if(rnctr[i0]==1) ruleAr(i0);
					if(cnctr[j0]==1) ruleAc(j0);
					if(snctr[s2]==1) ruleAs(s2);
					
					if(tctr<ltctr) return; //stop once a follow-up rule filled a cell
				}
			}
		}
		// hidden single in column c outside subsquare s
		m=s-(s%3);
		// m is the square's first row; rows m to m+2 are skipped below.
		for(i=0; i<9; i++)
		if((i<m || i>=m+3) && dms[i][c]<=0)
		{	s1 = i-(i%3)+(c/3);
			apc=0;
			for(k=0; k<9; k++)
				dsp[k] = dspcn[c][k];
			for(k=0; k<9; k++)
			if(dsp[k]>0)
			{
				if(dspsn[s1][k]==0 || dsprn[i][k]==0 || apr[k]>0)
				{
					apc++;
					dsp[k] = 0;
				}
			}
			if(cnctr[c]-apc==1)
			{
				for(k=0; k<9; k++)
				if(dsp[k]>0)
				{
					d = dsp[k];
				}
				dms[i][c] = d;
				dspsn[s1][d-1] = 0;
				snctr[s1]--;
				dspcn[c][d-1] = 0;
				cnctr[c]--;
				dsprn[i][d-1] = 0;
				rnctr[i]--;
				tctr--;
				//*board steps*//
				rules = "Hc"+sa+ca+"Cc";
				steps.add(new FillStep(step++, i, c, rules, d));
				
				if(rnctr[i]==1) ruleAr(i);
				if(cnctr[c]==1) ruleAc(c);
				if(snctr[s1]==1) ruleAs(s1);
			}
		}
	}	

 
	/**
	 * Two-row check on the band of row r, using rowval's data for rows rra = r, rrb and rrc. For
	 * each square N of the band, when the digits open in rra or rrb and still open in N number
	 * exactly the empties of rra and rrb inside N, those cells take exactly those digits. Each
	 * row's own such digits then go inside N, and rrc splits its digits into those for inside N
	 * and those for outside.
	 */
	void rowS(int r) { //*********************     末尾法检查
		int ctr1, ctr2, ltctr;
		int sa, sb, sc, s1, s2, s3, k, t;
		int[] dsp1 = new int[9], dsp2 = new int[9], skp1 = new int[9],
				skp2 = new int[9];
		rowval(r);
		// Both rows must have empties for the check to apply.
		if (rnctr[rra] * rnctr[rrb] == 0)
			return;
		//Ir1 平行 取出 末尾		
		sa = rra + 1;
		sb = rrb + 1;
		// s1 is the band's first square, and s2, s3 follow it.
		s1 = rra - rra % 3;
		s2 = s1 + 1;
		s3 = s1 + 2;
		if (dctr1 == spra1 + sprb1) {
			sc = s1 + 1;
			// Label: Ir, then the two rows and the square, each numbered from 1.
			rules = "Ir" + sa + sb + sc;
			ctr1 = spra1;
			for (k = 0; k < 9; k++) {
				// Digits of the square open in rra but not in rrb must go to rra's cells inside
				// the square, so rra's empties in the other two squares are skipped.
				dsp1[k] = 0;
				if (dspin1[k] > 0 && dsprn[rra][k] > 0 && dsprn[rrb][k] == 0)
					dsp1[k] = dspin1[k];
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
					// dsp1 keeps rrc's digits that are not in the pair's set and are still open in
					// the square, for placement inside it; dsp2 keeps the rest, for placement
					// outside.
					dsp1[t] = dsp2[t] = dsprn[rrc][t];
					if (dspin1[t] > 0 || dspsn[s1][t] == 0)
						dsp1[t] = 0;
					if (dsp1[t] > 0)
						dsp2[t] = 0;
					skp2[t] = 10;
					skp1[t] = 10;
					// skp1 skips rrc's empties outside the first square's columns, and skp2 those
					// inside them.
					if (dms[rrc][t] == 0 && t > 2)
						skp1[t] = t;
					if (dms[rrc][t] == 0 && t < 3)
						skp2[t] = t;
				}
				ltctr = tctr;
				similarRuleBr(rrc, ctr1, dsp1, skp1);
				if (tctr == ltctr)
					similarRuleCr(rrc, ctr1, dsp1, skp1);
				// A fill from the inside placement ends the method before the outside placement
				// runs.
				if (tctr < ltctr)
					return;
				similarRuleBr(rrc, ctr2, dsp2, skp2);
				if (tctr == ltctr)
					similarRuleCr(rrc, ctr2, dsp2, skp2);
			}
		}
		//Ir2 平行 取出 末尾
		if (dctr2 == spra2 + sprb2) {
			// Middle square of the band: the same steps with spja1/spja3 and spjb1/spjb3 as the
			// outside columns.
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
					// For the middle square the inside columns are 3-5.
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
			// Third square of the band, with the first two squares' columns as the outside.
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
					// For the third square the inside columns are 6-8.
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
	 * Column counterpart of rowS on the stack of column c, using colval's data for columns cca =
	 * c, ccb and ccc, with the label Ic.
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
		// s1 = c/3 is the stack's top square; s2 and s3 lie three and six squares below it.
		s1 = c / 3;
		s2 = s1 + 3;
		s3 = s1 + 6;
		rules = "Ic" + sa + sb;
		// Top square of the stack: the pair's empties in rows 0-2 are compared with the digits
		// they could still take there.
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
					// For column ccc, skp1 skips the empties in rows outside 0-2 and skp2 those
					// inside.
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
	 * Fills the shared band data for rowS. rra is r, and rrb, rrc are the band's other rows taken
	 * cyclically, so r = 5 gives rrb = 3 and rrc = 4. It collects the digits open in either row
	 * (dspall, ctrall) or in both (dspsam, ctrsam), the union trimmed to each band square's open
	 * digits (dspinN, dctrN), and each row's empty counts and columns per column band.
	 */
	void rowval(int r) {
		int k, t, j;
		rra = r;
		rrb = rra + 1;
		int s1 = rra - rra % 3;
		// Wraps within the band: rrb = 6 has 6 % 3 == 0 and becomes 3.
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
			if (dsprn[rra][k] == dsprn[rrb][k]) {
				dspsam[k] = dsprn[rra][k];
				if (dspsam[k] > 0)
					ctrsam++;
			}
			// Union of the two rows' open digits; a slot holds the digit itself whichever row
			// supplies it.
			if (dsprn[rra][k] > 0 || dsprn[rrb][k] > 0) {
				ctrall++;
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
			// Digits already used in a band square are dropped from that square's copy of the
			// union.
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
			// Row rra's empties by column band: counts in spra1-3, columns in spja1-3, with 10
			// elsewhere.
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

/**
 * Column counterpart of rowval for colS. cca is c, ccb and ccc are the stack's other columns taken
 * cyclically, and the same unions, per-square trimmed copies and per-row-band empty counts and
 * rows are filled.
 */
void colval(int c){
  cca=c;
  ccb=c+1;
  int s=c/3;
  if(ccb%3==0)ccb-=3;
  ccc=ccb+1;
  if(ccc%3==0)ccc-=3;
  for(int k=0;k<9;k++){
    spca1=spca2=spca3=0;
    spcb1=spcb2=spcb3=0;
    spcc1=spcc2=spcc3=0;
    spia1[k]=spia2[k]=spia3[k]=10;
    spib1[k]=spib2[k]=spib3[k]=10;
    spic1[k]=spic2[k]=spic3[k]=10;
    dspsam[k]=dspall[k]=0;
  }
  ctrsam=ctrall=0;
  // dspsam and ctrsam collect the digits open in both columns, dspall and ctrall those open in
  // either.
  for(int k=0;k<9;k++){
    if(dspcn[cca][k]==dspcn[ccb][k]){
      dspsam[k]=dspcn[cca][k];
      if(dspsam[k]>0)ctrsam++;
    }
    if(dspcn[cca][k]>0||dspcn[ccb][k]>0){         //候補を集計(cca or ccb列）
      ctrall++;
      if(dspcn[cca][k]>0)dspall[k]=dspcn[cca][k];
      else dspall[k]=dspcn[ccb][k];
    }
  }
  dctr1=dctr2=dctr3=ctrall;
  for(int t=0;t<9;t++){
    dspin3[t]=dspin2[t]=dspin1[t]=dspall[t];
    // s = c/3 is the top square; s+3 and s+6 are the other squares of the stack.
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
  // Every pair trial starts from restore(), and dm1 is prepared with the swapped order for the
  // second attempt.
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
    // Chained assignment: dms gets da at cell a and db at cell b, and dm1 gets the opposite.
    dms[ia][ja]=dm1[ib][jb]=da;
    dms[ib][jb]=dm1[ia][ja]=db;
    // Both placements are logged in oneoneary, so the single-cell procedures will not try them
    // again; the result is not needed here.
    oneoneExist(da,ia,ja);
    oneoneExist(db,ib,jb);
    // Trial text for each cell: step number, row letter and column number, T, then the digit.
    wkstep=((step)+"-"+(rownm[ia]+colnm[ja])+",T,"+da+"   "+(step+1)+"-"+(rownm[ib]+colnm[jb])+",T,"+db+"；  ");
    steps.add(new FillStep(step++,ia,ja,"T",da));
    steps.add(new FillStep(step++,ib,jb,"T",db));
    // The rules run only when the trial placements create no repeat. The rule groups store the
    // grid when they complete it.
    if (!foundError()){           //no error no paradox
      genParmValue();
      ruleGroupAll();
      if(tctr==0){
      teststep+=wkstep;
      oneline+=wkstep;
      // testlc2 counts 96-character blocks of teststep. When it passes testlc1, a newline is added
      // and oneline moves into testline.
      testlc2=teststep.length()/96;
      if(testlc2>testlc1){
        teststep+="\n";
        testlc1++;
        testline[testctr++]=oneline;
        oneline="";
      }
      // With onlyoneans set and no forced test, the first completing trial ends the procedure with
      // its grid left in dms.
      if(onlyoneans&&!forcetest)return;
      }
    }
    // Second attempt, with the swapped digits taken from dm1.
    restore();
    oneoneExist(da,ib,jb);
    oneoneExist(db,ia,ja);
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
  // Six arrangements of the three digits over the three cells are tried: dms and dm1 to dm5 each
  // receive one, all starting from dm0.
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
    // dms gets a=da, b=db, c=dc; dm1 gets a=da, c=db, b=dc; dm2 gets b=da, a=db, c=dc. The next
    // three lines give dm3 b=da, c=db, a=dc; dm4 c=da, a=db, b=dc; dm5 c=da, b=db, a=dc.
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
    // As in the pair trials, the rules run only on a repeat-free grid.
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
    // Each later arrangement is copied over dms after restore().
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


	//单步D2S之T步骤写入
	void twoAndOneProc() {
		// For each cell that allows exactly two digits, tries da and then db, each on a restored
		// grid. A (digit, cell) pair already logged by oneoneExist is not tried again.
		for (int m=0; m< d2sc; m++) {
			restore();//恢复
			for(int i=0;i<9;i++)for(int j=0;j<9;j++)dm1[i][j]=dm0[i][j];//保存试探盘
			int da, db, ia, ja;//条件属性
			da = d2sary[m][0];
			db = d2sary[m][1];
			ia = d2sary[m][2];
			ja = d2sary[m][3];

			// dm1 holds the db version for the second attempt.
			dm1[ia][ja] = db;//手入点
			if (!oneoneExist(da, ia, ja)) {//惟一表已经有一危机点（则此步骤已经是非法步骤）
				dms[ia][ja] = da; //系统点
			    wkstep=step+"-"+rownm[ia]+colnm[ja]+",T"+da+db+","+da+"；  ";
			   // Step label: T followed by both candidate digits, with the placed digit as the
			   // value.
			   steps.add(new FillStep(step++, ia, ja, "T" + da + db, da));
				if(!foundError())
				{
					genParmValue();
					ruleGroupAll();
					if(tctr==0)
					{
						teststep+=wkstep; oneline+=wkstep;
						testlc2=teststep.length()/96;//每96字换一行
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
		// For each digit with exactly two possible cells, tries it in the first cell and then in
		// the second, skipping placements already logged.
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
			// Label: Td and both cells, e.g. TdA1A5 for cells (0,0) and (0,4).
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
		// Three-digit cells: tries da on dms, then db from dm1 and dc from dm2, each after
		// restore() and each only if not logged before.
		for (int m=0; m< d3sc; m++) {
			restore();//恢复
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
		// Digits with three possible cells: places d in each cell in turn on a restored grid, with
		// the label Td followed by all three cells.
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
		// Tries every order of the row's open digits over its empties. An order is applied only
		// when each digit is still open in its cell's column and square. The row is then filled
		// and the rules run; a full grid accepted by DMS.isADMS is stored, and the first stored
		// answer ends the search.
		int[] v = new int[9];//排列向量

		if (rnctr[row] < 2) return;//空格点少于2个
		restore();//恢复原盘
		int m = 0, n = 0, s = 0;//坐标辅逻辑量
		for (int j = 0; j < 9; j++) {
			if (dms[row][j] == 0) spca[m++] = j;
			if (dsprn[row][j] != 0) dspa[n++] = dsprn[row][j];
		}
		mctr = rnctr[row];
		// vmax is the number of orders, mctr factorial.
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
			// The order vector comes from DMSTools; v[j] is a 1-based index into dspa.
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
			for (int j = 0; j < mctr; j++) {
				m = spca[j];//m是空格点的列序
				// Example: empties in columns 1, 4, 7, open digits 2, 5, 9 and v = 3, 1, 2 place
				// 9, 2, 5.
				n = dspa[v[j] - 1] - 1;//n是该点排到的数的序号(0-8)
				s = row - (row % 3) + m / 3;
				// A clash ends the check of this order before anything has been written.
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
					if(ssctr>0) return;//一遇到解就停
					// After a failed trial, the grid and tables return to the snapshot for the
					// next order.
					restore();//恢复
				}
			}
		}
	}

	//对col列的点剩余串进行U算法操作
	void colProc(int col) {
		// Column version of rowProc: orders of the column's open digits over its empty rows, each
		// checked against the cell's row and square.
		int[] v = new int[9];//排列向量

		if (cnctr[col] < 2) return;//空格点少于2个
		restore();//恢复原盘
		int m = 0, n = 0, s = 0;//坐标辅逻辑量
		for (int j = 0; j < 9; j++) {
			if (dms[j][col] == 0) spca[m++] = j;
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
					if(ssctr>0) return;//一遇到解就停
					restore();//恢复
				}
			}
		}
	}


	/**
	 * Square version: orders of the square's open digits over its empties, each checked against
	 * the cell's row and column. A clash moves on to the next order through the labelled continue.
	 */
	void sqrProc(int sqrnum) {
		int[] v = new int[9];
		int[] spci = new int[9];
		int[] spcj = new int[9];
		int sn = sqrnum;
		restore();
		if (snctr[sn] < 2) return;
		int m = sn - sn%3;
		int n = 3*(sn%3);
		int k = 0;
		// empty cells of the square
		for (int ii = n; ii < n+3; ii++) {
			// Cells are collected column by column, so spci and spcj list them in that order.
			for (int jj = m; jj < m+3; jj++) {
				if (dms[jj][ii] == 0) {
					spci[k] = jj;
					spcj[k++] = ii;
				}
			}
		}
		// digits still open in the square
		int ka = 0;
		for (int ii = 0; ii < 9; ii++) {
			if (dspsn[sn][ii] != 0) {
				dspa[ka++] = dspsn[sn][ii];
			}
		}
		mctr = snctr[sn];
		if (mctr == 2) vmax = 2;
		if (mctr == 3) vmax = 6;
		if (mctr == 4) vmax = 24;
		if (mctr == 5) vmax = 120;
		if (mctr == 6) vmax = 720;
		if (mctr == 7) vmax = 5040;
		if (mctr == 8) vmax = 40320;
		if (mctr == 9) vmax = 362880;
		int mm, nn;
		vctr = 0;
loop2:
		while(vctr < vmax) {
			if (mctr == 2) v = DMSTools.SECND[vctr];
			if (mctr == 3) v = DMSTools.THIRD[vctr];
			if (mctr == 4) v = DMSTools.relNumToVec4(vctr);
			if (mctr == 5) v = DMSTools.relNumToVec5(vctr);
			if (mctr == 6) v = DMSTools.relNumToVec((short) vctr);
			if (mctr == 7) v = DMSTools.relNumToVec7(vctr);
			if (mctr == 8) v = DMSTools.relNumToVec8(vctr);
			if (mctr == 9) v = DMSTools.relNumToVec9(vctr);
			// skip this permutation unless every digit is still open in its row and its column
			for (int z = 0; z < mctr; z++) {
				mm = spci[z];
				nn = spcj[z];
				k = dspa[v[z] - 1] - 1;
				if (dsprn[mm][k] == 0 || dspcn[nn][k] == 0) {
					// vctr advances here because the continue bypasses the increment at the end of
					// the loop.
					vctr++;
					continue loop2;
				}
			}
			//procedure below implement members of dspa at spci,spcj positions
			for (int z = 0; z < mctr; z++) {
				mm = spci[z];
				nn = spcj[z];
				k = dspa[v[z] - 1];
				dms[mm][nn] = k;
				steps.add(new FillStep(step++, mm, nn, "U", k));
			}
			genParmValue();
			ruleGroupAll();
			if (tctr == 0) {
				DMS d = new DMS(dms);
				if (d.isADMS()) {
				str = d.toString();
				ssAdd(str);
				}
			}
			if (ssctr > 0) {
				return;
			}
			restore();
			vctr++;
		}
		return;
	}

	/**
	 * Depth-first search over whole rows. Level k places one order of row gm[k]'s open digits into
	 * its empties and rejects the order when a digit already appears in the column or square. A
	 * complete set of rows goes to oneans. The search stops when ssctr reaches topnum or usedtime
	 * reaches 10.
	 */
	void allRowScan() {
		ansarray.clear();
		for (int i = 0; i < 9; i++) {
			for (int j = 0; j < 9; j++) {
				// dm0 becomes the grid the search starts from; resetRowFrom copies rows back from
				// it.
				dm0[i][j] = dms[i][j];
			}
		}
		buildParm();
		// each level tries the permutations of one row's open digits, then goes on to the next row
		c0 = 0;
		// c0 runs over gm[0][2] orders, the factorial of that row's empty count.
		while (c0 < gm[0][2]) {
			if (usedtime >= 10) return;
			int pctr = 0;
			// Rows from this level down are reset before placing, so values from earlier orders do
			// not linger.
			resetRowFrom(pctr);
			int row = gm[pctr][0];
			int m = row - row%3;
			// getV gives the order for index c0 over gm[0][1] cells; its entries are 1-based
			// indices into dspr.
			int[] v = DMSTools.getV(c0, gm[pctr][1]);
			int spc = 0;
			boolean dup = false;
			for (int k = 0; k < gm[pctr][1]; k++) {
				int j = spcr[pctr][k];
				int n = j - j%3;
				int num = dspr[pctr][v[spc++] - 1];
				// After the reset the cell itself is empty, so only other cells of the column or
				// square can match.
				for (int i = 0; i < 9; i++) if (dms[i][j] == num) dup = true;
				for (int ii = m; ii < m+3; ii++) {
					for (int jj = n; jj < n+3; jj++) {
						if (dms[ii][jj] == num) dup = true;
					}
				}
				// Once dup is set, the rest of the row is left unwritten and the order is dropped.
				if (!dup) dms[row][j] = num;
			}
			if (!dup) {
				// With one row to fill, a clash-free order completes the grid.
				if (sprows == 1) {
					oneans();
					if (ssctr >= topnum) return;
				} else if (sprows > 1) {
					c1 = 0;
					// Each deeper level repeats the same placement for the next packed row,
					// restarting its index from 0.
					while (c1 < gm[1][2]) {
						if (usedtime >= 10) return;
						pctr = 1;
						resetRowFrom(pctr);
						row = gm[pctr][0];
						m = row - row%3;
						v = DMSTools.getV(c1, gm[pctr][1]);
						spc = 0;
						dup = false;
						for (int k = 0; k < gm[pctr][1]; k++) {
							int j = spcr[pctr][k];
							int n = j - j%3;
							int num = dspr[pctr][v[spc++] - 1];
							for (int i = 0; i < 9; i++) if (dms[i][j] == num) dup = true;
							for (int ii = m; ii < m+3; ii++) {
								for (int jj = n; jj < n+3; jj++) {
									if (dms[ii][jj] == num) dup = true;
								}
							}
							if (!dup) dms[row][j] = num;
						}
						if (!dup) {
							if (sprows == 2) {
								oneans();
								if (ssctr >= topnum) return;
							} else if (sprows > 2) {
								c2 = 0;
								while (c2 < gm[2][2]) {
									if (usedtime >= 10) return;
									pctr = 2;
									resetRowFrom(pctr);
									row = gm[pctr][0];
									m = row - row%3;
									v = DMSTools.getV(c2, gm[pctr][1]);
									spc = 0;
									dup = false;
									for (int k = 0; k < gm[pctr][1]; k++) {
										int j = spcr[pctr][k];
										int n = j - j%3;
										int num = dspr[pctr][v[spc++] - 1];
										for (int i = 0; i < 9; i++) if (dms[i][j] == num) dup = true;
										for (int ii = m; ii < m+3; ii++) {
											for (int jj = n; jj < n+3; jj++) {
												if (dms[ii][jj] == num) dup = true;
											}
										}
										if (!dup) dms[row][j] = num;
									}
									if (!dup) {
										if (sprows == 3) {
											oneans();
											if (ssctr >= topnum) return;
										} else if (sprows > 3) {
											c3 = 0;
											while (c3 < gm[3][2]) {
												pctr = 3;
												if (usedtime >= 10) return;
												resetRowFrom(pctr);
												row = gm[pctr][0];
												m = row - row%3;
												v = DMSTools.getV(c3, gm[pctr][1]);
												spc = 0;
												dup = false;
												for (int k = 0; k < gm[pctr][1]; k++) {
													int j = spcr[pctr][k];
													int n = j - j%3;
													int num = dspr[pctr][v[spc++] - 1];
													for (int i = 0; i < 9; i++) if (dms[i][j] == num) dup = true;
													for (int ii = m; ii < m+3; ii++) {
														for (int jj = n; jj < n+3; jj++) {
															if (dms[ii][jj] == num) dup = true;
														}
													}
													if (!dup) dms[row][j] = num;
												}
												if (!dup) {
													if (sprows == 4) {
														oneans();
														if (ssctr >= topnum) return;
													} else if (sprows > 4) {
														c4 = 0;
														while (c4 < gm[4][2]) {
															pctr = 4;
															if (usedtime >= 10) return;
															resetRowFrom(pctr);
															row = gm[pctr][0];
															m = row - row%3;
															v = DMSTools.getV(c4, gm[pctr][1]);
															spc = 0;
															dup = false;
															for (int k = 0; k < gm[pctr][1]; k++) {
																int j = spcr[pctr][k];
																int n = j - j%3;
																int num = dspr[pctr][v[spc++] - 1];
																for (int i = 0; i < 9; i++) if (dms[i][j] == num) dup = true;
																for (int ii = m; ii < m+3; ii++) {
																	for (int jj = n; jj < n+3; jj++) {
																		if (dms[ii][jj] == num) dup = true;
																	}
																}
																if (!dup) dms[row][j] = num;
															}
															if (!dup) {
																if (sprows == 5) {
																	oneans();
																	if (ssctr >= topnum) return;
																} else if (sprows > 5) {
																	c5 = 0;
																	while (c5 < gm[5][2]) {
																		pctr = 5;
																		if (usedtime >= 10) return;
																		resetRowFrom(pctr);
																		row = gm[pctr][0];
																		m = row - row%3;
																		v = DMSTools.getV(c5, gm[pctr][1]);
																		spc = 0;
																		dup = false;
																		for (int k = 0; k < gm[pctr][1]; k++) {
																			int j = spcr[pctr][k];
																			int n = j - j%3;
																			int num = dspr[pctr][v[spc++] - 1];
																			for (int i = 0; i < 9; i++) if (dms[i][j] == num) dup = true;
																			for (int ii = m; ii < m+3; ii++) {
																				for (int jj = n; jj < n+3; jj++) {
																					if (dms[ii][jj] == num) dup = true;
																				}
																			}
																			if (!dup) dms[row][j] = num;
																		}
																		if (!dup) {
																			if (sprows == 6) {
																				oneans();
																				if (ssctr >= topnum) return;
																			} else if (sprows > 6) {
																				c6 = 0;
																				while (c6 < gm[6][2]) {
																					pctr = 6;
																					if (usedtime >= 10) return;
																					resetRowFrom(pctr);
																					row = gm[pctr][0];
																					m = row - row%3;
																					v = DMSTools.getV(c6, gm[pctr][1]);
																					spc = 0;
																					dup = false;
																					for (int k = 0; k < gm[pctr][1]; k++) {
																						int j = spcr[pctr][k];
																						int n = j - j%3;
																						int num = dspr[pctr][v[spc++] - 1];
																						for (int i = 0; i < 9; i++) if (dms[i][j] == num) dup = true;
																						for (int ii = m; ii < m+3; ii++) {
																							for (int jj = n; jj < n+3; jj++) {
																								if (dms[ii][jj] == num) dup = true;
																							}
																						}
																						if (!dup) dms[row][j] = num;
																					}
																					if (!dup) {
																						if (sprows == 7) {
																							oneans();
																							if (ssctr >= topnum) return;
																						} else if (sprows > 7) {
																							c7 = 0;
																							while (c7 < gm[7][2]) {
																								pctr = 7;
																								if (usedtime >= 10) return;
																								resetRowFrom(pctr);
																								row = gm[pctr][0];
																								m = row - row%3;
																								v = DMSTools.getV(c7, gm[pctr][1]);
																								spc = 0;
																								dup = false;
																								for (int k = 0; k < gm[pctr][1]; k++) {
																									int j = spcr[pctr][k];
																									int n = j - j%3;
																									int num = dspr[pctr][v[spc++] - 1];
																									for (int i = 0; i < 9; i++) if (dms[i][j] == num) dup = true;
																									for (int ii = m; ii < m+3; ii++) {
																										for (int jj = n; jj < n+3; jj++) {
																											if (dms[ii][jj] == num) dup = true;
																										}
																									}
																									if (!dup) dms[row][j] = num;
																								}
																								if (!dup) {
																									if (sprows == 8) {
																										oneans();
																										if (ssctr >= topnum) return;
																									} else if (sprows > 8) {
																										c8 = 0;
																										while (c8 < gm[8][2]) {
																											pctr = 8;
																											if (usedtime >= 10) return;
																											resetRowFrom(pctr);
																											row = gm[pctr][0];
																											m = row - row%3;
																											v = DMSTools.getV(c8, gm[pctr][1]);
																											spc = 0;
																											dup = false;
																											for (int k = 0; k < gm[pctr][1]; k++) {
																												int j = spcr[pctr][k];
																												int n = j - j%3;
																												int num = dspr[pctr][v[spc++] - 1];
																												for (int i = 0; i < 9; i++) if (dms[i][j] == num) dup = true;
																												for (int ii = m; ii < m+3; ii++) {
																													for (int jj = n; jj < n+3; jj++) {
																														if (dms[ii][jj] == num) dup = true;
																													}
																												}
																												if (!dup) dms[row][j] = num;
																											}
																											if (!dup) {
																												oneans();
																												if (ssctr >= topnum) return;
																											}
																											// The innermost level steps to its next order after
																											// every attempt, whether or not it clashed.
																											c8++;
																										} //m8
																									}
																								}
																								c7++;
																							} //m7
																						}
																					}
																					c6++;
																				} //m6
																			}
																		}
																		c5++;
																	} //m5
																}
															}
															c4++;
														} //m4
													}
												}
												c3++;
											} //m3
										}
									}
									c2++;
								} //m2
							}
						}
						c1++;
					} //m1
				}
			}
			c0++;
		} //m0
	}

  void allRowProc() {                                         //逐行作一次游戏

      // build original Matrix
      ansarray.clear();
    // Same row-order search as allRowScan, written with labelled loops. A clash jumps to the next
    // order of the current row, and after an answer the search moves on to the next order of a row
    // above.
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
    loop0: while (c0 < gm[w = 0][2]) {
      resetRowFrom(w);
      // w is the current level, and c0m is the band's first row, used for the square check.
      row = gm[w][0]; c0m = row - row % 3; v = DMSTools.getV(c0, gm[w][1]); fc = 0; spc = 0; c8 = 0; c7 = 0; c6 = 0;
      c5 = 0; c4 = 0; c3 = 0; c2 = 0; c1 = 0;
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
        // A clash in row 0 skips to its next order.
        if (dup) {
          c0++;
          continue loop0;
        }
        else {
          dms[row][j] = c;
          fc++;
        }
      }
      // With one packed row, the grid is complete.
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

            // With two packed rows, an answer moves on to the next order of row 0.
            if (sprows == 2) {
              oneans();
              if (ssctr >= topnum)
                return;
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
                  // From three rows up, an answer continues the level just above.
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
                                        // The deepest level always completes the grid.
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
   * Copies the FillStep entries into an array through a list iterator, then returns their toString
   * forms in the same order.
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
   * Prints the steps comma-separated, seven per line.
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
   * Rebuilds the wrapped step lines with genstp, then appends a header with the puzzle number
   * ftest and those lines to a text file. An IO failure prints the error and exits.
   */
  void printStepsTofile(){
    int c =0;
	genstp();
    try {
      // The true argument makes FileWriter append rather than overwrite.
      PrintWriter tout1 = new PrintWriter(new FileWriter("D:\\解题过程.txt", true));     //第二个参数true if writing should resume at end of file    
      String s ="第 "+ftest+" 题";
      tout1.println(s); 
      for(int i=0; i<linectr; i++){
        tout1.println(preline[i]);
      }
      tout1.close();
    } catch (IOException evt) {
      System.out.println("output answer Error: " + evt);
      System.exit(1);
    }
  }
  
  /**
   * Console dump of the six trial tables, with cells written as row letter and column number.
   */
  void printParm2(){
      System.out.println("parameter 2 as bellow:");
      System.out.print("ds2c = "+ds2c+" ds2ary = ");
      for(int k=0;k<ds2c; k++) System.out.print("  "+rownm[ds2ary[k][2]]+colnm[ds2ary[k][3]]+","+rownm[ds2ary[k][4]]+colnm[ds2ary[k][5]]+"～"+ds2ary[k][0]+","+ds2ary[k][1]);
      System.out.print("\n d2sc = "+d2sc+" d2sary = ");
      for(int k=0;k<d2sc; k++) System.out.print("  "+rownm[d2sary[k][2]]+colnm[d2sary[k][3]]+"～"+d2sary[k][0]+","+d2sary[k][1]);
      System.out.print("\n s2dc = "+s2dc+" s2dary = ");
      for(int k=0;k<s2dc; k++) System.out.print("  "+s2dary[k][0]+"～"+rownm[s2dary[k][1]]+colnm[s2dary[k][2]]+","+rownm[s2dary[k][3]]+colnm[s2dary[k][4]]);
      System.out.print("\n d3sc = "+d3sc+" d3sary = ");
      for(int k=0;k<d3sc; k++) System.out.print("  "+rownm[d3sary[k][3]]+colnm[d3sary[k][4]]+"～"+d3sary[k][0]+","+d3sary[k][1]+","+d3sary[k][2]);
      System.out.print("\n s3dc = "+s3dc+" s3dary = ");
      for(int k=0;k<s3dc; k++) System.out.print("  "+s3dary[k][0]+"～"+rownm[s3dary[k][1]]+colnm[s3dary[k][2]]+"，"+rownm[s3dary[k][3]]+colnm[s3dary[k][4]]+"，"+rownm[s3dary[k][5]]+colnm[s3dary[k][6]]);
      System.out.print("\n ds3c = "+ds3c+" ds3ary = ");
      for(int k=0;k<ds3c; k++) System.out.print("  "+rownm[ds3ary[k][3]]+colnm[ds3ary[k][4]]+","+rownm[ds3ary[k][5]]+colnm[ds3ary[k][6]]+","+rownm[ds3ary[k][7]]+colnm[ds3ary[k][8]]+"～"+ds3ary[k][0]+","+ds3ary[k][1]+","+ds3ary[k][2]);
      System.out.println();
   }


	/**
	 * Wraps the step strings into preline. A line is flushed before adding a step that would take
	 * it past 100 characters, and after it passes 90. Each step gets blks padding: a 12-character
	 * step gets four spaces and fills 16 characters, while steps of 16 or more get four spaces.
	 */
	void genstp() {
		int len;
		String[] stp = getSteps(steps);
		int stpLen = stp.length;
		linectr = 0;
		String sbf = ""; //当前正在拼接的一行
		
		for (int i = 0; i < stpLen; i++) {
			len = stp[i].length();
			// 加上本步后超过100个字符，先换行
			if (sbf.length() > 0 && (len + sbf.length()) > 100) {
				preline[linectr++] = sbf;
				sbf = "";
			}
			if (len < 16) // 短步骤前补空格对齐
				sbf = sbf + (blks[16 - len]) + stp[i];
			else
				sbf = sbf + blks[4] + stp[i];
			// 超过90个字符即结束本行
			if (sbf.length() > 90) {
				preline[linectr++] = sbf;
				sbf = "";
			}
		}
		// The last partial line is kept as well, so linectr ends as the number of lines.
		if (sbf.length() > 0) preline[linectr++] = sbf;
	}
	/**
	 * Remaining empty cells.
	 */
	int getTctr() {
		return tctr;
	}
	/**
	 * Current index into the kt ring.
	 */
	int getLoop() {
		return loop;
	}
	/**
	 * Returns the odms array itself, not a copy.
	 */
	int[][] getODMS() {
		return odms;
	}
	/**
	 * Returns the dms array itself, which the solver keeps changing.
	 */
	int[][] getDMS() {
		return dms;
	}
	/**
	 * Prints the current grid beside the original, row by row.
	 */
	void printDMS() {
		System.out.println("  now dms                                 Original game");
		for (int i = 0; i < 9; i++) {
			System.out.println("  " + dms[i][0] + " " + dms[i][1] + " " + dms[i][2] + "    " + dms[i][3] + " " + dms[i][4] + " " + dms[i][5] + "    " + 
							dms[i][6] + " " + dms[i][7] + " " + dms[i][8] +
							"                 " + odms[i][0] + " " + odms[i][1] + " " + odms[i][2] +"    " + odms[i][3] + " " + odms[i][4] + " " + odms[i][5] + "    " +
							odms[i][6] + " " + odms[i][7] + " " + odms[i][8]);

		}
	}
	
	/**
	 * Prints a label followed by the full dump.
	 */
	void printDMS0(String str) {   System.out.println(str + "!!!"); printDMS0(); }
	/**
	 * Dumps the grid and the three counter and table pairs. Table rows are printed without line
	 * breaks, and a break is added before rows 3 and 6, so each table comes out as three lines of
	 * three rows.
	 */
	void printDMS0() {
		System.out.println();
		System.out.println("  the DMS as follow, " + " totalctr = " + tctr + "  :");
		for (int i=0; i<9; i++) {
			System.out.println("  " + dms[i][0] + " " + dms[i][1] + " " + dms[i][2] + "    " + dms[i][3] + " " + dms[i][4] + " " + dms[i][5] + "    " + 
							dms[i][6] + " " + dms[i][7] + " " + dms[i][8]);
		}
		System.out.println("  cnctr =   " + cnctr[0] + " " + cnctr[1] + " " + cnctr[2] + "    " + cnctr[3] + " " + cnctr[4] + " " + cnctr[5] + "    " + 
							cnctr[6] + " " + cnctr[7] + " " + cnctr[8]);
		System.out.println("  dspcn as follow :");
		for (int i=0; i<9; i++) {
			if (i==3 || i==6) System.out.println();
			System.out.print("   " + dspcn[i][0] + " " + dspcn[i][1] + " " + dspcn[i][2] + "    " + dspcn[i][3] + " " + dspcn[i][4] + " " + dspcn[i][5] + "    " + 
							dspcn[i][6] + " " + dspcn[i][7] + " " + dspcn[i][8]);
		}
		System.out.println();
		System.out.println("  rnctr =   " + rnctr[0] + " " + rnctr[1] + " " + rnctr[2] + "    " + rnctr[3] + " " + rnctr[4] + " " + rnctr[5] + "    " + 
							rnctr[6] + " " + rnctr[7] + " " + rnctr[8]);
		System.out.println("  dsprn as follow :");
		for (int i=0; i<9; i++) {
			if (i==3 || i==6) System.out.println();
			System.out.print("   " + dsprn[i][0] + " " + dsprn[i][1] + " " + dsprn[i][2] + "    " + dsprn[i][3] + " " + dsprn[i][4] + " " + dsprn[i][5] + "    " + 
							dsprn[i][6] + " " + dsprn[i][7] + " " + dsprn[i][8]);
		}
		System.out.println();
		System.out.println("  snctr =   " + snctr[0] + " " + snctr[1] + " " + snctr[2] + "    " + snctr[3] + " " + snctr[4] + " " + snctr[5] + "    " + 
							snctr[6] + " " + snctr[7] + " " + snctr[8]);
		System.out.println("  dspsn as follow :");
		for (int i=0; i<9; i++) {
			if (i==3 || i==6) System.out.println();
			System.out.print("   " + dspsn[i][0] + " " + dspsn[i][1] + " " + dspsn[i][2] + "    " + dspsn[i][3] + " " + dspsn[i][4] + " " + dspsn[i][5] + "    " + 
							dspsn[i][6] + " " + dspsn[i][7] + " " + dspsn[i][8]);
		}
		System.out.println();
	}

	/**
	 * Prints the original and solved grids side by side, then the steps five per line.
	 */
	public void printDMS1() {
		System.out.println();
		System.out.println(" Original DMS as follow(" + octr + " blanks): " +
				"  Answer ( loops = " + loop + " ) as follow:");
			
		for (int i=0; i<9; i++) {
			if (i==3 || i==6) System.out.println();
			System.out.print("    " + odms[i][0] + " " + odms[i][1] + " " + odms[i][2] + "    " + odms[i][3] + " " + odms[i][4] + " " + odms[i][5] + "    " + 
							odms[i][6] + " " + odms[i][7] + " " + odms[i][8] + "        ");
			System.out.println("    " + dms[i][0] + " " + dms[i][1] + " " + dms[i][2] + "    " + dms[i][3] + " " + dms[i][4] + " " + dms[i][5] + "    " + 
							dms[i][6] + " " + dms[i][7] + " " + dms[i][8]);
		}
	
		int size1 = steps.size();
		if (size1 > 0) {
			String[] steps1 = new String[size1];
			steps1 = getSteps(steps);		
			// Full groups of five come first. The leftover steps follow, and the very last step is
			// closed with 。 only when five does not divide the count.
			int line = size1/5; //每行打印5个步骤
			System.out.println();
			for (int i=0; i<line; i++) {
				System.out.println("   " + (steps1[i*5]) + "；" +  (steps1[i*5+1]) + "；" +   (steps1[i*5+2])
						+ "；"  +  (steps1[i*5+3]) + "；"  +   (steps1[i*5+4])+ "；" );
			}
			for (int i=5*line; i<size1-1; i++) System.out.print("   " + (steps1[i]) + "；");
			if (0 != size1%5) System.out.println(steps1[size1-1]+"。");
		}		
	}
}
