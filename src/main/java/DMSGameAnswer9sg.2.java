import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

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
public final class DMSGameAnswer9sg {

	static int tctr = 0;

	static int loop = 0;

	static String[] ss = new String[1000]; // 数独答案保存串

	static String spstr;

	static ArrayList[] allsteps = new ArrayList[100];

	public int ssctr = 0;

	public int diffLevel = 0; // 不同规则被使用时的派生难度级

	String str; // 字符串

	int[][] dms = new int[9][9]; // 数独矩阵9×9

	int[] cnctr = new int[9]; // 统计各列空单元数

	int[] rnctr = new int[9]; // 统计各行空单元数

	int[] snctr = new int[9]; // 统计各宫中空单元数

	int[] rowc = new int[9]; // 按每行空格数多寡给行号排序

	int octr = 0;

	static boolean wrt4 = false;

	boolean haveerror = false; // 在初始化时发现错误的表示

	boolean conflict = false; // 发现某空格已不可能填入有效数字时改为true,表示冲突

	static boolean onlyoneans = false; // 只需求出一个答案

	// 记录循环状态的环状数组(每个元素表达-单元被填后,总的空格量)
	int[] kt = new int[1000];

	int[][] ds2ary = new int[800][6]; // [0]:da,[1]:db 两个数字;[2--3]第一个空格的行列;[4--5]第二个空格的行列;

	int[][] ds3ary = new int[800][9]; // [0]:da,[1]:db,[2]:dc 三个数字;[3--4],[5--6],[7--8]三个空格的行列;

	int[][] d2sary = new int[800][4]; // [0]:da,[1]:db 两个数字;[2--3]空格的行列;

	int[][] d3sary = new int[800][5]; // [0]:da,[1]:db,[2]:dc 三个数字;[3--4]空格的行列;

	int ds2c = 0; // ds2ary中的记录数

	int ds3c = 0; // ds3ary中的记录数

	int d2sc = 0; // d2sary中的记录数

	int d3sc = 0; // d3sary中的记录数

	int s2dc = 0;

	int s3dc = 0;

	int[][] wk = new int[200][7];

	int[][] dm0 = new int[9][9]; // 用于恢复dms的2维数组

	int[][] dm1 = new int[9][9];

	int[][] dm2 = new int[9][9];

	int step0; // 进入尝试求解前保存的step值

	int loop0;

	int[][] gm = new int[9][3]; // 包含空格的行:[0]行号,[1]空格数,[2]空格数的阶乘

	int sprows; // 包含空格的行数

	int[][] dspr = new int[9][9]; // 各含空格行的待填数字

	int[][] spcr = new int[9][9]; // 各含空格行的空格所在列-zero base

	ArrayList ansarray = new ArrayList(); // 所有不同答案的列表

	int topnum;

	int ftest = 0; // 传给RuleGroup910.fortest的测试标志

	boolean havefill = false;

	boolean forcetest = false;

	boolean wrtdms = false; // 为true时把答案写入数据文件

	int ttt = 0;

	int oneonectr;

	int[] oneoneary;

	int[][] dspcn = new int[9][9];// 各列尚未填入的数字(已填入的为0)

	int[][] dsprn = new int[9][9];// 各行尚未填入的数字(已填入的为0)

	int[][] dspsn = new int[9][9];// 各宫尚未填入的数字(已填入的为0)

	ArrayList steps = new ArrayList();

	ArrayList stepn = new ArrayList();

	int step;

	int want = 0;

	void buildParm() {
		// 为逐行尝试求解作准备:收集各含空格行的待填数字和空格位置,并记录各行空格数及其阶乘

		for (int i = 0; i < 9; i++) {
			for (int j = 0; j < 9; j++) {
				dspr[i][j] = spcr[i][j] = 0; // dspr--各行的dsprn空格值序列;spcr对应的空格所在列
			}
		}
		// c counts only rows that have blanks, so dspr[c] and spcr[c] line up with gm[c] built
		// below.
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
		sprows = 0;
		for (int i = 0; i < 9; i++) {
			if (rnctr[i] == 0) {
				continue; // no space in the row
			}
			// have space(s) in the row
			gm[sprows][0] = i;
			gm[sprows][1] = rnctr[i];
			// Stores rnctr[i]! as the number of orderings of the row's missing digits. For 4
			// blanks that is 24. Rows with 0 blanks were skipped above, so no case for 0 is
			// needed.
			switch ((int) rnctr[i]) {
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
		// Once ss is full, the answer is kept only in ansarray, while ssctr keeps counting.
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
						// Packs a row as a nine-digit decimal number, so digits 1 to 9 become
						// 123456789. The largest row, 987654321, still fits in an int.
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

	void resetRowFrom(int k) {
		// 恢复从gm[k]开始的所有dm0中的dms记录
		int i, j;
		// Only rows listed in gm from index k on are reset. Rows before k keep their current trial
		// values.
		for (int w = k; w < sprows; w++) {
			i = gm[w][0];
			for (j = 0; j < 9; j++) {
				dms[i][j] = dm0[i][j]; // 回复该行
			}
		}
		return;

	}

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

	void sortrow() {

		// 对行按空格数从少到多进行排序,rowc保存他们的行号
		int[] wk = new int[9];

		for (int i = 0; i < 9; i++) {
			wk[i] = rnctr[i];
			rowc[i] = i;
		}

		for (int i = 1; i < 9; i++) {
			// Moves rows with more blanks later, so rowc ends in ascending order of blank count.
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
		return getAnswer(6);
	}

	public int[][] getAnswer(int lvl) {
		wrt4 = false;
		ssctr = 0; // 以免非第一次时起作用
		want = 0;
		spstr = "";

		int ltctr = tctr;
		if (haveerror) {
			return dms;
		}
		if (lvl == 0) {
			return dms;
		}

		topnum = 100;
		if (onlyoneans) {
			topnum = 1;
		}

		for (int i = 0; i < ss.length; i++) {
			ss[i] = "";
		}
		for (int i = 0; i < allsteps.length; i++) {
			allsteps[i] = new ArrayList();
			allsteps[i].clear(); // 清空单元
		}

		// The grid is already complete, so it becomes the only stored answer and no rules run.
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
		genParmValue(); // 得到了重要参数值
		octr = tctr;

		// 常规规则组
		step = 1;
		steps.clear();
		diffLevel = 0;
		loop = 0;
		// kt[0] holds the blank count before any rule group runs.
		kt[loop++] = tctr;

		diffLevel = 1;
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

		// The grid, step, loop and step list are saved together as one snapshot. Later stages
		// return to it, so all four must be captured at the same point.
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
			// dms was just overwritten from r910, so the parameters are rebuilt before tctr is
			// compared with ltctr. The loop stops after the first pass that fills nothing.
			genParmValue();

			if (tctr == ltctr) {
				havefill = false;
			}

			ruleGroup3();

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
		genParmValue();
		genParmValue2();
		// Sizes oneoneary as two slots per two-digit record and three per three-digit record. For
		// example, 4 and 1 records give 2*4+3*1=11.
		ttt = 2 * (d2sc + s2dc) + 3 * (d3sc + s3dc);
		oneoneary = new int[ttt];
		oneonectr = 0;

		// 双数组方法
		twoAndTwoProc();
		// With onlyoneans, the first answer found by any method is returned at once.
		if (ssctr == 1 && onlyoneans && !forcetest) {
			return DMS.restoreDMS(ss[0]);
		}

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

		// Once several answers are known, the row scan is skipped and the first stored answer is
		// returned.
		if (ssctr > 1) {
			return DMS.restoreDMS(ss[0]);
		}
		restore();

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
		for (int z = 0; z < 9; z++) {
			restore();
			// Only rows with at least 4 blanks are tried, fewest blanks first. The loop stops at
			// the first row that yields an answer.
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

		// Answers from the row trials are dropped, so only the full row scan decides the result.
		ssctr = 0;

		restore();

		// 恢复已知的数据后扫描所有行
		allRowScan();

		if (ssctr > 0) {
			return DMS.restoreDMS(ss[0]);
		}

		restore();

		return dms;

	}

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

		// An out-of-range n falls back to the first answer. With no answers, an all-zero grid is
		// returned.
		if (n < 0 || n >= ssctr) {
			m = 0;
		}
		return DMS.restoreDMS(ss[m]);
	}

	// 判断是否具有错误
	boolean foundError() {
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
				// Box s starts at row s - s%3 and column 3*(s%3), and t walks it row by row. For
				// s=5, t=4 this gives row 3+1=4 and column 6+1=7. Every nonzero cell must hold 1
				// to 9, since wkn is indexed by the value minus one.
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

	void ruleGroup0() {

		while (true) {
			if (tctr <= 0) {
				return;
			}
			// kt[]是环状数组,到达末尾时从头开始
			if (loop >= kt.length) {
				kt[0] = kt[loop - 1];
				loop = 1;
			}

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

			// Completion is checked after each unique-position group, because a full grid must be
			// verified and stored before returning.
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
			// Passes repeat until one fills no cell. Each higher group calls the lower one first,
			// so a harder rule runs only when the easier ones have stalled.
			if (tctr != t0) {
				continue; // 本轮有更新则继续循环
			} else {
				break;
			}
		}
		return;
	}

	void ruleGroup1() {

		while (true) {
			if (tctr <= 0) {
				return;
			}
			// Wraps 5 slots early, unlike the other groups, which leaves room for the entries
			// written by the nested groups in this pass.
			if (loop >= kt.length - 5) {
				kt[0] = kt[loop - 1];
				loop = 1;
			}

			ruleGroup0(); // 常规处理方法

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

	void rule1OneStep() {
		// 位链方法,一旦填入数字就返回

		if (tctr == 0) {
			return;
		}
		int ctr = tctr;

		for (int z = 0; z < 9; z++) {
			ruleCr(z); // 行位单链方法
			// Returns after the first fill, so the caller reruns the cheaper rules before any
			// further chain step.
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

	void ruleAs(int s) {
		// --宫数字关联法--
		// 规则-宫剩唯一空格时填数

		if (conflict) {
			return;
		}
		// This only fills when exactly one blank is left. It relies on dspsn[s] then holding
		// exactly one nonzero digit, because the k loop does not stop after the fill.
		if (snctr[s] != 1) {
			return;
		}

		// For s=7 the box starts at row 6 and column 3.
		int m = (int) (s - (s) % 3); // s所在宫的第1行
		int n = (int) (3 * ((s) % 3)); // s所在宫的第1列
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

					// Digit d is kept at index d-1 in dspsn, dsprn and dspcn, so digit 7 sits at
					// index 6. All three tables, their counters and tctr must change together, or
					// later rules work from stale counts.
					int d = dspsn[s][k];
					dms[i][j] = d;
					dspsn[s][d - 1] = 0;
					snctr[s]--;
					dsprn[i][d - 1] = 0;
					rnctr[i]--;
					dspcn[j][d - 1] = 0;
					cnctr[j]--;
					tctr--;

					steps.add(new FillStep(step++, i, j, "As", (int) d));

					// A fill can leave the row or column with a single blank, so that unit is
					// finished at once instead of waiting for the next pass.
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

}
