/*
 * Builds Sudoku puzzles from complete 9x9 grids stored as records of nine packed ints (36 bytes
 * each), and reads, checks, merges, mirrors and appends such record files. drawGrid loads the grid
 * library named by GameFrame9sg.dmslibname, then relabels and shuffles one grid. fitGame keeps the
 * chosen clue cells and accepts the puzzle only if DMSGameAnswer9sg finds one solution at the
 * requested level; gengame2 and parmGen keep drawing until that happens. parmGen needs genSim to
 * fill the group arrays before symmGenParm or nosymmGenParm writes the shared static data array
 * that fitGame then reads.
 */
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

class GenGames {
	/**
	 * Chosen clue cells as indices 0..80 in ascending order, padded with 100 as the end marker. It
	 * is static, so every instance and main share it, and main replaces it outright with the array
	 * from DMSTools.symmGenParm.
	 */
	static int data[] = new int[81];

	/**
	 * Copies the four-cell and six-cell groups and their counts that DMS computes for dm. The two
	 * position generators read these fields, so this must run before either of them.
	 */
	void genSim(int dm[][]) // generate symmetric position arrays
	{
		DMS dm1 = new DMS(dm);
		dm1.genSimiElements();
		fourspc = dm1.getFourspc();
		sixspc = dm1.getSixspc();
		foursp = dm1.getFoursp();
		sixsp = dm1.getSixsp();
	}

	void symmGenParm(int ctr) // ctr=# of cells with values
	{ // create symmetric random positions for value cell
		int k, m, n, t, xzc;
		int xz[] = new int[81];
		for (k = 0; k < 81; k++)
			xz[k] = 0;
		xzc = 0;
		// Each later step marks a cell t together with its mirror 80-t, which is the cell turned
		// 180 degrees about the centre: (r,c) becomes (8-r,8-c). Cell 40 is its own mirror, so an
		// odd ctr such as 25 starts with the centre and then 12 pairs.
		if (ctr % 2 == 1) {
			xz[40] = 1;
			xzc = 1;
		}
		// For each group that holds no chosen cell yet, one random member is marked together with
		// its mirror. When the pick is the centre, nothing is marked for that group. The group
		// steps can mark more than ctr cells, because the fill loop below only ever adds cells.
		for (k = 0; k < fourspc; k++) {
			boolean exist = false;
			for (m = 0; m < 4; m++)
				if (xz[foursp[k][m]] == 1) {
					exist = true;
					break;
				}
			if (!exist) {
				n = DMSTools.getNoNegRangedRandInt(4);
				t = foursp[k][n];
				if (t != 40) {
					xz[t] = 1;
					xz[80 - t] = 1;
					xzc += 2;
				}
			}
		}
		for (k = 0; k < sixspc; k++) {
			boolean exist = false;
			for (m = 0; m < 6; m++)
				if (xz[sixsp[k][m]] == 1) {
					exist = true;
					break;
				}
			if (!exist) {
				n = DMSTools.getNoNegRangedRandInt(6);
				t = sixsp[k][n];
				if (t != 40) {
					xz[t] = 1;
					xz[80 - t] = 1;
					xzc += 2;
				}
			}
		}
		// Adds random mirrored pairs until at least ctr cells are marked; a cell that is already
		// taken is simply redrawn.
		while (xzc < ctr) {
			t = DMSTools.getNoNegRangedRandInt(40);
			if (xz[t] == 0) {
				xz[t] = 1;
				xz[80 - t] = 1;
				xzc += 2;
			}
		}

		// Writes the marked indices in ascending order into data and leaves 100 after the last
		// one, which is where parmGen stops counting.
		m = 0;
		for (k = 0; k < 81; k++)
			data[k] = 100;
		for (k = 0; k < 81; k++)
			if (xz[k] > 0)
				data[m++] = k;
	}

	/**
	 * Works like symmGenParm but marks single cells with no mirror, so both the group steps and
	 * the fill loop raise the count by one.
	 */
	void nosymmGenParm(int ctr) // ctr=# of cells with values
	{ // create non-symmetric random positions for value cell
		int k, m, n, t, xzc;
		int xz[] = new int[81];
		for (k = 0; k < 81; k++)
			xz[k] = 0;
		xzc = 0;
		for (k = 0; k < fourspc; k++) {
			boolean exist = false;
			for (m = 0; m < 4; m++)
				if (xz[foursp[k][m]] == 1) {
					exist = true;
					break;
				}
			if (!exist) {
				n = DMSTools.getNoNegRangedRandInt(4);
				t = foursp[k][n];
				xz[t] = 1;
				xzc++;
			}
		}
		for (k = 0; k < sixspc; k++) {
			boolean exist = false;
			for (m = 0; m < 6; m++)
				if (xz[sixsp[k][m]] == 1) {
					exist = true;
					break;
				}
			if (!exist) {
				n = DMSTools.getNoNegRangedRandInt(6);
				t = sixsp[k][n];
				xz[t] = 1;
				xzc++;
			}
		}
		while (xzc < ctr) {
			t = DMSTools.getNoNegRangedRandInt(81);
			if (xz[t] == 0) {
				xz[t] = 1;
				xzc++;
			}
		}

		m = 0;
		for (k = 0; k < 81; k++)
			data[k] = 100;
		for (k = 0; k < 81; k++)
			if (xz[k] > 0)
				data[m++] = k;
	}

	/**
	 * genSim replaces both arrays with those from DMS; fourspc and sixspc tell how many rows the
	 * generators walk.
	 */
	int[][] foursp = new int[160][4], sixsp = new int[160][6];
	int fourspc, sixspc;

	/**
	 * Prints the grid with extra spacing after every third column and a blank line after every
	 * third row.
	 */
	static void prtDms(String str, int dm[][]) // Print dms
	{
		System.out.println(str);
		for (int i = 0; i < 9; i++) {
			for (int j = 0; j < 9; j++) {
				System.out.print("  " + dm[i][j]);
				if ((j + 1) % 3 == 0)
					System.out.print("  ");
			}
			System.out.println();
			if ((i + 1) % 3 == 0)
				System.out.println();
		}
	}

	static void prtAry(String str, int dm[]) {
		System.out.println(str);
		for (int i = 0; i < dm.length; i++) {
			System.out.print("  " + dm[i]);
		}
		System.out.println();
	}

	/**
	 * Appends one puzzle as nine ints, one per row, each read as a 9-digit decimal number; for
	 * example the row 5,3,0,0,7,0,0,0,0 becomes 530070000. Even 987654321 fits in an int. difflvl
	 * indexes dlvl from 1 to 6, since entry 0 is empty, and sync indexes ss from 0 to 2. The file
	 * name is built from those labels and dctr.
	 */
	static void wrtGame(int[][] game, int sync, int dctr, int difflvl) {
		int i, j, da;
		String fn;
		String[] dlvl = { "", "\u4e00\u7ea7", "\u4e8c\u7ea7", "\u4e09\u7ea7", "\u56db\u7ea7",
				"\u4e94\u7ea7", "\u516d\u7ea7" };
		String[] ss = { "\u975e\u5bf9\u79f0", "\u5bf9\u79f0", "\u5168\u5bf9\u79f0" };
		fn = "E:\\\u6570\u72ec\u9898\u5e93\\\u4e5d\u5b57\u9898\u5e93\\\u4e5d\u5b57\u6807\u51c6\u6570\u72ec\\\u4e5d\u5b57\u6807\u51c6\u6570\u72ec\u9898\u5e93\u6e90\\"
				+ dlvl[difflvl] + "\\" + dctr + ss[sync] + ".dat";
		try {
			DataOutputStream dout = new DataOutputStream(new BufferedOutputStream(
					new FileOutputStream(fn, true)));
			for (i = 0; i < 9; i++) {
				da = 0;
				for (j = 0; j < 9; j++)
					da = da * 10 + game[i][j];
				dout.writeInt(da);
			}
			dout.close();
		} catch (IOException e) {
			System.out.println("Output gamea1.dat error, " + e);
			System.exit(1);
		}
	}

	/**
	 * Returns t distinct values from getNoNegRangedRandInt(64) by drawing and rejecting repeats. t
	 * must be at least 1, because ary[0] is written first. select uses the values as indices into
	 * its 64 blank cells, since 81 - 17 = 64.
	 */
	static int[] cmkt(int t) {
		int[] ary = new int[t];
		int j, n, ctr;
		ctr = 1;
		boolean dup;
		ary[0] = DMSTools.getNoNegRangedRandInt(64);
		if (t == 1)
			return ary;
		while (true) {
			n = DMSTools.getNoNegRangedRandInt(64);
			dup = false;
			for (j = 0; j < ctr; j++)
				if (n == ary[j]) {
					dup = true;
					break;
				}
			if (!dup) {
				ary[ctr++] = n;
			}
			if (ctr == t)
				break;
		}
		return ary;
	}

	static int totrec;

	static int[][] lib;      // 魔方库(数字魔方，每个9个int)
	/**
	 * Name of the file that lib was last read from, so drawGrid rereads the library only when
	 * GameFrame9sg.dmslibname changes.
	 */
	static String libname;

	// 从GameFrame9sg.dmslibname读入魔方库，随机取一个数字魔方，数字按getAPattern()换名，行列随机重排
	static int[][] drawGrid() {
		if (!GameFrame9sg.dmslibname.equals(libname)) {
			try {
				DataInputStream din = new DataInputStream(new BufferedInputStream(
						new FileInputStream(GameFrame9sg.dmslibname)));
				// Each record is nine 4-byte ints, so the record count is the byte count divided
				// by 36.
				lib = new int[din.available() / 36][9];
				for (int k = 0; k < lib.length; k++)
					for (int i = 0; i < 9; i++)
						lib[k][i] = din.readInt();
				din.close();
				libname = GameFrame9sg.dmslibname;
			} catch (IOException e) {
				System.out.println("\n read dms1 file error, " + e);
				System.exit(1);
			}
		}
		int[] pat = DMSTools.getAPattern();
		int[] g = lib[DMSTools.getNoNegRangedRandInt(lib.length)];
		int dm[][] = new int[9][9], dm1[][] = new int[9][9];
		for (int i = 0; i < 9; i++) {
			int d = g[i];
			for (int j = 8; j >= 0; j--) {
				// Unpacks each row's digits from right to left and relabels digit d as pat[d-1].
				// This needs complete grids of digits 1 to 9, because a 0 would index pat at -1.
				dm1[i][j] = pat[d % 10 - 1];
				d = d / 10;
			}
		}
		// 行列重排：三个横区及区内三行、三个竖区及区内三列的次序各随机取，再随机转置，仍是数字魔方
		int[] r = new int[9], c = new int[9];
		// br and bc are 1-based orders of the three bands and stacks taken from DMSTools.THIRD,
		// and pr and pc order the lines inside each of them. For example br[k]=2 with pr[i]=3
		// gives source row (2-1)*3+3-1 = 5. These moves keep every row, column and box intact.
		int[] br = DMSTools.THIRD[DMSTools.getNoNegRangedRandInt(6)], bc = DMSTools.THIRD[DMSTools.getNoNegRangedRandInt(6)];
		for (int k = 0; k < 3; k++) {
			int[] pr = DMSTools.THIRD[DMSTools.getNoNegRangedRandInt(6)], pc = DMSTools.THIRD[DMSTools.getNoNegRangedRandInt(6)];
			for (int i = 0; i < 3; i++) {
				r[k * 3 + i] = (br[k] - 1) * 3 + pr[i] - 1;
				c[k * 3 + i] = (bc[k] - 1) * 3 + pc[i] - 1;
			}
		}
		// When tr is set, the row and column maps swap roles, which also transposes the grid.
		boolean tr = DMSTools.getNoNegRangedRandInt(2) == 1;
		for (int i = 0; i < 9; i++)
			for (int j = 0; j < 9; j++)
				dm[i][j] = tr ? dm1[r[j]][c[i]] : dm1[r[i]][c[j]];
		return dm;
	}

	// 留数格t1[0..num-1]取自dm，解唯一且难度恰为d时返回题目，否则null
	static int[][] fitGame(int[][] dm, int[] t1, int num, int d) {
		// Each index in t1 is split into row t/9 and column t%9; for example 40 gives the centre
		// cell (4,4).
		int game[][] = new int[9][9];
		for (int k = 0; k < num; k++)
			game[t1[k] / 9][t1[k] % 9] = dm[t1[k] / 9][t1[k] % 9];
		DMSGameAnswer9sg dga = new DMSGameAnswer9sg();
		dga.newDMSGame(game);
		dga.getAnswer(d);
		// The puzzle is accepted only with exactly one solution and a difficulty equal to d.
		if (dga.ssctr == 1 && dga.diffLevel == d)
			return game;
		return null;
	}

	// 按图形生成：留数格恰为t1中的num个格，难度d，逐个试魔方库中的数字魔方
	static int[][] gengame2(int[] t1, int d, int num) {
		// Draws a fresh shuffled grid on every pass and never returns while no grid fits t1 and d.
		while (true) {
			int[][] game = fitGame(drawGrid(), t1, num, d);
			if (game != null)
				return game;
		}
	}

	// 按参数生成：ctr个留数格由genSim和symmGenParm/nosymmGenParm选定(sync为true时对称)，难度d
	static int[][] parmGen(int ctr, boolean sync, int d) {
		GenGames gg = new GenGames();
		while (true) {
			int[][] dm = drawGrid();
			// The group arrays come from this grid, so genSim runs again on every pass before the
			// clue cells are chosen.
			gg.genSim(dm);
			if (sync)
				gg.symmGenParm(ctr);
			else
				gg.nosymmGenParm(ctr);
			int num = 0;
			// Counts the clue cells up to the first 100 marker; all 81 can be used if no marker is
			// present.
			while (num < 81 && data[num] < 100)
				num++;
			int[][] game = fitGame(dm, data, num, d);
			if (game != null)
				return game;
		}
	}

	/**
	 * Reads 17-clue puzzles, relabels their digits, fills n random blanks with solution digits,
	 * and appends each result with difficulty above 1 to a file keyed by 17+n and that level.
	 */
	static void select(int n, int lvl) { // n = number of cells added to each 17-clue game
		String dlvl[] = { "", "\u4e00\u7ea7", "\u4e8c\u7ea7", "\u4e09\u7ea7", "\u56db\u7ea7",
				"\u4e94\u7ea7", "\u516d\u7ea7" };
		int games[][] = new int[19022][9];
		int dm1[][] = new int[9][9], dm2[][] = new int[9][9];
		int spc[] = new int[64], pat[] = new int[9], pt[] = new int[10];

		int i, j, k, m, t, d, dif, ctr;
		String fn1, fn2;
		fn1 = "D:\\\u6570\u72ec\u6e38\u620f\\17\u6570\u72ec" + dlvl[lvl] + "\u9898.dat";
		System.out.println(fn1);
		ctr = 17 + n;
		m = 0;
		try {
			DataInputStream din = new DataInputStream(new BufferedInputStream(
					new FileInputStream(fn1)));
			int rec = din.available() / 36;
			for (i = 0; i < rec; i++) {
				for (j = 0; j < 9; j++)
					games[i][j] = din.readInt();
			}
			din.close();
			System.out.println("records=" + rec);
			DMSGameAnswer9sg dga = new DMSGameAnswer9sg();
			int i1;
			for (k = 0; k < rec; k++) {
				for (i = 0; i < 9; i++) {
					d = games[k][i];
					for (j = 8; j >= 0; j--) {
						dm1[i][j] = dm2[i][j] = d % 10;
						d = d / 10;
					}
				}
				pat = DMSTools.getAPattern();
				// pt[0]=0 keeps blank cells blank while digits 1 to 9 are relabelled through pat.
				pt[0] = 0;
				for (i = 0; i < 9; i++)
					pt[i + 1] = pat[i];
				for (i = 0; i < 9; i++)
					for (j = 0; j < 9; j++)
						dm1[i][j] = pt[dm2[i][j]];

				// Lists the blank cells of the relabelled puzzle; cmkt's values index this list.
				t = 0;
				for (i = 0; i < 9; i++)
					for (j = 0; j < 9; j++)
						if (dm1[i][j] == 0)
							spc[t++] = i * 9 + j;

				dga.newDMSGame(dm1);
				// The answer grid is used to supply the digits for the added cells.
				dm2 = dga.getAnswer(); // get 81 value dms
				if ((dga.ds2c > 400) || (dga.ds3c > 400) || (dga.d2sc > 400)
						|| (dga.d3sc > 400)) {
					System.out.println("k=" + k);
					prtAry("games", games[k]);
					prtDms("dm1", dm1);
					prtDms("dm2", dm2);
					i1 = 100 / pt[0]; // check code
				}
				if (n > 0) {
					int d1;
					int[] cm = cmkt(n);
					for (t = 0; t < n; t++) {
						d1 = cm[t];
						i = spc[d1] / 9;
						j = spc[d1] % 9;
						// Copies the solution digit into a chosen blank, so the solution stays the
						// same and the clue count grows by n.
						dm1[i][j] = dm2[i][j];
					}
				}
				// Solves again because the added clues can change the difficulty; only dif values
				// above 1 are written.
				dga.newDMSGame(dm1);
				dm2 = dga.getAnswer(); // get 81 value dms
				dif = dga.diffLevel;
				if (dif > 1) {
					fn2 = "E:\\\u6570\u72ec\u9898\u5e93\\\u4e5d\u5b57\u9898\u5e93\\\u4e5d\u5b57\u6807\u51c6\u6570\u72ec\\\u4e5d\u5b57\u6807\u51c6\u6570\u72ec\u9898\u5e93\u6e90\\\u516c\u5171\\"
							+ ctr + dlvl[dif] + "\u975e\u5bf9\u79f0.dat";
					DataOutputStream dout = new DataOutputStream(
							new BufferedOutputStream(new FileOutputStream(fn2, true)));
					for (i = 0; i < 9; i++) {
						d = 0;
						for (j = 0; j < 9; j++) {
							d = d * 10 + dm1[i][j];
						}
						dout.writeInt(d);
					}
					dout.close();
				}
			}
		} catch (IOException e) {
			System.out.println("\n read dms1 file error, " + e);
			System.exit(1);
		}
		System.out.println(ctr + "  finished!");
	}

	/**
	 * Checks every record for a single solution at level dif and prints the records that fail. The
	 * file read is fixed; fn only labels the printed lines.
	 */
	static void chkans(String fn, int dif) {
		int i, j, k, d, rec;
		int games[] = new int[9];
		int dm1[][] = new int[9][9];
		String fname;
		String dir = "D:\\\u6570\u72ec\u6e38\u620f\\\u6570\u72ec\u6e38\u620f\u9898\u5e93\\SUDOKU_Library_difficalty_Level_4.dat";
		fname = dir;
		rec = 0;
		DMSGameAnswer9sg dga = new DMSGameAnswer9sg();
		try {
			DataInputStream din = new DataInputStream(new BufferedInputStream(
					new FileInputStream(fname)));
			rec = din.available() / 36;
			totrec = rec;
			for (k = 0; k < rec; k++) {
				for (i = 0; i < 9; i++) {
					games[i] = din.readInt();
					d = games[i];
					for (j = 8; j >= 0; j--) {
						dm1[i][j] = d % 10;
						d = d / 10;
					}
				}
				// usechain is a static flag of DMSGameAnswer9sg, so the choice depends only on the
				// file size: fewer than 5260 records turns it off, and it also holds for later
				// solves elsewhere.
				if (rec < 5260)
					DMSGameAnswer9sg.usechain = false;
				else
					DMSGameAnswer9sg.usechain = true;
				dga.newDMSGame(dm1);
				dga.getAnswer();
				if (dga.ssctr != 1 || dga.diffLevel != dif)
					System.out.println(fn + ",error. record no=" + k + "  ssctr,dif="
							+ dga.ssctr + "," + dga.diffLevel);
			}
			din.close();
		} catch (IOException e) {
			System.out.println("\n read dms1 file error, " + e);
			System.exit(1);
		}
		System.out.println("rec=" + rec + "  " + fname + "  check finished!");
	}

	/**
	 * Copies every whole record of fn1 to the end of fn2 and counts them.
	 */
	static void merge(String fn1, String fn2, int dif) {
		int i, k, m, rec;
		m = 0;
		try {
			DataInputStream din = new DataInputStream(new BufferedInputStream(
					new FileInputStream(fn1)));
			DataOutputStream dout = new DataOutputStream(new BufferedOutputStream(
					new FileOutputStream(fn2, true)));
			rec = din.available() / 36;
			for (k = 0; k < rec; k++) {
				for (i = 0; i < 9; i++)
					dout.writeInt(din.readInt());
				m++;
			}
			din.close();
			dout.close();
		} catch (IOException e) {
			System.out.println("\n read/write file error, " + e);
			System.exit(1);
		}
		System.out.println("merge records:" + m + "   work finished!");
	}

	/**
	 * Reads up to 10000 grids, then appends each mirrored left-to-right to the same file, so a
	 * file of at most 10000 grids ends up twice as long.
	 */
	static void chgpat(String fname) {
		int i, j, k, d;
		int games[][] = new int[10000][9];
		int dm1[][] = new int[9][9], dm2[][] = new int[9][9];
		int pat[] = new int[9], pt[] = new int[10], rec;
		rec = 0;
		try {
			DataInputStream din = new DataInputStream(new BufferedInputStream(
					new FileInputStream(fname + ".dat")));
			rec = din.available() / 36;
			if (rec > 10000)
				rec = 10000;
			for (i = 0; i < rec; i++) {
				for (j = 0; j < 9; j++)
					games[i][j] = din.readInt();
			}
			din.close();
		} catch (IOException e) {
			System.out.println("\n read dms1 file error, " + e);
			System.exit(1);
		}
		// Reading finishes and closes before the append starts, so mirrored records are never read
		// back in and mirrored again.
		try {
			DataOutputStream dout = new DataOutputStream(new BufferedOutputStream(
					new FileOutputStream(fname + ".dat", true)));
			for (k = 0; k < rec; k++) {
				for (i = 0; i < 9; i++) {
					d = games[k][i];
					for (j = 8; j >= 0; j--) {
						dm1[i][j] = dm2[i][j] = d % 10;
						d = d / 10;
					}
				}
				for (i = 0; i < 9; i++)
					for (j = 0; j < 9; j++)
						dm2[i][j] = dm1[i][8 - j];
				for (i = 0; i < 9; i++) {
					d = 0;
					for (j = 0; j < 9; j++) {
						d = d * 10 + dm2[i][j];
					}
					dout.writeInt(d);
				}
			}
			dout.close();
		} catch (IOException e) {
			System.out.println("\n read dms1 file error, " + e);
			System.exit(1);
		}
		System.out.println(fname + "  finished!  rec=" + rec);
	}

	/**
	 * Loads up to 36000 complete grids and, for each one, picks 24 symmetric clue cells and keeps
	 * the puzzle if it is unique at level 2. The first such puzzle is appended through wrtGame,
	 * and then the loop stops.
	 */
	public static void main(String args[]) {
		int dmsg[][] = new int[36000][9];
		int dms[][] = new int[9][9], dm1[][] = new int[9][9];
		int dm2[][] = new int[9][9];
		int i, j, k, m, n, r, c, t, d, rec = 0, dif, ctr;
		int cc[] = new int[6];
		int[] pt = new int[10], acur = new int[9]; // acur[] keeps totals of values 1-9
		String dir = "E:\\\u6570\u72ec\u9898\u5e93\\\u4e5d\u5b57\u9898\u5e93\\\u4e5d\u5b57\u6807\u51c6\u6570\u72ec\\\u4e5d\u5b57\u6807\u51c6\u6570\u72ec\u9898\u5e93\u6e90\\";
		String[] levelOne = {
				"48\u5168\u5bf9\u79f0sp",
				"48\u975e\u5bf9\u79f0sp",
				"45\u5168\u5bf9\u79f0sp",
				"42\u975e\u5bf9\u79f0sp",
				"40\u5168\u5bf9\u79f0",
				"40\u5bf9\u79f0",
				"40\u975e\u5bf9\u79f0sp",
				"39\u5168\u5bf9\u79f0",
				"39\u5bf9\u79f0",
				"39\u975e\u5bf9\u79f0sp",
				"38\u5168\u5bf9\u79f0",
				"38\u5bf9\u79f0",
				"37\u5168\u5bf9\u79f0",
				"37\u5bf9\u79f0",
				"37\u975e\u5bf9\u79f0sp",
				"36\u5168\u5bf9\u79f0",
				"36\u5bf9\u79f0",
				"36\u975e\u5bf9\u79f0sp",
				"35\u5168\u5bf9\u79f0",
				"35\u5bf9\u79f0",
				"35\u975e\u5bf9\u79f0sp",
				"34\u5168\u5bf9\u79f0",
				"34\u5bf9\u79f0",
				"34\u975e\u5bf9\u79f0sp",
				"33\u5168\u5bf9\u79f0",
				"33\u5bf9\u79f0",
				"33\u975e\u5bf9\u79f0sp",
				"32\u5168\u5bf9\u79f0",
				"32\u5bf9\u79f0",
				"32\u975e\u5bf9\u79f0sp",
				"31\u5168\u5bf9\u79f0",
				"31\u5bf9\u79f0",
				"30\u5168\u5bf9\u79f0",
				"30\u5bf9\u79f0",
				"30\u975e\u5bf9\u79f0sp",
				"29\u5168\u5bf9\u79f0",
				"29\u5bf9\u79f0",
				"29\u975e\u5bf9\u79f0sp",
				"28\u5168\u5bf9\u79f0",
				"28\u5bf9\u79f0",
				"27\u5168\u5bf9\u79f0",
				"27\u5bf9\u79f0",
				"26\u5168\u5bf9\u79f0",
				"26\u5bf9\u79f0",
				"25\u5168\u5bf9\u79f0",
				"25\u5bf9\u79f0",
				"25\u975e\u5bf9\u79f0",
				"24\u5168\u5bf9\u79f0",
				"24\u5bf9\u79f0",
				"24\u975e\u5bf9\u79f0",
				"23\u5168\u5bf9\u79f0",
				"23\u5bf9\u79f0",
				"23\u975e\u5bf9\u79f0",
				"22\u5bf9\u79f0",
				"22\u975e\u5bf9\u79f0",
				"21\u975e\u5bf9\u79f0",
				"20\u975e\u5bf9\u79f0",
				"19\u975e\u5bf9\u79f0",
				"18\u975e\u5bf9\u79f0",
				"17\u975e\u5bf9\u79f0" };
		String[] levelTow = {
				"40\u975e\u5bf9\u79f0sp", "34\u5168\u5bf9\u79f0", "34\u5bf9\u79f0", "33\u5168\u5bf9\u79f0",
				"33\u5bf9\u79f0", "33\u975e\u5bf9\u79f0sp", "32\u5168\u5bf9\u79f0", "32\u5bf9\u79f0",
				"32\u975e\u5bf9\u79f0", "31\u5168\u5bf9\u79f0", "31\u5bf9\u79f0", "31\u975e\u5bf9\u79f0",
				"30\u5168\u5bf9\u79f0", "30\u5bf9\u79f0", "30\u975e\u5bf9\u79f0", "29\u5168\u5bf9\u79f0",
				"29\u5bf9\u79f0", "29\u975e\u5bf9\u79f0", "28\u5168\u5bf9\u79f0", "28\u5bf9\u79f0",
				"28\u975e\u5bf9\u79f0", "27\u5168\u5bf9\u79f0", "27\u5bf9\u79f0", "27\u975e\u5bf9\u79f0",
				"26\u5168\u5bf9\u79f0", "26\u5bf9\u79f0", "26\u975e\u5bf9\u79f0", "25\u5bf9\u79f0",
				"25\u975e\u5bf9\u79f0", "24\u5bf9\u79f0", "24\u975e\u5bf9\u79f0", "23\u5bf9\u79f0",
				"23\u975e\u5bf9\u79f0", "22\u5bf9\u79f0", "22\u975e\u5bf9\u79f0", "21\u5bf9\u79f0",
				"21\u975e\u5bf9\u79f0", "20\u5bf9\u79f0", "20\u975e\u5bf9\u79f0", "19\u975e\u5bf9\u79f0",
				"18\u975e\u5bf9\u79f0", "17\u975e\u5bf9\u79f0" };
		String[] levelThr = {
				"43\u975e\u5bf9\u79f0sp", "41\u975e\u5bf9\u79f0sp", "39\u975e\u5bf9\u79f0sp",
				"32\u5168\u5bf9\u79f0", "32\u5bf9\u79f0", "32\u975e\u5bf9\u79f0", "31\u5168\u5bf9\u79f0",
				"31\u5bf9\u79f0", "31\u975e\u5bf9\u79f0", "30\u5168\u5bf9\u79f0", "30\u5bf9\u79f0",
				"30\u975e\u5bf9\u79f0", "29\u5168\u5bf9\u79f0", "29\u5bf9\u79f0", "29\u975e\u5bf9\u79f0",
				"28\u5168\u5bf9\u79f0", "28\u5bf9\u79f0", "28\u975e\u5bf9\u79f0", "27\u5bf9\u79f0",
				"27\u975e\u5bf9\u79f0", "26\u5bf9\u79f0", "26\u975e\u5bf9\u79f0", "25\u5bf9\u79f0",
				"25\u975e\u5bf9\u79f0", "24\u5bf9\u79f0", "24\u975e\u5bf9\u79f0", "23\u5bf9\u79f0", "22\u5bf9\u79f0",
				"22\u975e\u5bf9\u79f0", "21\u5bf9\u79f0", "20\u5bf9\u79f0", "20\u975e\u5bf9\u79f0",
				"19\u975e\u5bf9\u79f0", "18\u975e\u5bf9\u79f0", "17\u975e\u5bf9\u79f0" };
		String[] symdlvl = { "\u5bf9\u79f0\u4e00\u7ea7", "\u5bf9\u79f0\u4e8c\u7ea7",
				"\u5bf9\u79f0\u4e09\u7ea7", "\u5bf9\u79f0\u56db\u7ea7", "\u5bf9\u79f0\u4e94\u7ea7",
				"\u5bf9\u79f0\u516d\u7ea7" };
		String[] asymdlvl = { "\u975e\u5bf9\u79f0\u4e00\u7ea7", "\u975e\u5bf9\u79f0\u4e8c\u7ea7",
				"\u975e\u5bf9\u79f0\u4e09\u7ea7", "\u975e\u5bf9\u79f0\u56db\u7ea7",
				"\u975e\u5bf9\u79f0\u4e94\u7ea7", "\u975e\u5bf9\u79f0\u516d\u7ea7" };
		String[] dlvl = { "\u4e00\u7ea7\\", "\u4e8c\u7ea7\\", "\u4e09\u7ea7\\", "\u56db\u7ea7\\",
				"\u4e94\u7ea7\\", "\u516d\u7ea7\\" };
		String fname;
		fname = "E:\\\u6570\u72ec\u9898\u5e93\\\u4e5d\u5b57\u9898\u5e93\\\u4e5d\u5b57\u6807\u51c6\u6570\u72ec\\\u4e5d\u5b57\u6807\u51c6\u6570\u5b57\u9b54\u65b9\\\u6570\u5b57\u9b54\u65b936000.dat";
		rec = 0;
		try {
			DataInputStream din = new DataInputStream(new BufferedInputStream(
					new FileInputStream(fname)));
			rec = din.available() / 36;
			if (rec > 36000)
				rec = 36000;
			for (i = 0; i < rec; i++) {
				for (k = 0; k < 9; k++)
					dmsg[i][k] = din.readInt();
			}
			din.close();
		} catch (IOException e) {
			System.out.println("\n read dms1 file error, " + e);
			System.exit(1);
		}
		System.out.println("rec = " + rec);
		dif = 2;
		ctr = 24;
		for (i = 0; i < 6; i++)
			cc[i] = 0;
		DMSGameAnswer9sg dga = new DMSGameAnswer9sg();
		// When rec is 0 the loop never runs and the count printed is 0.
		outer: for (m = 0; m < rec; m++) {
			for (i = 0; i < 9; i++) {
				d = dmsg[m][i];
				for (j = 8; j >= 0; j--) {
					dm1[i][j] = d % 10;
					d = d / 10;
				}
			}
			while (true) { // generate random positions for value
				// Replaces the static data array; the returned array must hold at least ctr cell
				// indices.
				data = DMSTools.symmGenParm(9, ctr);
				for (r = 0; r < 9; r++) { // clear dm2 and acur[] totals
					acur[r] = 0;
					for (c = 0; c < 9; c++)
						dm2[r][c] = 0;
				}
				for (t = 0; t < ctr; t++) {
					k = data[t];
					r = k / 9;
					c = k % 9;
					dm2[r][c] = dm1[r][c];
					// acur counts how often each digit appears among the clues.
					acur[dm2[r][c] - 1]++;
				}
				n = 0;
				for (r = 0; r < 9; r++)
					if (acur[r] > 0)
						n++;
				// Keeps only clue sets that show at least 8 of the 9 digits; otherwise new
				// positions are drawn for the same grid.
				if (n > 7)
					break;
			}
			dga.newDMSGame(dm2);

			dga.getAnswer(2); // checking level 2
			n = dga.diffLevel;
			if (dga.ssctr == 1 && n == 2) {
				boolean ansok = false;
				cc[n - 1]++;
				// sync 1 picks the second symmetry label in wrtGame's file name.
				wrtGame(dm2, 1, ctr, n);
				if (cc[n - 1] % 10 == 0)
					System.out.println(cc[n - 1] + "");
			}
			// Setting m to -1 lets the loop's m++ restart at record 0, so the search keeps cycling
			// until a puzzle is found.
			if (m == rec - 1)
				m = -1; // start over from the first record
			if (cc[1] >= 1)
				break outer;
		}

		System.out.println(" c2 = " + cc[1]);

		System.out.println("\n             Finished!!");
	}
}
