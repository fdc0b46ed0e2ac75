/*
 * Runs a Sudoku game window with a left board (square1, answers and drawn pictures) and a right
 * board (square2, the puzzle being entered or solved), several rows of buttons, and text fields
 * for hints and status. Every button and the one menu item report to a single actionPerformed,
 * which changes shared static flags and grids in GameSquare1 and GameSquare2 and then repaints the
 * boards. The frame is its own LayoutManager, and it places every component from the container
 * width alone. A Swing timer calls timeElapsed once a second, and that method moves the solving
 * clock forward only while timecount is set. Puzzles come from a record file (load library, then
 * select or random select), from generation by parameters or by a drawn picture, or from typed
 * input, and the answer buttons read the solver held in square1.dga.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.LayoutManager;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.ListIterator;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Main game window. Declares the message strings, the shared text fields and buttons,
 * and the layout and state fields used by the game window.
 */
public class GameFrame9sg extends JFrame implements LayoutManager,TimerListener,ActionListener{
       /**
        * Hint texts for the comment and message fields. actionPerformed picks one by index for
        * each step: 2 after a library loads, 3 and 4 around selection, 5 while solving, 6 after
        * answers are shown, 8 and 9 on submit, 10 after generation, 11 and 12 for the colour
        * toggle, 15 to 18 for input, 19 and 20 for answer paging.
        */
       static String msg[]={
	"\u70b9\u51fb\u83dc\u5355\u680f\u2018\u6587\u4ef6\u2019->\u70b9\u51fb\u2018\u88c5\u8f7d\u9898\u5e93\u2019,\u627e\u5230\u201c\u6570\u72ec\u6e38\u620f\\\u6570\u72ec\u6e38\u620f\u9898\u5e93\\\u4e5d\u5b57\u6807\u51c6\u6570\u72ec\u9898\u5e93.dat\u201d,\u53cc\u51fb\u5b83\u5373\u53ef.",
	"\u4e3a\u66f4\u597d\u4e86\u89e3\u672c\u8f6f\u4ef6,\u4e3b\u753b\u9762\u4e0a\u83dc\u5355\u680f\u7684\u5404\u9879\u5185\u5bb9\u5e94\u8be5\u4ed4\u7ec6\u9605\u8bfb\u3002  \u4e3b\u753b\u9762\u4e0a\u2018\u67d3\u7ea2\u6570\u5b57\u9009\u62e9\u2019\u5728\u89e3\u9898\u65f6\u53ef\u7528,\u6709\u52a9\u4e8e\u89e3\u9898\u3002 ",
	"\u70b9\u51fb\u4e3b\u753b\u9762\u2018\u9009\u9898\u2019\u6309\u94ae,\u6309\u9898\u53f7\u9009\u9898,\u6216\u70b9\u51fb\u4e3b\u753b\u9762\u2018\u968f\u673a\u9009\u9898\u2019.\u6216\u70b9\u51fb\u2018\u8f93\u5165\u9898\u76ee\u2019\u53bb\u8f93\u5165\u81ea\u5df1\u7684\u9898\u76ee\u3002\u6216\u70b9\u51fb\u2018\u88c5\u8f7d\u9b54\u65b9\u5e93\u2019\u3002",
	"\u5728\u5b50\u753b\u9762\u4e0a\u8f93\u5165\u4e00\u4e2a\u9898\u53f7\u3002\u5982\u679c\u9009\u62e9\u96be\u5ea6\u7ea7\u522b\u5927\u4e8e1\u7684\u9898\u76ee\uff0c\u5141\u8bb8\u5728\u2018\u8df3\u8fc7\u7ea7\u522b\u2019\u8f93\u5165\u4f4e\u4e8e\u96be\u5ea6\u7ea7\u522b\u7684\u6570\u5b57\uff0c\u70b9\u51fb\u2018\u786e\u5b9a\u2019\u3002",
	"\u5de6\u6846\u653e\u9898\u76ee\u548c\u7b54\u6848,\u53f3\u6846\u653e\u89e3\u9898\u586b\u6570.\u70b9\u51fb\u2018\u89e3\u9898\u2019\u6216\u2018\u67e5\u7b54\u6848\u2019. \u5982\u679c\u8981\u8ba9\u7535\u8111\u5b9e\u65f6\u751f\u6210\u9898\u76ee\uff0c\u8bf7\u70b9\u51fb\u2018\u88c5\u8f7d\u9b54\u65b9\u5e93\u2019\u6309\u94ae.",
	"\u90091~9\u586b\u53f3\u6846\u7a7a\u683c,\u70b9\u51fb\u8981\u586b\u6570\u683c\u5b50,\u518d\u8f93\u5165\u6570\u5b57,\u51fa\u73b0\u77db\u76fe,\u683c\u5b50\u67d3\u7ea2,\u6570\u5b57\u4e0d\u5165.\u5f00\u59cb\u8bb0\u65f6.\u53ef\u70b9\u51fb\u2018\u67d3\u7ea2\u6570\u5b57\u2019\u6709\u52a9\u4e8e\u89e3\u9898.",
	"\u7b54\u6848\u5728\u5de6\u6846\uff0c\u5b50\u753b\u9762\u662f\u7535\u8111\u89e3\u9898\u8fc7\u7a0b,\u4f9b\u53c2\u8003,\u53ef\u62c9\u52a8\u5b83\u3002\u70b9\u51fb\u2018\u786e\u5b9a\u2019\u6216\u53f3\u4e0a\u89d2X\u53ef\u9000\u51fa\u3002\u67e5\u7b54\u6848\u4e4b\u540e\uff0c\u53ef\u70b9\u51fb\u2018\u8f93\u51fa\u9898\u76ee\u2019\u3002",
	"\u5728\u201c\u6570\u72ec\u6e38\u620f\\\u6570\u72ec\u9898\u76ee\u7b54\u6848.txt\u201d\u7ed9\u51fa\u9898\u76ee\u7b54\u6848.\u9009\u540c\u4e00\u9898\u76ee,\u5bf9\u7167\u7535\u8111\u89e3\u9898\u586b\u6570.\u7406\u89e3\u89e3\u9898\u539f\u5219\uff08\u53ef\u7528\u505a\u81ea\u5b66\u89e3\u9898\u6280\u5de7\uff09.",
	"\u795d\u8d3a\u4f60.\u4f60\u7684\u7b54\u6848\u5b8c\u5168\u6b63\u786e!\u6b22\u8fce\u7ee7\u7eed\u9009\u9898.\u6216\u76f4\u63a5\u8f93\u5165\u9898\u76ee.",
	"\u5f88\u62b1\u6b49\uff0c\u4f60\u7684\u7b54\u6848\u4e0d\u6b63\u786e\uff0c\u56e0\u4e3a\u8fd8\u6709\u7a7a\u683c\u672a\u586b\u6570\u3002\u522b\u7070\u5fc3\uff0c\u7ee7\u7eed\u52a0\u6cb9\uff01",
	"\u53ef\u4ee5\u70b9\u51fb\u2018\u8f93\u51fa\u9898\u76ee\u2019\u6309\u94ae\uff0c\u770b\u7535\u8111\u89e3\u9898\u8fc7\u7a0b\uff0c\u4e5f\u53ef\u4ee5\u70b9\u51fb\u2018\u89e3\u9898\u2019\u6309\u94ae\u53bb\u89e3\u9898\u3002\u6b22\u8fce\u518d\u65b0\u9009\u62e9\u4e00\u9053\u9898\u76ee\uff0c",
	"\u5206\u533a\u7684\u5f69\u5e95\u6539\u6210\u7528\u7c97\u4f53\u7ebf\u5206\u9694\uff0c\u4fbf\u4e8e\u8f93\u51fa\u540e\u9ed1\u767d\u6253\u5370\u7528\uff0c\u8054\u673a\u89e3\u9898\u7528\u5f69\u5e95\u66f4\u597d\uff0c\u70b9\u51fb\u2018\u6062\u590d\u5206\u533a\u5f69\u5e95\u2019\uff0c\u53ef\u56de\u5230\u5f69\u5e95\u5206\u533a\u3002",
	"\u6062\u590d\u5230\u5206\u533a\u5f69\u5e95.\u5bf9\u8054\u673a\u89e3\u9898,\u7528\u5f69\u5e95\u66f4\u5bb9\u6613\u533a\u5206,\u800c\u4e14\u4e3b\u753b\u9762\u6709\u2018\u5206\u533a\u7f16\u53f7\u4e0e\u5e95\u8272\u5173\u7cfb\u2019,\u66f4\u65b9\u4fbf\u627e\u5230\u5206\u533a\u533a\u53f7\u3002   \u53ef\u7ee7\u7eed\u3002",
	"\u5728\u5de6\u6846\u8f93\u5165\u5206\u533a,\u6bcf\u5206\u533a9\u683c,\u5fc5\u987b\u8fde\u901a.\u5148\u70b9\u51fb\u7a7a\u683c,\u518d\u8f93\u5165\u5206\u533a\u53f7(1\u52309).\u8f93\u5b8c\u540e\u70b9\u51fb\u2018\u5206\u533a\u8f93\u5b8c\u2019.\u7136\u540e\u53ef\u2018\u8f93\u5165\u9898\u76ee\u2019\u3002",
	"\u5206\u533a\u8f93\u5165\u5b8c\u6210\uff0c\u73b0\u5728\u53ef\u70b9\u51fb\u2018\u8f93\u5165\u9898\u76ee\u2019\u6309\u94ae\u3002",
	"\u5728\u53f3\u6846\u8f93\u5165\u6570\u72ec\u9898\u76ee.\u5148\u70b9\u51fb\u8981\u8f93\u5165\u7684\u683c\u5b50.\u518d\u8f93\u5165\u9898\u76ee\u6570\u5b57\uff081\u52309\uff09.\u6e05\u9664\u65f6\u8f93\u5165\u7a7a\u683c\uff0c\u8f93\u5165\u5b8c\u6210\u540e\u70b9\u51fb\u2018\u9898\u76ee\u8f93\u5b8c\u2019\u6309\u94ae\u3002",
	"\u8be5\u9898\u65e0\u6cd5\u6c42\u5f97\u7b54\u6848\uff01\u8bf7\u68c0\u67e5\u662f\u5426\u8f93\u5165\u6709\u9519\u3002\u91cd\u65b0\u8f93\u5165\uff0c\u4e5f\u53ef\u70b9\u51fb\u2018\u539f\u9898\u4fee\u6539\u2019\uff0c\u53ea\u4fee\u6539\u90e8\u5206\u9519\u8bef\u6570\u5b57\u3002",
	"\u9898\u76ee\u591a\u89e3!\u70b9\u51fb\u2018\u67e5\u7b54\u6848\u2019,\u5de6\u6846\u663e\u793a\u7b2c1\u4e2a\u7b54\u6848,\u6700\u591a\u63d0\u4f9b10\u4e2a\u7b54\u6848,\u53ef\u524d\u540e\u7ffb\u9605.\u53ef\u70b9\u51fb\u2018\u539f\u9898\u4fee\u6539\u2019,\u53ea\u4fee\u6539\u6709\u9519\u7684\u6570\u5b57\u3002",
	"\u9898\u76ee\u6709\u552f\u4e00\u89e3,\u53ef\u70b9\u51fb\u2018\u89e3\u9898\u2019\uff0c\u4e5f\u53ef\u70b9\u51fb\u2018\u67e5\u7b54\u6848\u2019\u3002",
	"\u5de6\u6846\u663e\u793a\u7684\u662f\u4e0b\u4e00\u4e2a\u7b54\u6848\u3002",
	"\u5de6\u6846\u663e\u793a\u7684\u662f\u524d\u4e00\u4e2a\u7b54\u6848\u3002"};

      //界面上相关组件的说明				Java数据成员（变量）的名称
      static JTextField message=new JTextField(msg[0],80);			//信息栏					<message>
      /**
       * Shows the solver's difficulty level, which the try-method and advanced-technique buttons
       * write.
       */
      static JTextField difflvl=new JTextField(" ",1);			//难度级别				<difflvl>
      static JTextField ansctr=new JTextField("  ",3);			//答案个数										<ansctr>
      /**
       * picGen writes the number of cells in the drawn picture here.
       */
      static JTextField dnum=new JTextField("  ",3);			//留数个数				<dnum>
      static Cols    sqrcol1=new Cols();							//左盘面上方的列标	<sqrcol1>
	  static Cols    sqrcol2=new Cols();							//右盘面上方的列标	<sqrcol2>
      static Rows    sqrrow1=new Rows();							//左盘面左侧的行标	<sqrrow1>
	  static Rows    sqrrow2=new Rows();							//右盘面左侧的行标	<sqrrow2>
      
	  /**
	   * redno is the digit picked with the red-digit buttons, with 0 standing for the "none"
	   * button.
	   */
	  static int recno,redno;
      /**
       * Flipped between 0 and 1 by the colour toggle button, which then repaints both boards.
       */
      static int colorctr=0;

      /**
       * Left board; its pin, ans, ssctr and dga members are read and written throughout
       * actionPerformed.
       */
      static GameSquare1 square1=new GameSquare1();	//左盘面			<square1>
	  /**
	   * Right board; it holds the library path (lib), the record count (recno), the selected
	   * record (gamenum) and skiplvl, and splt and loadFromAry load a puzzle into it.
	   */
	  static GameSquare2 square2=new GameSquare2();					//右盘面			<square2>
      
	  static AreaColor areac=new AreaColor();						//相似元素底色编号区				<areac>

      /**
       * When true, the try-method and advanced-technique buttons also print the solver steps to
       * standard output; the delete-info button sets it and picGen clears it.
       */
      static boolean outd;
	  static boolean onlyoneans=false;
      static boolean libgame=false;
	  /**
	   * rand432631 sets this to true before each random load.
	   */
	  static boolean usechain=true;

      static int lictr;
      static int usedctr;		 
      
      static String daans[];
	  static String ones;
      static String diflvl;
      /**
       * Full path picked in the cube-library dialog; loading it enables the two generate buttons.
       */
      static String dmslibname;
      static String direct="D";
      static Color RED=new Color(255,150,255);      
       
      /**
       * Instance field, unlike message; it starts with msg[1] and later shows the hint for the
       * current step.
       */
      JTextField comment=new JTextField(msg[1],80);			//注释（提示）栏		<comment>

	  
      String s,s1; //for tempery use.
      Font font = new Font("Serif", Font.BOLD, 12);
      Color color=new Color(255,0,0);
      int wk,cellctr,onectr,havectr,lastone,samectr,noctr;
      int[] simcell=new int[1000];
      int[] onecell=new int[40];
      int[][] havecell=new int[40][2];
      int [] nocell=new int [30];
      // elapsed-time counters for the solving clock
      //计时的秒
      int mnt=0,sec=-8;									//计时的分钟
      /**
       * Set only by the solve and continue buttons; submit, input and original-edit clear it.
       */
      boolean timecount=false;				//计时开始与否
	  String tstr;							//计时显示串（分:秒）	<tstr>
	  /**
	   * Each file dialog is created on first use and reused, so later loads reopen the same dialog
	   * object.
	   */
	  FileDialog fdlg=null;
	  FileDialog libdlg=null;
      /**
       * gnd, gpd and goutd are recreated on every use; gnd's gamenum and skiplvl and gpd's ctr,
       * sym and dif are read as soon as setVisible returns.
       */
      GameNumDialog gnd=null;
	  GameParmDialog gpd=null;
	  GameOutDialog goutd=null;
      
	  MenuItem ld,gen,inpdata;	  

      JLabel timelabel=new JLabel("用时");			//计时标签					<timelabel>
      static JLabel calab=new JLabel("电脑解题耗时");
      static JLabel caltime=new JLabel("000秒");								//<caltime>
      JLabel arealab=new JLabel("相似元素底色编号：");				//相似元素类别标签	<arealab>
      JTextField usetime=new JTextField(5);				//显示用时（分:秒）	<usetime>
      JLabel digcolor=new JLabel("染红数字选择");		//<digcolor>
      /**
       * These buttons are static so that the static selcaft can enable them.
       */
      static  JButton rednone=new JButton("无");
      static  JButton red1=new JButton("1");
      static  JButton red2=new JButton("2");
      static  JButton red3=new JButton("3");
      static  JButton red4=new JButton("4");
      static  JButton red5=new JButton("5");
      static  JButton red6=new JButton("6");
      static  JButton red7=new JButton("7");
      static  JButton red8=new JButton("8");
      static  JButton red9=new JButton("9");
	  
	  JLabel fullab1=new JLabel("数字");					//<fullab1>
	  static     JTextField  fullstr=new JTextField("");		//<fullstr>已经完成的数字
	  JLabel fullab2=new JLabel("已经完成（解题时才有意义）");				//<fullab2>
      JLabel unfullab1=new JLabel("数字");				//<unfullab1>
      static   JTextField unfullstr=new JTextField("");		//<unfullstr>尚未完成的数字
      JLabel unfullab2=new JLabel("尚未完成");				//<unfullab2>

      JButton gentext=new JButton("建文本题库");
      JButton selc=new JButton("选题");					//<selc>
      JButton randselc=new JButton("随机选题");					//<randselc>
	  JButton chgcolor=new JButton("彩底切换");					//<chgcolor> 
      JButton dmslib=new JButton("装载魔方库");					//<dmslib> 
      JButton geng=new JButton("按参数生成");					//<geng>
      JButton picgen=new JButton("按图形生成");					//<picgen> 
      JButton picend=new JButton("图形输完");					//<picend> 
      /**
       * Static for the same reason: selcaft switches these on or off without a frame instance.
       */
      static  JButton inp=new JButton("输入");						//<inp> 
      static  JButton inpor=new JButton("原题修改");					//<inpor> 
      static  JButton reqtst=new JButton("要求用尝试法解题");			//<reqtst> 
      static  JButton reset4=new JButton("回到高级技巧解题");			//<reset4> 
      static  JButton outdel=new JButton("输出删除信息");				//<outdel> 
      static  JButton seesim=new JButton("看相似数据");				//<seesim> 
      static  JButton inpend=new JButton("输完");						//<inpend> 
      static  JButton dain=new JButton("解题");						//<dain> 
      static  JButton tests=new JButton("尝试");						//<tests> 
      JButton subm=new JButton("提交");						//<subm> 
      static  JButton geta=new JButton("查答案");						//<geta> 
      JButton geta1=new JButton("继续");						//<geta1> 
      static   JButton nextans=new JButton("下一答案");					//<nextans> 
      JButton prevans=new JButton("前一答案");				//<prevans> 
      JButton gouta=new JButton("答案输出");						//<gouta> 
      JLabel usechainlab=new JLabel("使用链解题");
      static JTextField usech=new JTextField("",3);
        
      JLabel msglabel=new JLabel("信息栏");					//	<msglabel> 
      JLabel difflab=new JLabel("难度级别");					//<difflab> 
      JLabel anslab=new JLabel("答案个数");						//<anslab>
      JLabel dnolab=new JLabel("留数个数");				//<dnolab> 
	  
      /**
       * getsimi rebuilds this each time from the answer shown on the left board.
       */
      DMS dmsl;
      /**
       * It stays within 0 to min(ssctr,10)-1 because the next and previous buttons stop at the
       * ends.
       */
      int ansno;          //正在显示的答案序号(从0起)

		/**
		 * Uses square1.ssctr. With 0 it only reports no solution. Above 1 it enables the answer
		 * and next-answer buttons and leaves the solving buttons as they were. Exactly 1 enables
		 * solving, the red-digit buttons, trying, input and original-edit, and disables
		 * next-answer, similar-data and input-end.
		 */
		static void selcaft(){			//选题后按解的个数刷新按钮状态和信息栏
			if(square1.ssctr==0){message.setText("题目无解！");}
			else{	
				geta.setEnabled(true);
				if(square1.ssctr>1){nextans.setEnabled(true);message.setText("题目多解！");}
				else{dain.setEnabled(true);
					rednone.setEnabled(true);
					red1.setEnabled(true);red2.setEnabled(true);red3.setEnabled(true);
					red4.setEnabled(true);red5.setEnabled(true);red6.setEnabled(true);
					red7.setEnabled(true);red8.setEnabled(true);red9.setEnabled(true);
					nextans.setEnabled(false);tests.setEnabled(true);geta.setEnabled(true);
					inp.setEnabled(true);inpor.setEnabled(true);
					seesim.setEnabled(false);
					inpend.setEnabled(false);
					message.setText("现在可选择“解题”、“尝试”、“查答案”，也可以再选题或生成题目。");}
			}
		}
		
		/**
		 * Renders sec as mm:ss. For example, sec=125 gives mnt=2 and t=5, shown as "02:05", and
		 * sec=605 gives mnt=10, shown as "10:05". The field is rewritten on every tick, even when
		 * the clock is not counting.
		 */
		public void timeElapsed(TimerEvent e){
			if(timecount)sec++;
			// Zero and the negative warm-up values left by the -8 start all show as 00:00.
			if(sec<=0)tstr="00:00";
			else{mnt=sec/60;
				int t=sec%60;
				if(mnt>9)
					tstr=mnt+":";
				else if(mnt==0)
					tstr="00:";
				else
					tstr="0"+mnt+":";
				if(t>9)
					tstr+=t;
				else
					tstr+="0"+t;
			}
			usetime.setText(tstr);
		}
		/**
		 * Returned as both preferred and minimum size, so the frame's size comes only from setSize
		 * in the constructor.
		 */
		private	Dimension origin=new Dimension(0,0);
		public Dimension preferredLayoutSize(Container c){
			return origin;
		}
		public Dimension minimumLayoutSize(Container c){
			return origin;
		}
		/**
		 * Left empty because layoutContainer positions each component by its field, whatever order
		 * they were added in.
		 */
		public void addLayoutComponent(String s,Component c){}
		public void removeLayoutComponent(Component c){}
		/**
		 * All bounds scale with the container width only. inset is a fortieth of the width, gap is
		 * half of inset, and svc is the board side left after 7 insets of margin, split between
		 * two boards. At width 1000, inset=25, gap=12 and svc=412, so the left board sits at x=60,
		 * y=36, the right board at x=562, and the first button row at y=gap*5+svc=472. Height is
		 * never read, so a taller frame only adds empty space at the bottom.
		 */
		public void layoutContainer(Container c){
			c.getBounds();
			// Integer division applies here: an odd inset rounds gap down, so positions written as
			// multiples of gap drift slightly from those written as multiples of inset.
			int inset=c.getWidth()/40;
			int gap=inset/2;
			int svc=(c.getWidth()-inset*7)/2;						//盘面边长

			sqrcol1.setBounds(gap*5,gap*1,svc,inset);
			sqrcol2.setBounds(inset*6+svc,gap,svc,inset);
			sqrrow1.setBounds(inset,gap*3,inset,svc);
			square1.setBounds(gap*5,gap*3,svc,svc);
			sqrrow2.setBounds(gap*9+svc,gap*3,inset,svc);
			square2.setBounds(inset*6+svc,gap*3,svc,svc);
			//第一排按钮
			fullab1.setBounds(inset,gap*5+svc,inset*2,inset);		//<fullab1>
			fullstr.setBounds(inset*3,gap*5+svc,8*inset,inset);//<fullstr>
			fullab2.setBounds(inset*8+inset*3+5,gap*5+svc,inset*10,inset);//<fullab2>
			 unfullab1.setBounds(inset*3+10+svc,gap*5+svc,inset*2,inset);		//<unfullab1>
			unfullstr.setBounds(inset*5+5+svc,gap*5+svc,inset*8,inset);//<unfullstr>
			unfullab2.setBounds(inset*14+svc,gap*5+svc,inset*3,inset);//<unfullab2>
			chgcolor.setBounds(inset*35,gap*5+svc,gap*11,inset);	//<chgcolor>彩底切换
			//第2排按钮
			digcolor.setBounds(inset,gap*8+svc,inset*5,inset);			//<digcolor>
			// Each digit button starts 6 gaps after the previous one and is 5 gaps wide, which
			// leaves one gap between buttons; red1 at gap*19 follows rednone, which ends at
			// gap*18.
			rednone.setBounds(gap*12,gap*8+svc,gap*6,inset);
			red1.setBounds(gap*19,gap*8+svc,gap*5,inset);
			red2.setBounds(gap*25,gap*8+svc,gap*5,inset);
			red3.setBounds(gap*31,gap*8+svc,gap*5,inset);
			red4.setBounds(gap*37,gap*8+svc,gap*5,inset);
			red5.setBounds(gap*43,gap*8+svc,gap*5,inset);
			red6.setBounds(gap*49,gap*8+svc,gap*5,inset);
			red7.setBounds(gap*55,gap*8+svc,gap*5,inset);
			red8.setBounds(gap*61,gap*8+svc,gap*5,inset);
			red9.setBounds(gap*67,gap*8+svc,gap*5,inset);
			dmslib.setBounds(inset*35,gap*8+svc,gap*11,inset);			//<dmslib>
			//第3排按钮
			selc.setBounds(inset*2,gap*11+svc,inset*4,inset);				//<selc>
			randselc.setBounds(inset*7,gap*11+svc,gap*11,inset);			//<randselc>
			geng.setBounds(inset*13+gap,gap*11+svc,gap*12,inset);			//<geng>按参数生成
			picgen.setBounds(inset*20+gap,gap*11+svc,gap*11,inset);	//<picgen>按图形生成
			picend.setBounds(inset*26+gap,gap*11+svc,inset*5,inset);		//<picend>图形输完
			inp.setBounds(inset*32+gap,gap*11+svc,gap*7,inset);				//<inp>
			inpend.setBounds(inset*37,gap*11+svc,gap*7,inset);				//<inpend>
			//第4排按钮
			dain.setBounds(inset*2,gap*14+svc,gap*7,inset);					//<dain>
			tests.setBounds(gap*13,gap*14+svc,gap*7,inset);				//<tests>
			subm.setBounds(gap*22,gap*14+svc,gap*7,inset);				//<subm>
			geta.setBounds(gap*31,gap*14+svc,gap*9,inset);					//<geta>
			geta1.setBounds(gap*42,gap*14+svc,gap*7,inset);				//<geta1>
			nextans.setBounds(gap*51,gap*14+svc,gap*10,inset);			//<nextans>
			prevans.setBounds(gap*63,gap*14+svc,gap*10,inset);			//<prevans>
			gouta.setBounds(gap*75,gap*14+svc,gap*10,inset);				//<gouta>
			//第5排按钮
			inpor.setBounds(inset*2,gap*17+svc,inset*5,inset);				//<inpor>
			reqtst.setBounds(inset*8,gap*17+svc,inset*8,inset);			//<reqtst>
			reset4.setBounds(inset*17,gap*17+svc,inset*8,inset);			//<reset4>
			outdel.setBounds(inset*26,gap*17+svc,inset*8,inset);			//<outdel>
			seesim.setBounds(inset*35,gap*17+svc,gap*11,inset);			//<seesim>
			//第6排
			timelabel.setBounds(inset*2,gap*20+svc,inset*2,inset);			//<timelabel>
			usetime.setBounds(inset*2+inset*2+gap,gap*20+svc,inset*2,inset);	//<usetime>
			difflab.setBounds(inset*8,gap*20+svc,inset*3,inset);			//<difflab>
			difflvl.setBounds(inset*11,gap*20+svc,inset,inset);				//<difflvl>
			dnolab.setBounds(inset*15,gap*20+svc,inset*3,inset);			//<dnolab>
			dnum.setBounds(inset*18,gap*20+svc,inset*2,inset);				//<dnum>
			anslab.setBounds(inset*22,gap*20+svc,inset*3,inset);	//<anslab>
			ansctr.setBounds(inset*25,gap*20+svc,gap*3,inset);				//<ansctr>
			calab.setBounds(inset*29,gap*20+svc,inset*5,inset);				//<calab>
			caltime.setBounds(inset*35,gap*20+svc,inset*3,inset);			//<caltime>
			//第7排
			arealab.setBounds(inset*2,gap*23+svc,inset*7,inset);			//<arealab>
			// This row is two insets tall, which is why the comment row below starts at gap*29 and
			// not at gap*26.
			areac.setBounds(inset*10,gap*23+svc,inset*18,inset*2);			//<areac>
			//注释栏
			comment.setBounds(inset*4,gap*29+svc,c.getWidth()-inset*5,inset);		//<comment>
			//信息栏
			int t=gap*32+svc;
			msglabel.setBounds(inset,t,c.getWidth()-inset*2,inset);	//<msglabel>
			message.setBounds(inset*4,t,c.getWidth()-inset*5,inset);//<message>		
		}


    /**
     * Builds a DMS from the answer in GameSquare1.gans and asks it for similar-element groups in
     * eight categories: 3-cell column and row pairs, 2-cell column and row pairs, and 2- and
     * 3-cell column and row groups. For each category it adds the count and up to 8 entries,
     * written as cell names like "E5", to the returned text. Only the category whose index equals
     * rnd also gets a background colour number on the left board: colours 1 to 5, then 7, 8 and 9.
     * Colour numbers already set on other cells are not cleared here.
     */
    String getsimi(){

        int i, j, m, n, k;
        int i1, i2, j1, j2;
        int t1,t2,t3,t4;
        int rnd;

        String tail,newcon;

        String rownm[] = {"A", "B", "C", "D", "E", "F", "G", "H", "I"};
        String colnm[] = {"1", "2", "3", "4", "5", "6", "7", "8", "9"};

        int gm[][] = new int[9][9];

        int smc[] = new int[54];
        int smr[] = new int[54];
        int spc[][] = new int[100][4];
        int spr[][] = new int[100][4];
        
        int rg2ij[][][] = new int[27][3][3];
        int cg2ij[][][] = new int[27][3][3];
        int rg3ij[][][] = new int[27][3][3];
        int cg3ij[][][] = new int[27][3][3];
        int rg48ij[][][] = new int[100][2][5];
        int cg48ij[][][] = new int[100][2][5];
        int rg4tij[][][] = new int[100][3][5];
        int cg4tij[][][] = new int[100][3][5];
        int rg6ij[][][] = new int[100][3][7];
        int cg6ij[][][] = new int[100][3][7];

        int smcc,smrc,spcc,sprc,rg2c,cg2c,rg3c,cg3c;

        dmsl=new DMS(GameSquare1.gans);

        dmsl.genSimiElements();

        //随机选一类相似元素，只给这一类着底色
        rnd=DMSTools.getNoNegRangedRandInt(8);

        // The getters replace the local arrays allocated above, and the counts are read from
        // dmsl's public fields.
        smc=dmsl.getSmc();
        smr=dmsl.getSmr();
        spc=dmsl.getSpc();
        spr=dmsl.getSpr();
        rg2ij=dmsl.getRg2ij();
        cg2ij=dmsl.getCg2ij();
        rg3ij=dmsl.getRg3ij();
        cg3ij=dmsl.getCg3ij();

        smcc=dmsl.smcc;
        smrc=dmsl.smrc;
        spcc=dmsl.spcc;
        sprc=dmsl.sprc;
        rg2c=dmsl.rg2c;
        cg2c=dmsl.cg2c;
        rg3c=dmsl.rg3c;
        cg3c=dmsl.cg3c;

        tail="";

        //显示列对
        newcon="三元相似小列对，个数是 "+smcc
                +" 列对是："
                +"（最多显示8对，同种底色鲜绿色者，第1色）";
        // Caps the listing at 8 pairs; every category below uses the same cap.
        int limit0= 8;
        if(smcc<limit0){limit0=smcc;}
        for(k=0;k<limit0;k++){
            // smc holds pairs as consecutive entries, so pair k sits at indexes 2k and 2k+1. The
            // row band start is 3*(m/9) and the column is m%9; for m=20 this gives 3*(20/9)=6,
            // so rows G, H, I, column 20%9=2, shown as "3".
            m = smc[2*k]; n = smc[2*k+1];
            i = 3*(m/9);
            j1 = m%9; j2 = n%9;
            // Because the cap is 8, only k=0 passes this test, so all pairs share one line after
            // the header.
            if(k%10==0){
                newcon=newcon+"\n";
            }
            newcon=newcon+rownm[i]+colnm[j1]+" "+rownm[i+1]+colnm[j1]+" "+rownm[i+2]+colnm[j1]+","
                    +rownm[i]+colnm[j2]+" "+rownm[i+1]+colnm[j2]+" "+rownm[i+2]+colnm[j2]+"   ";

            // Here the cells get colour 1 without their own repaint; the full-board repaint at the
            // end of the method draws them.
            if(rnd==0){
                square1.square[i][j1].setCno(1);
                square1.square[i+1][j1].setCno(1);
                square1.square[i+2][j1].setCno(1);
                square1.square[i][j2].setCno(1);
                square1.square[i+1][j2].setCno(1);
                square1.square[i+2][j2].setCno(1);
            }
        }

        newcon=newcon+"\n";

        newcon=newcon+
        "三元相似小行对，个数是 "+smrc
        +"， 行对是："
        +"（最多显示8对，同种底色红色者，第2色）";

        limit0=smrc;
        if(limit0>8){limit0=8;}
        for(k=0;k<limit0;k++){
            // Same encoding, with rows and columns swapped. For m=11 and n=14, j=3*(11/9)=3 and
            // the rows are 11%9=2 and 14%9=5, so the cells are C4 C5 C6 and F4 F5 F6.
            m = smr[2*k]; n = smr[2*k+1];
            j = 3*(m/9);
            i1 = m%9; i2 = n%9;
            if(k%10==0){
                newcon=newcon+"\n";
            }
            newcon=newcon+rownm[i1]+colnm[j]+" "+rownm[i1]+colnm[j+1]+" "+rownm[i1]+colnm[j+2]+","
                    +rownm[i2]+colnm[j]+" "+rownm[i2]+colnm[j+1]+" "+rownm[i2]+colnm[j+2]+"   ";
            if(rnd==1){
                square1.square[i1][j].setCno(2);
                square1.square[i1][j].repaint();
                square1.square[i1][j+1].setCno(2);
                square1.square[i1][j+1].repaint();
                square1.square[i1][j+2].setCno(2);
                square1.square[i1][j+2].repaint();
                square1.square[i2][j].setCno(2);
                square1.square[i2][j].repaint();
                square1.square[i2][j+1].setCno(2);
                square1.square[i2][j+1].repaint();
                square1.square[i2][j+2].setCno(2);
                square1.square[i2][j+2].repaint();
            }
        }

        newcon=newcon+"\n";

        newcon=newcon+
        "二元相似小列对，个数是 "+spcc
        +"， 列对是："
        +"（最多显示8对，同种底色黄色者，第3色）";

        limit0=spcc;
        if(limit0>8){limit0=8;}

        for(k=0;k<limit0;k++){
            // Entries are cell indexes 0 to 80, with row t/9 and column t%9; for example, 40 is
            // E5. Column pairs print [0] with [2], then [1] with [3].
            t1 = spc[k][0];t2 = spc[k][2];
            t3 = spc[k][1];t4 = spc[k][3];

            // With at most 8 entries, line breaks fall at k=0 and k=6.
            if(k%6==0){
                newcon=newcon+"\n";
            }
            newcon=newcon+rownm[t1/9]+colnm[t1%9]+" "+rownm[t2/9]+colnm[t2%9]+","
                    +rownm[t3/9]+colnm[t3%9]+" "+rownm[t4/9]+colnm[t4%9]+"   ";
            if(rnd==2){
                m = t1/9;
                n = t1%9;
                square1.square[m][n].setCno(3);
                square1.square[m][n].repaint();

                m = t2/9;
                n = t2%9;
                square1.square[m][n].setCno(3);
                square1.square[m][n].repaint();

                m = t3/9;
                n = t3%9;
                square1.square[m][n].setCno(3);
                square1.square[m][n].repaint();

                m = t4/9;
                n = t4%9;
                square1.square[m][n].setCno(3);
                square1.square[m][n].repaint();

            }
        }

        newcon=newcon+"\n";

        newcon=newcon+
        "二元相似小行对，个数是 "+sprc
        +"， 行对是："
        +"（最多显示8对，同种底色咖啡色者，第4色）";

        limit0=sprc;
        if(limit0>8){limit0=8;}

        for(k=0;k<limit0;k++){
            // Row pairs print [0] with [1], then [2] with [3], the reverse of the column-pair
            // grouping above.
            t1 = spr[k][0];t2 = spr[k][2];
            t3 = spr[k][1];t4 = spr[k][3];

            if(k%6==0){
                newcon=newcon+"\n";
            }
            newcon=newcon+rownm[t1/9]+colnm[t1%9]+" "+rownm[t3/9]+colnm[t3%9]+","
                    +rownm[t2/9]+colnm[t2%9]+" "+rownm[t4/9]+colnm[t4%9]+"   ";
            if(rnd==3){
                m = t1/9;
                n = t1%9;
                square1.square[m][n].setCno(4);
                square1.square[m][n].repaint();

                m = t3/9;
                n = t3%9;
                square1.square[m][n].setCno(4);
                square1.square[m][n].repaint();

                m = t2/9;
                n = t2%9;
                square1.square[m][n].setCno(4);
                square1.square[m][n].repaint();

                m = t4/9;
                n = t4%9;
                square1.square[m][n].setCno(4);
                square1.square[m][n].repaint();

            }

        }

        newcon=newcon+"\n";

        newcon=newcon+
        "二元相似小列组，个数是 "+cg2c
        +"， 列组是："
        +"（最多显示8组，同种底色浅蓝色者，第5色）";

        limit0=cg2c;
        if(limit0>8){limit0=8;}
        for(k=0;k<limit0;k++){
            // With at most 8 groups, breaks fall at k=0 and k=4; each group lists three two-cell
            // items.
            if(k%4==0)
            {newcon=newcon+"\n";}

            //[0]是列号，[1]、[2]是两个行号
            n=cg2ij[k][0][0];
            newcon=newcon+rownm[cg2ij[k][0][1]]+colnm[n]+" "+rownm[cg2ij[k][0][2]]+colnm[n]+",";

            n=cg2ij[k][1][0];
            newcon=newcon+rownm[cg2ij[k][1][1]]+colnm[n]+" "+rownm[cg2ij[k][1][2]]+colnm[n]+",";

            n=cg2ij[k][2][0];
            newcon=newcon+rownm[cg2ij[k][2][1]]+colnm[n]+" "+rownm[cg2ij[k][2][2]]+colnm[n]+"   ";

            if(rnd==4){
                m=cg2ij[k][0][1];
                n=cg2ij[k][0][0];
                square1.square[m][n].setCno(5);
                square1.square[m][n].repaint();

                m=cg2ij[k][0][2];
                n=cg2ij[k][0][0];
                square1.square[m][n].setCno(5);
                square1.square[m][n].repaint();

                m=cg2ij[k][1][1];
                n=cg2ij[k][1][0];
                square1.square[m][n].setCno(5);
                square1.square[m][n].repaint();

                m=cg2ij[k][1][2];
                n=cg2ij[k][1][0];
                square1.square[m][n].setCno(5);
                square1.square[m][n].repaint();

                m=cg2ij[k][2][1];
                n=cg2ij[k][2][0];
                square1.square[m][n].setCno(5);
                square1.square[m][n].repaint();

                m=cg2ij[k][2][2];
                n=cg2ij[k][2][0];
                square1.square[m][n].setCno(5);
                square1.square[m][n].repaint();

            }
        }
        newcon=newcon+"\n";

        newcon=newcon+
        "二元相似小行组，个数是 "+rg2c
        +"， 行组是："
        +"（最多显示8组，同种底色浅绿色者，第7色）";

        limit0=rg2c;
        if(limit0>8){limit0=8;}
        for(k=0;k<limit0;k++){
            if(k%4==0){newcon=newcon+"\n";}

            //[0]是行号，[1]、[2]是两个列号
            m=rg2ij[k][0][0];
            newcon=newcon+rownm[m]+colnm[rg2ij[k][0][1]]+" "+rownm[m]+colnm[rg2ij[k][0][2]]+",";

            m=rg2ij[k][1][0];
            newcon=newcon+rownm[m]+colnm[rg2ij[k][1][1]]+" "+rownm[m]+colnm[rg2ij[k][1][2]]+",";

            m=rg2ij[k][2][0];
            newcon=newcon+rownm[m]+colnm[rg2ij[k][2][1]]+" "+rownm[m]+colnm[rg2ij[k][2][2]]+"   ";

            if(rnd==5){
                m=rg2ij[k][0][0];
                n=rg2ij[k][0][1];
                square1.square[m][n].setCno(7);
                square1.square[m][n].repaint();

                m=rg2ij[k][0][0];
                n=rg2ij[k][0][2];
                square1.square[m][n].setCno(7);
                square1.square[m][n].repaint();

                m=rg2ij[k][1][0];
                n=rg2ij[k][1][1];
                square1.square[m][n].setCno(7);
                square1.square[m][n].repaint();

                m=rg2ij[k][1][0];
                n=rg2ij[k][1][2];
                square1.square[m][n].setCno(7);
                square1.square[m][n].repaint();

                m=rg2ij[k][2][0];
                n=rg2ij[k][2][1];
                square1.square[m][n].setCno(7);
                square1.square[m][n].repaint();

                m=rg2ij[k][2][0];
                n=rg2ij[k][2][2];
                square1.square[m][n].setCno(7);
                square1.square[m][n].repaint();

           }
        }

        newcon=newcon+"\n";

        newcon=newcon+
        "三元相似小列组，个数是 "+cg3c
        +"， 列组是："
        +"（最多显示8组，同种底色军装绿色者，第8色）";

        limit0=cg3c;
        if(limit0>8){limit0=8;}
        for(k=0;k<limit0;k++){
            if(k%4==0){newcon=newcon+"\n";}

            n=cg3ij[k][0][0];
            newcon=newcon+rownm[cg3ij[k][0][1]]+colnm[n]+" "+rownm[cg3ij[k][0][2]]+colnm[n]+",";

            n=cg3ij[k][1][0];
            newcon=newcon+rownm[cg3ij[k][1][1]]+colnm[n]+" "+rownm[cg3ij[k][1][2]]+colnm[n]+",";

            n=cg3ij[k][2][0];
            newcon=newcon+rownm[cg3ij[k][2][1]]+colnm[n]+" "+rownm[cg3ij[k][2][2]]+colnm[n]+"   ";

            if(rnd==6){
                m=cg3ij[k][0][1];
                n=cg3ij[k][0][0];
                square1.square[m][n].setCno(8);
                square1.square[m][n].repaint();

                m=cg3ij[k][0][2];
                n=cg3ij[k][0][0];
                square1.square[m][n].setCno(8);
                square1.square[m][n].repaint();

                m=cg3ij[k][1][1];
                n=cg3ij[k][1][0];
                square1.square[m][n].setCno(8);
                square1.square[m][n].repaint();

                m=cg3ij[k][1][2];
                n=cg3ij[k][1][0];
                square1.square[m][n].setCno(8);
                square1.square[m][n].repaint();

                m=cg3ij[k][2][1];
                n=cg3ij[k][2][0];
                square1.square[m][n].setCno(8);
                square1.square[m][n].repaint();

                m=cg3ij[k][2][2];
                n=cg3ij[k][2][0];
                square1.square[m][n].setCno(8);
                square1.square[m][n].repaint();

           }

        }

        newcon=newcon+"\n";

        newcon=newcon+
        "三元相似小行组，个数是 "+rg3c
        +"， 行组是："
        +"（最多显示8组，同种底色绛红色者，第9色）";

        limit0=rg3c;
        if(limit0>8){limit0=8;}
        for(k=0;k<limit0;k++){
            if(k%4==0){newcon=newcon+"\n";}

            m=rg3ij[k][0][0];
            newcon=newcon+rownm[m]+colnm[rg3ij[k][0][1]]+" "+rownm[m]+colnm[rg3ij[k][0][2]]+",";

            m=rg3ij[k][1][0];
            newcon=newcon+rownm[m]+colnm[rg3ij[k][1][1]]+" "+rownm[m]+colnm[rg3ij[k][1][2]]+",";

            m=rg3ij[k][2][0];
            newcon=newcon+rownm[m]+colnm[rg3ij[k][2][1]]+" "+rownm[m]+colnm[rg3ij[k][2][2]]+"   ";


            if(rnd==7){
                m=rg3ij[k][0][0];
                n=rg3ij[k][0][1];
                square1.square[m][n].setCno(9);
                square1.square[m][n].repaint();

                m=rg3ij[k][0][0];
                n=rg3ij[k][0][2];
                square1.square[m][n].setCno(9);
                square1.square[m][n].repaint();

                m=rg3ij[k][1][0];
                n=rg3ij[k][1][1];
                square1.square[m][n].setCno(9);
                square1.square[m][n].repaint();

                m=rg3ij[k][1][0];
                n=rg3ij[k][1][2];
                square1.square[m][n].setCno(9);
                square1.square[m][n].repaint();

                m=rg3ij[k][2][0];
                n=rg3ij[k][2][1];
                square1.square[m][n].setCno(9);
                square1.square[m][n].repaint();

                m=rg3ij[k][2][0];
                n=rg3ij[k][2][2];
                square1.square[m][n].setCno(9);
                square1.square[m][n].repaint();

           }

        }
        // tail stays empty, so the text ends with the last category plus a newline.
        newcon=newcon+"\n"+tail;

        // This repaint covers cells that were recoloured without their own repaint, such as the
        // colour-1 case.
        for(i=0;i<9;i++){
            for(j=0;j<9;j++){
                square1.square[i][j].repaint();
            }
        }
        return newcon;
    }

	/**
	 * Repaints all 81 right-board cells after redno changes; the argument is not read in the body.
	 */
	static void rep(int n){
		for(int i=0;i<9;i++)for(int j=0;j<9;j++)square2.square[i][j].repaint();
	}

	/**
	 * For a 146180-record library it picks a band by weighted draw. n below 40 selects band 0, 40
	 * to 64 band 1, 65 to 89 band 2, 90 to 95 band 3 and 96 to 98 band 4, while 99 passes all five
	 * tests and leaves i=5. Each istart entry is the running sum of the imax entries before it
	 * (65400+53600=119000, up to 145500+680=146180), so an offset below imax[i] stays in band i.
	 * For example, n=92 gives i=3 and a record in 138900 to 145399. Any other library size gets a
	 * uniform draw over totno.
	 */
	static void rand432631(){
		int[] imax=new int[]{65400,53600,19900,6500,100,680};
		int[] ary=new int[]{40,65,90,96,99};
		int[] istart=new int[]{0,65400,119000,138900,145400,145500};
		int m=0,i=0,n;
		// Random loads never skip levels, so a value left by the select dialog is reset.
		square2.skiplvl=0;
		int totno=square2.recno;//146180
		if(totno==146180){
			n=DMSTools.getNoNegRangedRandInt(100);
			for(i=0;i<5;i++)if(n<ary[i])break;
			m=istart[i]+DMSTools.getNoNegRangedRandInt(imax[i]);
			usechain=true;
			square2.gamenum=m;
			square2.splt();
			return;
		}

		m=DMSTools.getNoNegRangedRandInt(totno);
		square2.gamenum=m;
		usechain=true;
		square2.splt();
	}

	/**
	 * Collects the cells marked 10 in GameSquare1.pics as indexes i*9+j and requires at least 25
	 * of them. It picks difficulty 1, 2 or 3 with a 70/20/10 split on a 0 to 99 draw, passes the
	 * cells to GenGames.gengame2, copies the result into both the puzzle and the working grid, and
	 * reloads the right board. Elapsed time is shown in whole seconds, so 1999 ms shows as 1.
	 */
	void picGen(){
		int num=0;
		int n=0;int d=0;
		int i,j;

		int[] t1=new int[81];
		int[][] d1=new int[9][9];
		outd=false;

		for(i=0;i<81;i++)t1[i]=0;
		num=0;
		for(i=0;i<9;i++)for(j=0;j<9;j++){
			square2.square[i][j].repaint();
			if(GameSquare1.pics[i][j]==10){
				t1[num]=i*9+j;
				num++;
			}
		}
		if(num<25){
			message.setText("图形中包含的格子少于25，不予生成，请再多输入些格子！！");
			message.setBackground(Color.YELLOW);
			// This return leaves square1.pin as the picture button set it, so the picture-end
			// branch sees pin still set, skips selcaft, and the yellow background stays.
			return;
		}

		message.setText("正在按照你所输入的图形生成题目，请耐心等待。");
		// Clearing pin here is how the picture-end branch knows generation went ahead.
		square1.pin=false;
		GameSquare2.din=false;
		GameSquare2.gin=false;
		square1.uselib=false;
		square1.selfgen=true;
		long t1a=System.currentTimeMillis();
		dnum.setText(num+"");

		calab.setText("生成题目耗时");
		n=DMSTools.getNoNegRangedRandInt(100);
		if(n<70){
			d=1;
		}else if(n<90){
			d=2;
		}else{
			d=3;
		}
		d1=GenGames.gengame2(t1,d,num);

		for(i=0;i<9;i++)for(j=0;j<9;j++)GameSquare2.game[i][j]=GameSquare2.gmix[i][j]=d1[i][j];
		square2.loadFromAry();
		long t2=System.currentTimeMillis();
		i=(int)(t2-t1a)/1000;
		caltime.setText(i+"秒");
	}

	/**
	 * Linear scan over the first len rows; it returns the index of the first row whose column 0
	 * equals d, or -1.
	 */
	int searchAry(int d,int[][] ary,int len){
		for(int m=0;m<len;m++)if(ary[m][0]==d)return m;
		return -1;
	}

	/**
	 * Copies square1.dga.steps into an array of FillStep, ends each text with a separator mark and
	 * the last with a full stop, and prints one step per line to standard output. An empty step
	 * list prints nothing.
	 */
	void printsteps(){
		int n=0;
		ArrayList stepss=new ArrayList();
		stepss.clear();
		stepss.addAll(square1.dga.steps);

		ListIterator it=stepss.listIterator();

		int m=stepss.size();
		FillStep fillSteps[]=new FillStep[m];
		n=0;
		while(it.hasNext()){
			fillSteps[n++]=(FillStep)it.next();
		}
		String[] st=new String[m];

		for(n=0;n<fillSteps.length;n++){
			st[n]=fillSteps[n].toString();
			if(n==fillSteps.length-1)st[n]+="。";
			else st[n]+="；";
		}

		for(n=0;n<m;n++){
			System.out.println(st[n]);
		}
	}

	/**
	 * Prints a 9x9 grid with an extra gap after every third column and a blank line after every
	 * third row, so the 3x3 boxes stand apart.
	 */
	static void printDMS(int[][] d){
		int i,j;
		System.out.println();
		for(i=0;i<9;i++){
			for(j=0;j<9;j++){
				System.out.print(" "+d[i][j]);
				if((j+1)%3==0)System.out.print("  ");
			}
			System.out.println();
			if((i+1)%3==0)System.out.println();
		}
	}

	/**
	 * Adds every component to the frame. All buttons in bs get this frame as listener and start
	 * disabled; only colour toggle, cube-library, input and delete-info are switched back on. The
	 * file menu holds only the load-library item, and the one-second timer starts here.
	 */
	GameFrame9sg(){
		super("数独游戏");
		setLayout(this);
		JButton[] bs={rednone,red1,red2,red3,red4,red5,red6,red7,red8,red9,chgcolor,dmslib,selc,randselc,geng,picgen,picend,
				inp,inpend,dain,tests,subm,geta,geta1,nextans,prevans,gouta,inpor,reqtst,reset4,outdel,seesim};
		add(sqrcol1); add(sqrcol2); add(sqrrow1); add(sqrrow2); add(square1); add(square2);
		add(fullab1); add(fullstr); add(fullab2); add(unfullab1); add(unfullstr); add(unfullab2); add(digcolor);
		for(int k=0;k<bs.length;k++){ add(bs[k]); bs[k].addActionListener(this); bs[k].setEnabled(false); }
		add(timelabel); add(usetime); add(difflab); add(difflvl); add(dnolab); add(dnum); add(anslab); add(ansctr);
		add(calab); add(caltime); add(arealab); add(areac); add(comment); add(message); add(msglabel);
		chgcolor.setEnabled(true); dmslib.setEnabled(true); inp.setEnabled(true); outdel.setEnabled(true);
		MenuBar mb=new MenuBar();
		Menu m=new Menu("文件");
		ld=new MenuItem("装载题库");
		ld.addActionListener(this);
		m.add(ld);
		mb.add(m);
		setMenuBar(mb);
		setSize(1000,900);
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		// javax.swing.Timer fires on the event thread, so timeElapsed can update usetime directly.
		new javax.swing.Timer(1000,new ActionListener(){
			public void actionPerformed(ActionEvent e){ timeElapsed(new TimerEvent(GameFrame9sg.this)); }
		}).start();
	}

	public static void main(String[] args){
		new GameFrame9sg().setVisible(true);
	}

	// 电脑解题过程：第一个答案的步骤，每行8步
	String stepText(){
		// Uses the steps of the first answer and puts a newline after every eighth step (i%8==7),
		// with four spaces otherwise; for example, 10 steps give 8 on the first line and 2 on the
		// second.
		String[] st=square1.dga.getSteps(DMSGameAnswer9sg.allsteps[0]);
		String t="";
		for(int i=0;i<st.length;i++) t+=st[i]+(i%8==7?"\n":"    ");
		return t;
	}

	/**
	 * One chain of separate if tests on the event source with no else, so each event is checked
	 * against every branch. Several branches return early when a dialog is cancelled or gives no
	 * usable value.
	 */
	public void actionPerformed(ActionEvent e){
		Object o=e.getSource();
		if(o==ld){                      //装载题库
			if(fdlg==null) fdlg=new FileDialog(this,"装载题库",FileDialog.LOAD);
			fdlg.setVisible(true);
			if(fdlg.getFile()==null) return;
			square2.lib=fdlg.getDirectory()+fdlg.getFile();
			// Records are 36 bytes each, so a 3600-byte file gives 100 puzzles; integer division
			// drops a trailing partial record.
			square2.recno=(int)(new File(square2.lib).length()/36);
			selc.setEnabled(square2.recno>0); randselc.setEnabled(square2.recno>0);
			message.setText("题库有 "+square2.recno+" 题");
			comment.setText(msg[2]);
		}
		if(o==selc){                    //选题
			comment.setText(msg[3]);
			gnd=new GameNumDialog(this,square2.recno);
			gnd.setVisible(true);
			// The dialog number counts from 1; anything outside 1 to recno stops here without
			// loading. Otherwise it is stored counting from 0, so entering 1 loads record 0.
			if(gnd.gamenum<1||gnd.gamenum>square2.recno) return;
			square2.gamenum=gnd.gamenum-1;
			square2.skiplvl=gnd.skiplvl;
			calab.setText("电脑解题耗时");
			square2.splt();
			comment.setText(msg[4]);
		}
		if(o==randselc){                //随机选题
			calab.setText("电脑解题耗时");
			rand432631();
			comment.setText(msg[4]);
		}
		if(o==dmslib){                  //装载魔方库
			if(libdlg==null) libdlg=new FileDialog(this,"装载魔方库",FileDialog.LOAD);
			libdlg.setVisible(true);
			if(libdlg.getFile()==null) return;
			dmslibname=libdlg.getDirectory()+libdlg.getFile();
			geng.setEnabled(true); picgen.setEnabled(true);
		}
		if(o==geng){                    //按参数生成
			gpd=new GameParmDialog(this);
			gpd.setVisible(true);
			// A count of 0 from the parameter dialog stops here without generating.
			if(gpd.ctr==0) return;
			long t=System.currentTimeMillis();
			int[][] d=GenGames.parmGen(gpd.ctr,gpd.sym.isSelected(),gpd.dif);
			// game and gmix start equal: game keeps the original puzzle for the solver and
			// printing, and gmix is the grid the player fills in.
			for(int i=0;i<9;i++)for(int j=0;j<9;j++)GameSquare2.game[i][j]=GameSquare2.gmix[i][j]=d[i][j];
			square2.loadFromAry();
			calab.setText("生成题目耗时");
			caltime.setText((System.currentTimeMillis()-t)/1000+"秒");
			comment.setText(msg[10]);
		}
		if(o==picgen){                  //按图形生成
			// pin puts the left board into picture mode; the cleared pics grid is where the
			// clicked cells are marked 10 for picGen.
			square1.pin=true;
			for(int i=0;i<9;i++)for(int j=0;j<9;j++)GameSquare1.pics[i][j]=0;
			square1.repaint();
			picend.setEnabled(true);
			message.setText("在左框点击格子，画出题目的图形，再点击‘图形输完’。");
		}
		if(o==picend){                  //图形输完
			picGen();
			// Only after successful generation does it refresh the buttons for the new puzzle,
			// disable picture-end and reset the message background.
			if(!square1.pin){ selcaft(); picend.setEnabled(false); message.setBackground(Color.WHITE); }
		}
		if(o==inp||o==inpor){           //输入、原题修改
			// Input clears both grids for a new puzzle, while original-edit keeps them so only
			// wrong digits are changed. Both stop the clock and hide the answer.
			if(o==inp) for(int i=0;i<9;i++)for(int j=0;j<9;j++)GameSquare2.game[i][j]=GameSquare2.gmix[i][j]=0;
			GameSquare2.gin=true; GameSquare2.din=false; timecount=false;
			square1.ans=false;
			inpend.setEnabled(true);
			square1.repaint(); square2.repaint();
			comment.setText(msg[15]);
		}
		if(o==inpend){                  //输完
			GameSquare2.gin=false;
			calab.setText("电脑解题耗时");
			// The hint is chosen from square1.ssctr read after the reload: 0 gives msg[16], more
			// than 1 gives msg[17], and otherwise msg[18].
			square2.loadFromAry();
			inpor.setEnabled(true);
			if(square1.ssctr==0) comment.setText(msg[16]);
			else if(square1.ssctr>1) comment.setText(msg[17]);
			else comment.setText(msg[18]);
		}
		if(o==dain||o==geta1){          //解题、继续
			// Solve restarts the clock at the -8 warm-up, while continue keeps the seconds already
			// counted.
			if(o==dain) sec=-8;
			GameSquare2.din=true; GameSquare2.gin=false; timecount=true;
			subm.setEnabled(true);
			comment.setText(msg[5]);
		}
		if(o==subm){                    //提交
			timecount=false; GameSquare2.din=false;
			geta1.setEnabled(true);
			boolean full=true;
			// The success hint appears once no cell of gmix is 0; this loop does not compare the
			// grid with the answer.
			for(int i=0;i<9;i++)for(int j=0;j<9;j++)if(GameSquare2.gmix[i][j]==0)full=false;
			comment.setText(full?msg[8]:msg[9]);
		}
		if(o==rednone||o==red1||o==red2||o==red3||o==red4||o==red5||o==red6||o==red7||o==red8||o==red9){  //染红数字
			// The digit comes from the button's own text, so red7 gives 7; the none button gives
			// 0.
			redno=o==rednone?0:Integer.parseInt(((JButton)o).getText());
			rep(redno);
		}
		if(o==geta){                    //查答案
			// Always starts paging from the first answer and opens the step dialog for it.
			// Similar-data is enabled only when the shown answer passes isADMS.
			ansno=0;
			GameSquare1.gans=square1.dga.getNthAnswer(0);
			square1.ans=true;
			square1.repaint();
			prevans.setEnabled(square1.ssctr>1);
			gouta.setEnabled(true);
			seesim.setEnabled(new DMS(GameSquare1.gans).isADMS());
			goutd=new GameOutDialog(this,"电脑解题过程",stepText());
			comment.setText(msg[6]);
		}
		if(o==nextans||o==prevans){     //下一答案、前一答案
			// Paging is capped at 10 answers: with ssctr=15, n=10 and ansno moves within 0 to 9.
			// At either end the index stays put, but the answer is reloaded and the hint still
			// changes.
			int n=square1.ssctr<10?square1.ssctr:10;
			if(o==nextans&&ansno<n-1) ansno++;
			if(o==prevans&&ansno>0) ansno--;
			GameSquare1.gans=square1.dga.getNthAnswer(ansno);
			square1.ans=true;
			square1.repaint();
			comment.setText(o==nextans?msg[19]:msg[20]);
		}
		if(o==chgcolor){                //彩底切换
			// 1-colorctr switches between 0 and 1 on each click.
			colorctr=1-colorctr;
			comment.setText(colorctr==1?msg[11]:msg[12]);
			square1.repaint(); square2.repaint();
		}
		if(o==seesim){                  //看相似数据
			goutd=new GameOutDialog(this,"相似元素",getsimi());
		}
		if(o==reqtst||o==reset4){       //要求用尝试法解题、回到高级技巧解题
			// Builds a fresh solver from the original puzzle. forcetest has to be set before
			// getAnswer for the answer to follow the chosen method: true for try-method, false for
			// advanced techniques.
			square1.dga=new DMSGameAnswer9sg();
			square1.dga.newDMSGame(GameSquare2.game);
			square1.dga.forcetest=o==reqtst;
			GameSquare1.gans=square1.dga.getAnswer();
			difflvl.setText(square1.dga.diffLevel+"");
			// The step listing goes to standard output only after delete-info has set outd.
			if(outd)printsteps();
			goutd=new GameOutDialog(this,"电脑解题过程",stepText());
		}
		if(o==tests){                   //尝试
			// Shows the solver's try-method text in its own dialog.
			goutd=new GameOutDialog(this,"尝试",square1.dga.teststep);
		}
		if(o==outdel){                  //输出删除信息
			// Sets outd so later solver runs also print their steps, and prints the current steps
			// now.
			outd=true;
			printsteps();
		}
		if(o==gouta){                   //答案输出
			// Prints the original puzzle followed by the answer now on the left board.
			printDMS(GameSquare2.game);
			printDMS(GameSquare1.gans);
		}
	}
	  
 }
