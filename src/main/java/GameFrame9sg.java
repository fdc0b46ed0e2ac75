import java.awt.Color;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.LayoutManager;
import java.awt.MenuItem;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Main game window. Declares the message strings, the shared text fields and buttons,
 * and the layout and state fields used by the game window.
 */
public class GameFrame9sg extends JFrame implements LayoutManager,TimerListener{
       /**
        * Message texts are picked by index: message starts with msg[0] and comment with msg[1].
        * Inserting or reordering entries changes which text each index shows.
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

      /**
       * The shared status fields are static, so every GameFrame9sg instance reads and writes the
       * same message, level, answer-count and digit-count fields. The second constructor argument
       * is the column width, not a length limit.
       */
      static JTextField message=new JTextField(msg[0],80);
      static JTextField difflvl=new JTextField(" ",1);
      static JTextField ansctr=new JTextField("  ",3);
      static JTextField dnum=new JTextField("  ",3);        
      /**
       * Each board pair (1 and 2) has its own column, row and square objects. These are also
       * static, so there is one board pair for the whole program.
       */
      static Cols    sqrcol1=new Cols();
	  static Cols    sqrcol2=new Cols();
      static Rows    sqrrow1=new Rows();
	  static Rows    sqrrow2=new Rows();
      
	  static int recno,redno;
      static int colorctr=0;

      static GameSquare1 square1=new GameSquare1();
	  static GameSquare2 square2=new GameSquare2();
      
	  static AreaColor areac=new AreaColor();

      static boolean outd;
	  /**
	   * Stays false until the code sets it, so nothing counts as single-answer by default.
	   */
	  static boolean onlyoneans=false;
      static boolean libgame=false;
	  /**
	   * Starts true, so chains are on unless cleared.
	   */
	  static boolean usechain=true;

      static int lictr;
      static int usedctr;		 
      
      /**
       * daans is null until assigned, so it must be set before it is indexed.
       */
      static String daans[];
	  static String ones;
      static String diflvl;
      static String dmslibname;
      static String direct="D";
      /**
       * RED is the RGB value 255,150,255, which is not the same colour as the instance field color
       * (255,0,0). Changing one does not change the other.
       */
      static Color RED=new Color(255,150,255);      
       
      /**
       * Unlike message, comment is an instance field, so each frame has its own copy. It starts
       * with msg[1].
       */
      JTextField comment=new JTextField(msg[1],80);

	  
      String s,s1;
      Font font = new Font("Serif", Font.BOLD, 12);
      Color color=new Color(255,0,0);
      int wk,cellctr,onectr,havectr,lastone,samectr,noctr;
      /**
       * Fixed capacities: 1000 similar cells, 40 single cells, 40 pairs in havecell, and 30
       * entries in nocell. An index at or past these sizes throws ArrayIndexOutOfBoundsException,
       * because Java arrays do not grow.
       */
      int[] simcell=new int[1000];
      int[] onecell=new int[40];
      /**
       * Each havecell row holds exactly two ints, giving 40 rows by 2 columns.
       */
      int[][] havecell=new int[40][2];
      int [] nocell=new int [30];
      // elapsed-time counters for the solving clock
      int mnt=0,sec=-8;
      /**
       * Starts false, so the clock does not count until this flag is set.
       */
      boolean timecount=false;
	  String tstr;
	  /**
	   * The dialogs stay null until they are first built, so any use must create them or check for
	   * null first.
	   */
	  FileDialog fdlg=null;
	  FileDialog libdlg=null;
      GameNumDialog gnd=null;
	  GameParmDialog gpd=null;
	  GameOutDialog goutd=null;
      
	  MenuItem ld,gen,inpdata;	  

      JLabel timelabel=new JLabel("用时");
      /**
       * calab and caltime are static, unlike the other labels, so all frames show one shared
       * solver-time display.
       */
      static JLabel calab=new JLabel("电脑解题耗时");
      static JLabel caltime=new JLabel("000秒");
      JLabel arealab=new JLabel("相似元素底色编号：");
      JTextField usetime=new JTextField(5);
      JLabel digcolor=new JLabel("染红数字选择");
      /**
       * The digit-highlight buttons, "none" and 1 to 9, are static and shared across frames.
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
	  
	  JLabel fullab1=new JLabel("数字");
	  /**
	   * Both digit-status fields start as empty strings, not null.
	   */
	  static     JTextField  fullstr=new JTextField("");
	  JLabel fullab2=new JLabel("已经完成（解题时才有意义）");
      JLabel unfullab1=new JLabel("数字");
      static   JTextField unfullstr=new JTextField("");
      JLabel unfullab2=new JLabel("尚未完成");

      JButton gentext=new JButton("建文本题库");
      JButton selc=new JButton("选题");
      JButton randselc=new JButton("随机选题");
	  JButton chgcolor=new JButton("彩底切换");
      JButton dmslib=new JButton("装载魔方库");
      JButton geng=new JButton("按参数生成");
      JButton picgen=new JButton("按图形生成");
      JButton picend=new JButton("图形输完");      
      /**
       * These action buttons are static so they can be reached without a frame reference. The
       * other buttons stay per-instance.
       */
      static  JButton inp=new JButton("输入");
      static  JButton inpor=new JButton("原题修改");
      static  JButton reqtst=new JButton("要求用尝试法解题");
      static  JButton reset4=new JButton("回到高级技巧解题");
      static  JButton outdel=new JButton("输出删除信息");
      static  JButton seesim=new JButton("看相似数据");
      static  JButton inpend=new JButton("输完");
      static  JButton dain=new JButton("解题");
      static  JButton tests=new JButton("尝试");
      JButton subm=new JButton("提交");
      static  JButton geta=new JButton("查答案");
      JButton geta1=new JButton("继续");
      static   JButton nextans=new JButton("下一答案");
      JButton prevans=new JButton("前一答案");
      JButton gouta=new JButton("答案输出");
      JLabel usechainlab=new JLabel("使用链解题");
      static JTextField usech=new JTextField("",3);
        
      JLabel msglabel=new JLabel("信息栏");
      JLabel difflab=new JLabel("难度级别");
      JLabel anslab=new JLabel("答案个数");
      JLabel dnolab=new JLabel("留数个数"); 
	  
      /**
       * dmsl is null until assigned.
       */
      DMS dmsl;
	  
 }
