/*
 * Drives a single GameFrame9sg, built once and shared by every test, through what a user can
 * reach: buttons via doClick, menu actions, synthetic mouse presses and key strokes on cells, and
 * values typed into its dialogs. Swing calls run through invokeAndWait, so assertions read state
 * after the event thread has handled them. Clicks that open a modal dialog are posted with
 * invokeLater instead, which leaves the test thread free to fill the dialog. Much of the checked
 * state is static on GameFrame9sg and the squares, so tests that need a game load one first, and
 * flags a test sets are reset.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.FileDialog;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * 游戏窗口，经由它自己的菜单、按钮、子画面和格子操作(在Xvfb下运行)
 */
class GameFrameTest {
	static GameFrame9sg f;
	static String[] msg=GameFrame9sg.msg;

	@BeforeAll
	static void start() throws Exception {
		on(()->{ f=new GameFrame9sg(); f.setVisible(true); });
	}

	@AfterEach
	void closeOutDialogs() throws Exception {
		// Output windows opened by one test would otherwise still be showing for the next, and
		// outText could read a stale one with the same title.
		on(()->{ for(Window w:Window.getWindows()) if(w instanceof GameOutDialog) w.dispose(); });
	}

	static void on(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	/**
	 * Polls every 50 ms for up to 600 rounds, about 30 seconds, because a modal dialog appears
	 * only once the event thread gets to the posted click.
	 */
	static <T extends Window> T shown(Class<T> c) throws Exception {
		for(int k=0;k<600;k++){
			for(Window w:Window.getWindows()) if(c.isInstance(w)&&w.isShowing()) return c.cast(w);
			Thread.sleep(50);
		}
		throw new AssertionError("no "+c.getName());
	}

	// 点击后回答弹出的模态子画面，并等点击的处理做完
	static <T extends Window> void modal(Runnable click,Class<T> c,Consumer<T> answer) throws Exception {
		// invokeAndWait here would block until the dialog closed, so the answer could never be
		// given.
		SwingUtilities.invokeLater(click);
		T d=shown(c);
		on(()->answer.accept(d));
		// The empty task queues behind the handler, which resumes after the dialog hides, so the
		// caller sees the state after the whole click.
		on(()->{});
	}

	static void chooseFile(Runnable click,String file) throws Exception {
		File fl=new File(file).getAbsoluteFile();
		// Hiding the dialog and then setting a directory with a trailing separator and a file name
		// lets the code that opened it read that choice.
		modal(click,FileDialog.class,d->{ d.setVisible(false); d.setDirectory(fl.getParent()+File.separator); d.setFile(fl.getName()); });
	}

	static void click(AbstractButton b) throws Exception {
		// Fails with the button's text when it is disabled, instead of a doClick that does
		// nothing.
		assertTrue(b.isEnabled(),b.getText());
		on(b::doClick);
	}

	static void loadLibrary(int lvl) throws Exception {
		// Example: level 2 loads data/SUDOKU_Library_difficalty_Level_2.dat.
		loadLibrary("data/SUDOKU_Library_difficalty_Level_"+lvl+".dat");
	}

	static void loadLibrary(String file) throws Exception {
		// Calls actionPerformed with f.ld as the source, the first item of the first menu, because
		// a menu item has no doClick.
		chooseFile(()->f.actionPerformed(new java.awt.event.ActionEvent(f.ld,0,"")),file);
	}

	static void choose(int n,int skip) throws Exception {
		assertTrue(f.selc.isEnabled());
		// num is the game number and skip the number of levels to skip, both entered as text and
		// confirmed with ok.
		modal(f.selc::doClick,GameNumDialog.class,d->{ d.num.setText(""+n); d.skip.setText(""+skip); d.ok.doClick(); });
	}

	static void press(GameSquare s,int i,int j) throws Exception {
		on(()->{
			GameCell c=s.square[i][j];
			// A left-button press at (5,5) inside the cell, dispatched straight to it.
			c.dispatchEvent(new MouseEvent(c,MouseEvent.MOUSE_PRESSED,System.currentTimeMillis(),0,5,5,1,false,MouseEvent.BUTTON1));
		});
	}

	static void type(int i,int j,char ch) throws Exception {
		// The press selects the cell first, so the typed key goes to it.
		press(GameFrame9sg.square2,i,j);
		on(()->{
			GameCell c=GameFrame9sg.square2.square[i][j];
			c.dispatchEvent(new KeyEvent(c,KeyEvent.KEY_TYPED,System.currentTimeMillis(),0,KeyEvent.VK_UNDEFINED,ch));
		});
	}

	// 输入题目：81个数字
	static void typeGame(String p) throws Exception {
		click(GameFrame9sg.inp);
		// Zeros are skipped, so they stay empty cells.
		for(int t=0;t<81;t++) if(p.charAt(t)!='0') type(t/9,t%9,p.charAt(t));
		click(GameFrame9sg.inpend);
	}

	static String game(){
		// The right board's game rendered as an 81-digit string, which can be compared with
		// literals.
		return new DMS(GameSquare2.game).toString();
	}

	// 标题为title的子画面的文字
	static String outText(String title) throws Exception {
		// Polls for up to about 5 seconds for a showing output window with this exact title.
		for(int k=0;k<100;k++){
			for(Window w:Window.getWindows()) if(w instanceof GameOutDialog&&w.isShowing()&&title.equals(((GameOutDialog)w).getTitle())) return ((GameOutDialog)w).text.getText();
			Thread.sleep(50);
		}
		throw new AssertionError("no "+title);
	}

	static String console(AbstractButton b) throws Exception {
		PrintStream o=System.out;
		ByteArrayOutputStream out=new ByteArrayOutputStream();
		System.setOut(new PrintStream(out,true,"UTF-8"));
		// System.out is restored in finally even when click fails its enabled check.
		try { click(b); } finally { System.setOut(o); }
		return out.toString("UTF-8");
	}

	@Test
	void windowShowsBothBoardsEveryPlacedControlMenuAndClock() throws Exception {
		// A component counts as placed only if it sits directly in the content pane, is showing
		// and has a nonzero width.
		List<Component> cs=Arrays.asList(f.getContentPane().getComponents());
		Component[] placed={f.sqrcol1,f.sqrcol2,f.sqrrow1,f.sqrrow2,f.square1,f.square2,f.fullab1,f.fullstr,f.fullab2,f.unfullab1,
			f.unfullstr,f.unfullab2,f.chgcolor,f.digcolor,f.rednone,f.red1,f.red9,f.dmslib,f.selc,f.randselc,f.geng,f.picgen,f.picend,
			f.inp,f.inpend,f.dain,f.tests,f.subm,f.geta,f.geta1,f.nextans,f.prevans,f.gouta,f.inpor,f.reqtst,f.reset4,f.outdel,
			f.seesim,f.timelabel,f.usetime,f.difflab,f.difflvl,f.dnolab,f.dnum,f.anslab,f.ansctr,f.calab,f.caltime,f.arealab,f.areac,
			f.comment,f.msglabel,f.message};
		for(Component c:placed){
			assertTrue(cs.contains(c)&&c.isShowing()&&c.getWidth()>0,c.toString());
		}
		// These three components exist but must not be placed.
		assertFalse(cs.contains(f.gentext)||cs.contains(f.usech)||cs.contains(f.usechainlab));
		assertEquals("\u6587\u4ef6",f.getMenuBar().getMenu(0).getLabel());
		assertSame(f.ld,f.getMenuBar().getMenu(0).getItem(0));
		// One tick delivered on the event thread; the clock text must then read 00:00.
		on(()->f.timeElapsed(new TimerEvent(f)));
		assertEquals("00:00",f.usetime.getText());
	}

	@Test
	void loadsALibraryAndChoosesGamesByNumberSkipLevelOrAtRandom() throws Exception {
		loadLibrary("data/\u4e5d\u5b57\u6807\u51c6\u6570\u72ec\u9898\u5e93.dat");   //msg[0]所说的题库
		// The library holds 17 records.
		assertEquals(17,GameFrame9sg.square2.recno);
		assertEquals(msg[2],f.comment.getText());
		// Games 1, 4, 7, 10, 13 and 16 are taken as the first game of levels 1 to 6; level 3, for
		// instance, is game 7.
		for(int lvl=1;lvl<=6;lvl++){                 //每级第一题
			choose(lvl*3-2,0);
			assertEquals(lvl+"",GameFrame9sg.difflvl.getText());
			assertEquals("1",GameFrame9sg.ansctr.getText());
		}
		choose(8,0);
		assertEquals("402080000000070900700500010005306004000000070000017000600050002283000100000001040",game());
		assertEquals("3",GameFrame9sg.difflvl.getText());
		assertEquals("1",GameFrame9sg.ansctr.getText());
		assertEquals("24",GameFrame9sg.dnum.getText());
		assertEquals(msg[4],f.comment.getText());
		// Skipping levels starts the right board from a partly solved grid, so it holds more than
		// the 24 givens but is not full.
		choose(8,2);                      //跳过2级：右盘面从第2级解到的盘面开始
		int n=0;
		for(int t=0;t<81;t++) if(GameSquare2.gmix[t/9][t%9]!=0) n++;
		assertTrue(n>24&&n<81,""+n);
		click(f.randselc);
		assertTrue(GameFrame9sg.difflvl.getText().matches("[1-6]"));
		assertEquals("1",GameFrame9sg.ansctr.getText());
	}

	@Test
	void typedGamesReportBrokenRulesAndPageThroughSeveralAnswers() throws Exception {
		// Row 0 starts with two 5s, so the game breaks a rule and has 0 answers.
		typeGame("550070000600195000098000060800060003400803001700020006060000280000419005000080079");
		assertEquals(msg[16],f.comment.getText());
		assertEquals("0",GameFrame9sg.ansctr.getText());
		// Editing the original reopens input with gin set, so the extra 5 at (0,1) can be replaced
		// by 3.
		click(GameFrame9sg.inpor);                   //原题修改：改掉多出的5
		assertEquals(msg[15],f.comment.getText());
		assertTrue(GameSquare2.gin);
		type(0,1,'3');
		click(GameFrame9sg.inpend);
		assertEquals(msg[18],f.comment.getText());
		assertEquals("530070000600195000098000060800060003400803001700020006060000280000419005000080079",game());
		// Rows 0 and 1 each lack 6 and 8 at columns 1 and 6; those four cells take the two digits
		// either way, which gives exactly 2 answers.
		typeGame("403921057907345021251876493548132976729564138136798245372689514814253769695417382");
		assertEquals(msg[17],f.comment.getText());
		assertEquals("2",GameFrame9sg.ansctr.getText());
		click(GameFrame9sg.geta);
		String a1=new DMS(GameSquare1.gans).toString();
		// Paging forward shows a different valid answer, and paging back restores the first one.
		click(GameFrame9sg.nextans);
		assertEquals(msg[19],f.comment.getText());
		String a2=new DMS(GameSquare1.gans).toString();
		assertNotEquals(a1,a2);
		assertTrue(new DMS(GameSquare1.gans).isADMS());
		click(f.prevans);
		assertEquals(msg[20],f.comment.getText());
		assertEquals(a1,new DMS(GameSquare1.gans).toString());
	}

	@Test
	void solvingByHandRefusesClashesAndSubmits() throws Exception {
		loadLibrary(1);
		choose(1,0);
		int[][] ans=new int[9][9];
		// The answer is copied before hand solving starts, so later changes to gans cannot affect
		// the digits typed.
		for(int i=0;i<9;i++) ans[i]=GameSquare1.gans[i].clone();
		click(GameFrame9sg.dain);
		assertEquals(msg[5],f.comment.getText());
		assertTrue(f.timecount&&GameSquare2.din);
		// e is the first empty cell; bad ends as the last digit found scanning its row and column,
		// so typing it always clashes.
		int e=0;
		while(GameSquare2.game[e/9][e%9]!=0) e++;
		char bad=0;
		for(int k=0;k<9;k++){
			if(GameSquare2.game[e/9][k]!=0) bad=(char)('0'+GameSquare2.game[e/9][k]);
			if(GameSquare2.game[k][e%9]!=0) bad=(char)('0'+GameSquare2.game[k][e%9]);
		}
		type(e/9,e%9,bad);                           //与同行或同列的数字相同
		assertEquals(0,GameSquare2.gmix[e/9][e%9]);
		assertTrue(GameFrame9sg.square2.bad(e/9,e%9));
		// last is the final empty cell; everything before it is filled from the saved answer, so
		// the first submit sees an unfinished board.
		int last=80;
		while(GameSquare2.game[last/9][last%9]!=0) last--;
		for(int t=0;t<last;t++) if(GameSquare2.game[t/9][t%9]==0) type(t/9,t%9,(char)('0'+ans[t/9][t%9]));
		click(f.subm);
		assertEquals(msg[9],f.comment.getText());
		// The failed submit stops the clock, and geta1 starts it again.
		assertFalse(f.timecount);
		click(f.geta1);
		assertTrue(f.timecount);
		type(last/9,last%9,(char)('0'+ans[last/9][last%9]));
		// Filling the last cell completes the board; fullstr then lists all nine digits as
		// complete.
		assertEquals("1 2 3 4 5 6 7 8 9 ",GameFrame9sg.fullstr.getText());
		click(f.subm);
		assertEquals(msg[8],f.comment.getText());
	}

	@Test
	void redDigitsMarkTheCellsHoldingTheDigit() throws Exception {
		loadLibrary(2);
		choose(1,0);
		click(GameFrame9sg.red5);
		assertEquals(5,GameFrame9sg.redno);
		// Every cell is red exactly when it holds 5, across all 81 cells.
		for(int t=0;t<81;t++) assertEquals(GameSquare2.gmix[t/9][t%9]==5,GameFrame9sg.square2.red(t/9,t%9));
		click(GameFrame9sg.rednone);
		assertEquals(0,GameFrame9sg.redno);
		assertFalse(GameFrame9sg.square2.red(0,0));
	}

	@Test
	void answerShowsOnTheLeftWithTheStepsSubWindow() throws Exception {
		loadLibrary(1);
		choose(1,0);
		click(GameFrame9sg.geta);
		assertTrue(GameFrame9sg.square1.ans&&new DMS(GameSquare1.gans).isADMS());
		assertEquals(msg[6],f.comment.getText());
		String s=outText("电脑解题过程");
		// Text starting with 1- and holding a line starting 9- means at least nine numbered steps
		// are listed.
		assertTrue(s.startsWith("1-")&&s.contains("\n9-"),s);
	}

	@Test
	void colourSwitchTogglesBoxStyle() throws Exception {
		click(f.chgcolor);
		// Two clicks toggle colorctr from 0 to 1 and back, leaving the shared frame as it was.
		assertEquals(1,GameFrame9sg.colorctr);
		assertEquals(msg[11],f.comment.getText());
		click(f.chgcolor);
		assertEquals(0,GameFrame9sg.colorctr);
		assertEquals(msg[12],f.comment.getText());
	}

	static void loadMagic() throws Exception {
		chooseFile(f.dmslib::doClick,"data/\u6570\u5b57\u9b54\u65b9.dat");
		// Loading sets the static dmslibname to the chosen path.
		assertTrue(GameFrame9sg.dmslibname.endsWith("\u6570\u5b57\u9b54\u65b9.dat"));
	}

	@Test
	void magicLibraryEnablesGenerationByParameters() throws Exception {
		loadMagic();
		assertTrue(f.picgen.isEnabled());
		modal(f.geng::doClick,GameParmDialog.class,d->{ d.num.setText("30"); d.sym.setSelected(true); d.lvl.setText("2"); d.ok.doClick(); });
		assertEquals("30",GameFrame9sg.dnum.getText());
		assertEquals("2",GameFrame9sg.difflvl.getText());
		assertEquals("1",GameFrame9sg.ansctr.getText());
		// Symmetric generation means a cell is empty exactly when its 180-degree partner (8-r,
		// 8-c) is empty.
		for(int t=0;t<81;t++) assertEquals(GameSquare2.game[t/9][t%9]==0,GameSquare2.game[8-t/9][8-t%9]==0);
		assertEquals(msg[10],f.comment.getText());
	}

	@Test
	void drawnPatternGivesExactlyThoseGivensOrAWarning() throws Exception {
		loadMagic();
		String pat="101010101010101010001000100000101000000010000000101000001000100010101010101010101";   //魔方库的数字魔方不经行列重排都配不上
		click(f.picgen);
		assertTrue(GameFrame9sg.square1.pin);
		int n=0;
		// Only the first 20 pattern cells are picked, so the first picend shows a yellow warning
		// and stays in picking mode.
		for(int t=0;t<81&&n<20;t++) if(pat.charAt(t)=='1'){ press(GameFrame9sg.square1,t/9,t%9); n++; }
		click(f.picend);
		assertEquals(Color.YELLOW,GameFrame9sg.message.getBackground());
		assertTrue(GameFrame9sg.square1.pin);
		// Picks the rest of the pattern, skipping cells whose pics value is already 10, which
		// includes the first twenty.
		for(int t=0;t<81;t++) if(pat.charAt(t)=='1'&&GameSquare1.pics[t/9][t%9]!=10) press(GameFrame9sg.square1,t/9,t%9);
		// Seeding the shared generator makes the level picGen draws repeatable.
		DMSTools.rnd=new Random(1);                 //picGen随机取的难度为2
		click(f.picend);
		assertFalse(GameFrame9sg.square1.pin);
		// The givens must be exactly the pattern cells, 27 of them, with one answer.
		for(int t=0;t<81;t++) assertEquals(pat.charAt(t)=='1',GameSquare2.game[t/9][t%9]!=0);
		assertEquals("1",GameFrame9sg.ansctr.getText());
		assertEquals("27",GameFrame9sg.dnum.getText());
	}

	@Test
	void similarElementsListedAndTinted() throws Exception {
		// Grid G with its first row cleared, so the answer is G and its similar elements can be
		// found.
		typeGame("000000000689173254523486197768531429492768315351294786216849573937652841845317962");
		click(GameFrame9sg.geta);
		click(GameFrame9sg.seesim);
		String s=outText("相似元素");
		assertTrue(s.startsWith("\u4e09\u5143\u76f8\u4f3c\u5c0f\u5217\u5bf9"),s);
		int n=0;
		// Similar elements are tinted on the left board through a nonzero cno; at least four cells
		// must carry one.
		for(int t=0;t<81;t++) if(GameFrame9sg.square1.square[t/9][t%9].cno>0) n++;
		assertTrue(n>=4);
	}

	@Test
	void trialSolvingAndBackToAdvancedRules() throws Exception {
		loadLibrary(4);
		choose(1,0);
		assertEquals("4",GameFrame9sg.difflvl.getText());
		click(GameFrame9sg.reqtst);
		// ,T in the steps marks a trial step, and the reported level changes from 4.
		assertTrue(outText("电脑解题过程").contains(",T"));
		assertNotEquals("4",GameFrame9sg.difflvl.getText());
		click(GameFrame9sg.tests);
		String t=outText("尝试");
		// The trial window shows exactly the solver's teststep text.
		assertEquals(GameFrame9sg.square1.dga.teststep,t);
		assertTrue(t.contains(",T"));
		// reset4 returns to the advanced rules, so level 4 is reported again.
		click(GameFrame9sg.reset4);
		assertEquals("4",GameFrame9sg.difflvl.getText());
	}

	@Test
	void answerAndDeletionInfoPrintOnTheConsole() throws Exception {
		loadLibrary(1);
		choose(1,0);
		click(GameFrame9sg.geta);
		String s=console(f.gouta);                  //题目和答案两个盘面
		String g="",a="";
		for(String l:s.split("\\R")){
			// Board rows print as three groups of three spaced digits with two spaces after each
			// group; the first 81 digits collected are the game, the rest the answer.
			if(!l.matches("( \\d){3}  ( \\d){3}  ( \\d){3}  ")) continue;
			if(g.length()<81) g+=l.replace(" ","");
			else a+=l.replace(" ","");
		}
		assertEquals(game(),g);
		assertEquals(new DMS(GameSquare1.gans).toString(),a);
		s=console(GameFrame9sg.outdel);
		assertTrue(GameFrame9sg.outd);
		assertTrue(s.startsWith("1-")&&s.trim().endsWith("\u3002"),s);
		// outd is static, so it is reset to keep it from affecting later tests.
		GameFrame9sg.outd=false;
	}
}
