/*
 * Exercises game generation against the one-grid library in data. Each generated game is checked
 * for its given count, for 180-degree symmetry when asked, and, through a full solve with the
 * chain rule on, for a unique answer and the expected level. One test runs the batch entry point
 * in a separate JVM in a temp directory and reads back the binary file it appends. Each game there
 * is nine ints, one per row, holding the row's digits as a decimal number.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GenGamesTest {
	static final String LIB="data/\u6570\u5b57\u9b54\u65b9.dat";

	@BeforeAll
	static void lib() { GameFrame9sg.dmslibname=LIB; }

	// 解题：答案个数和难度
	static DMSGameAnswer9sg solve(int[][] g){
		// usechain is static, so every later solve in the same JVM also uses the chain rule.
		DMSGameAnswer9sg.usechain=true;
		DMSGameAnswer9sg dga=new DMSGameAnswer9sg();
		dga.newDMSGame(g);
		dga.getAnswer();
		return dga;
	}

	static int givens(int[][] g,boolean sym){
		int n=0;
		for(int t=0;t<81;t++){
			if(g[t/9][t%9]!=0) n++;
			// With sym set, fails at the first cell whose 180-degree partner differs in being
			// empty.
			if(sym) assertEquals(g[t/9][t%9]==0,g[8-t/9][8-t%9]==0,"cell "+t);
		}
		return n;
	}

	// GenGames.main在只有魔方库(一个数字魔方)的目录里运行，symmGenParm取的格子由ScriptedGenGames给定；
	// 它生成一题，追加到wrtGame的文件
	@Test
	void batchAppendsOneSymmetricLevel2Game(@TempDir Path dir) throws Exception {
		String grid="542397168839162754617458923461829375725643891398715246253984617174236589986571432";
		String game="040090060800100000000000923001800000705000801000005200253000000000006009080070030";
		String in="E:\\\u6570\u72ec\u9898\u5e93\\\u4e5d\u5b57\u9898\u5e93\\\u4e5d\u5b57\u6807\u51c6\u6570\u72ec\\\u4e5d\u5b57\u6807\u51c6\u6570\u5b57\u9b54\u65b9\\\u6570\u5b57\u9b54\u65b936000.dat";
		DataOutputStream dout=new DataOutputStream(new FileOutputStream(dir.resolve(in).toFile()));
		// Each row goes out as one int of its digits, 542397168 for row 0, so the file is 36
		// bytes.
		for(int i=0;i<9;i++) dout.writeInt(Integer.parseInt(grid.substring(i*9,i*9+9)));
		dout.close();
		// A child JVM with the same classpath, started in the temp directory so relative file
		// names land there; stderr is merged so the output check sees everything.
		Process p=new ProcessBuilder(System.getProperty("java.home")+"/bin/java","-cp",System.getProperty("java.class.path"),
				"ScriptedGenGames","24,9,36,1,30,4,12,38,26,7,25,29").directory(dir.toFile()).redirectErrorStream(true).start();
		String out=new String(p.getInputStream().readAllBytes(),"UTF-8");
		assertEquals(0,p.waitFor());
		// The whole output must be exactly these lines, one record read and one game generated.
		assertTrue(out.matches("rec = 1\\R c2 = 1\\R\\R\\s+Finished!!\\R"),out);
		File[] fs=dir.toFile().listFiles((d,n)->!n.equals(in));
		assertEquals(1,fs.length);
		assertTrue(fs[0].getName().endsWith("\\\u4e8c\u7ea7\\24\u5bf9\u79f0.dat"),fs[0].getName());
		assertEquals(36,fs[0].length());
		int[][] g=new int[9][9];
		DataInputStream din=new DataInputStream(new FileInputStream(fs[0]));
		for(int i=0;i<9;i++){
			int d=din.readInt();
			// Digits are taken from the right, so an int such as 40090060 restores row 0 as
			// 040090060 with its leading zero.
			for(int j=8;j>=0;j--){ g[i][j]=d%10; d/=10; }
		}
		din.close();
		assertEquals(game,new DMS(g).toString());
		assertEquals(24,givens(g,true));
		DMSGameAnswer9sg dga=solve(g);
		assertEquals(1,dga.ssctr);
		assertEquals(2,dga.diffLevel);
	}

	@Test
	void gengame2KeepsExactlyThePatternCells() {
		// The rearranged grid must still be valid on 20 draws.
		for(int k=0;k<20;k++) assertTrue(new DMS(GenGames.drawGrid()).isADMS());   //行列重排后仍是数字魔方
		String pat="101000110000010010010000100100100000110010011000001001001000010010010000011000101";   //魔方库不经重排配不上
		int[] t1=new int[81];
		int num=0;
		// t1 gets the indexes of the pattern's 1 cells in order, and num ends as their count.
		for(int t=0;t<81;t++) if(pat.charAt(t)=='1') t1[num++]=t;
		int[][] g=GenGames.gengame2(t1,1,num);
		for(int t=0;t<81;t++) assertEquals(pat.charAt(t)=='1',g[t/9][t%9]!=0);
		DMSGameAnswer9sg dga=solve(g);
		assertEquals(1,dga.ssctr);
		assertEquals(1,dga.diffLevel);
	}

	@Test
	void parmGenGivesTheAskedCountSymmetryAndLevel() {
		int[][] g=GenGames.parmGen(30,true,2);
		assertEquals(30,givens(g,true));
		assertEquals(2,solve(g).diffLevel);
		g=GenGames.parmGen(28,false,1);
		// Without symmetry only a lower bound on the givens is checked.
		assertTrue(givens(g,false)>=28);
		DMSGameAnswer9sg dga=solve(g);
		assertEquals(1,dga.ssctr);
		assertEquals(1,dga.diffLevel);
	}
}
