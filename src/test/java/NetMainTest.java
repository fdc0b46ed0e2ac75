/*
 * Runs NetMain.main end to end and checks its console text: mode "1" takes an 81-digit board, and
 * mode "2" takes "level,number" for a game stored under data. Each run captures System.out as
 * UTF-8 and afterwards restores both the stream and user.dir, so no run changes the setting of the
 * next.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class NetMainTest {
	static final String P1="530070000600195000098000060800060003400803001700020006060000280000419005000080079";

	// NetMain.main的控制台输出; 库模式时在data目录中运行
	static String run(String... a) throws Exception {
		PrintStream o=System.out;
		String dir=System.getProperty("user.dir");
		ByteArrayOutputStream b=new ByteArrayOutputStream();
		System.setOut(new PrintStream(b,true,"UTF-8"));
		// In library mode only, user.dir is pointed at the data directory so NetMain runs there;
		// the finally block puts the old value back.
		if(a[0].equals("2")) System.setProperty("user.dir",new File("data").getAbsolutePath());
		try { NetMain.main(a); }
		finally { System.setOut(o); System.setProperty("user.dir",dir); }
		return b.toString("UTF-8");
	}

	@Test
	void boardModePrintsAnswerAndSteps() throws Exception {
		String[] l=run("1",P1).split("\\R");
		assertEquals("answer_ctr=1-difficult_level=1",l[0]);
		assertEquals(P1+";534678912672195348198342567859761423426853791713924856961537284287419635345286179",l[1]);
		String[] st=l[2].split(";");
		assertEquals(51,st.length);
		// Every step except the last has the form number-cell,rule,digit, numbered from 1; the
		// last one, here 51, ends with a period.
		for(int i=0;i<st.length-1;i++) assertTrue(st[i].matches((i+1)+"-[A-I][1-9],\\w+,[1-9]"),st[i]);
		assertTrue(st[50].matches("51-[A-I][1-9],\\w+,[1-9]\\."));
	}

	@Test
	void boardModeCountsSeveralOrNoAnswers() throws Exception {
		String out=run("1","403921057907345021251876493548132976729564138136798245372689514814253769695417382");
		assertTrue(out.matches("answer_ctr=2-difficult_level=\\d\\R"),out);
		// Two leading 5s repeat a digit in the first row, so the count of answers must be 0.
		assertTrue(run("1","55"+P1.substring(2)).startsWith("answer_ctr=0-"));
	}

	@Test
	void libraryModeSolvesTheNumberedGame() throws Exception {
		String[] l=run("2","3,2").split("\\R");
		assertEquals("answer_ctr=1-difficult_level=3",l[0]);
		assertTrue(l[1].startsWith("402080000000070900700500010"));
	}

	// 每个级别文件里的题都按本求解器(usechain如NetMain所设)是该级别
	@Test
	void levelFilesHoldGamesOfTheirLevel() throws Exception {
		for(int lv=1;lv<=6;lv++){
			// The number of games is the file length divided by 36 in integer division, and each
			// level file must hold at least two games.
			int n=(int)new File("data/SUDOKU_Library_difficalty_Level_"+lv+".dat").length()/36;
			assertTrue(n>=2);
			for(int k=1;k<=n;k++) assertTrue(run("2",lv+","+k).startsWith("answer_ctr=1-difficult_level="+lv+"\n"),lv+","+k);
		}
		// With one solver reused, the level reported after the second game must be 6 and not a
		// value left over from the level-5 game.
		DMSGameAnswer9sg dga=new DMSGameAnswer9sg();   //同一求解器先解五级第3题，再解六级第1题
		dga.newDMSGame(DMS.restoreDMS("020007160007008000309100870600050000000800006008600900700020000000070059090000010"));
		dga.getAnswer();
		dga.newDMSGame(DMS.restoreDMS("001000040080002500700008000006200000300000008005074001900060300400000090060700400"));
		dga.getAnswer();
		assertEquals(6,dga.diffLevel);
	}
}
