import java.util.ArrayList;

/**
 * Holds the current and original 9x9 boards, the per-column, row and block counters, and the
 * recorded steps, and prints them to the console.
 */
public final class DMSGameAnswer9sg {
	/**
	 * Static, so the count is shared by every instance rather than kept per puzzle.
	 */
	static int tctr;
	static int loop;
	String str;
	int[][] dms = new int[9][9];// 保存当前盘面81个数据
	int[][] odms = new int[9][9];// 保存原始盘面81个数据
	int[] cnctr = new int[9]; //保存当前盘面取数的剩余数目存入cnctr[i]中，i表示第几列
	int[] rnctr = new int[9]; //保存当前盘面取数的剩余数目存入rnctr[i]中，i表示第几行
	int[] snctr = new int[9];  //保存当前盘面取数的剩余数目存入snctr[i]中，i表示第几区
	int[][] dspcn = new int[9][9]; //保存当前盘面各列的填数情况，存入dspcn[i][j]中
	int[][] dsprn = new int[9][9]; //保存当前盘面各行的填数情况，存入dsprn[i][j]中
	int[][] dspsn = new int[9][9]; //保存当前盘面各区的填数情况，存入dspsn[i][j]中
	
	int octr;//原始盘面空缺数量
	
	ArrayList steps = new ArrayList();// 记录求解过程步骤
	String blks[] = {"", " ", "  ", "   ", "    ", "     ", "      ", "       "}; //助于生成步骤均衡字符串
	int linectr;//记录形成步骤字符串的行数
	
	String preline[] = new String[40]; //按行保存生成的步骤字符串

	/**
	 * Packs steps into preline. A line is flushed once it passes 90 characters, so preline's 40
	 * slots bound the total output.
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
			// Pads a short step to 16 characters. blks only reaches 7 spaces, so this relies on
			// steps being at least 9 characters long.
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
		// Keeps the final partial line. An empty step list leaves linectr at 0.
		if (sbf.length() > 0) preline[linectr++] = sbf;
	}
	int getTctr() {
		return tctr;
	}
	int getLoop() {
		return loop;
	}
	/**
	 * Returns the array itself, so callers' changes reach this board.
	 */
	int[][] getODMS() {
		return odms;
	}
	int[][] getDMS() {
		return dms;
	}
	void printDMS() {
		System.out.println("  now dms                                 Original game");
		for (int i = 0; i < 9; i++) {
			System.out.println("  " + dms[i][0] + " " + dms[i][1] + " " + dms[i][2] + "    " + dms[i][3] + " " + dms[i][4] + " " + dms[i][5] + "    " + 
							dms[i][6] + " " + dms[i][7] + " " + dms[i][8] +
							"                 " + odms[i][0] + " " + odms[i][1] + " " + odms[i][2] +"    " + odms[i][3] + " " + odms[i][4] + " " + odms[i][5] + "    " +
							odms[i][6] + " " + odms[i][7] + " " + odms[i][8]);

		}
	}
	
	void printDMS0(String str) {   System.out.println(str + "!!!"); printDMS0(); }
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
			// A blank line every three rows marks the 3x3 block bands.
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
			// With 12 steps there are 2 full lines, then step 10 ends with "；" and step 11 with
			// "。".
			int line = size1/5; //每行打印5个步骤
			System.out.println();
			for (int i=0; i<line; i++) {
				System.out.println("   " + (steps1[i*5]) + "；" +  (steps1[i*5+1]) + "；" +   (steps1[i*5+2])
						+ "；"  +  (steps1[i*5+3]) + "；"  +   (steps1[i*5+4])+ "；" );
			}
			for (int i=5*line; i<size1-1; i++) System.out.print("   " + (steps1[i]) + "；");
			// When the count is a multiple of 5, the last full line ends with "；" and no "。" is
			// printed.
			if (0 != size1%5) System.out.println(steps1[size1-1]+"。");
		}		
	}
}
