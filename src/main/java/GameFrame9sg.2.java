import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class GameFrame9sg extends JFrame implements LayoutManager,TimerListener{
	
	//界面上相关组件的说明				Java数据成员（变量）的名称
	static JTextField message=new JTextField(msg[0],80);			//信息栏					<message>
	static JTextField difflvl=new JTextField(" ",1);			//难度级别				<difflvl>
	static JTextField ansctr=new JTextField("  ",3);			//答案个数										<ansctr>
	static JTextField dnum=new JTextField("  ",3);			//留数个数				<dnum>
	static Cols sqrcol1=new Cols();							//左盘面上方的列标	<sqrcol1>
	static Cols sqrcol2=new Cols();							//右盘面上方的列标	<sqrcol2>
	static Rows sqrrow1=new Rows();							//左盘面左侧的行标	<sqrrow1>
	static Rows sqrrow2=new Rows();							//右盘面左侧的行标	<sqrrow2>
	static GameSquare1 square1=new GameSquare1();	//左盘面			<square1>
	static GameSquare2 square2=new GameSquare2();					//右盘面			<square2>
	static AreaColor areac=new AreaColor();						//相似元素底色编号区				<areac>
	JTextField comment=new JTextField(msg[1],80);			//注释（提示）栏		<comment>
	int mnt=0;									//计时的分钟
	int sec=-8;										//计时的秒
	boolean timecount=false;				//计时开始与否
	String tstr;							//计时显示串（分:秒）	<tstr>
	JLabel timelabel=new JLabel("用时");			//计时标签					<timelabel>
	static JLabel calab=new JLabel("电脑解题耗时");
	static JLabel caltime=new JLabel("000秒");								//<caltime>
	JLabel arealab=new JLabel("相似元素底色编号：");				//相似元素类别标签	<arealab>
	JTextField usetime=new JTextField(5);				//显示用时（分:秒）	<usetime>
	JLabel digcolor=new JLabel("染红数字选择");		//<digcolor>
	static JButton rednone=new JButton("无");
	static JButton red1=new JButton("1");
	static JButton red2=new JButton("2");
	static JButton red3=new JButton("3");
	static JButton red4=new JButton("4");
	static JButton red5=new JButton("5");
	static JButton red6=new JButton("6");
	static JButton red7=new JButton("7");
	static JButton red8=new JButton("8");
	static JButton red9=new JButton("9");
	JLabel fullab1=new JLabel("数字");					//<fullab1>
	static JTextField fullstr=new JTextField("");		//<fullstr>已经完成的数字
	JLabel fullab2=new JLabel("已经完成（解题时才有意义）");				//<fullab2>
	JLabel unfullab1=new JLabel("数字");				//<unfullab1>
	static JTextField unfullstr=new JTextField("");		//<unfullstr>尚未完成的数字
	JLabel unfullab2=new JLabel("尚未完成");				//<unfullab2>
	JButton selc=new JButton("选题");					//<selc>
	JButton randselc=new JButton("随机选题");					//<randselc>
	JButton chgcolor=new JButton("彩底切换");					//<chgcolor> 
	JButton dmslib=new JButton("装载魔方库");					//<dmslib> 
	JButton geng=new JButton("按参数生成");					//<geng>
	JButton picgen=new JButton("按图形生成");					//<picgen> 
	JButton picend=new JButton("图形输完");					//<picend> 
	static JButton inp=new JButton("输入");						//<inp> 
	static JButton inpor=new JButton("原题修改");					//<inpor> 
	static JButton reqtst=new JButton("要求用尝试法解题");			//<reqtst> 
	static JButton reset4=new JButton("回到高级技巧解题");			//<reset4> 
	static JButton outdel=new JButton("输出删除信息");				//<outdel> 
	static JButton seesim=new JButton("看相似数据");				//<seesim> 
	static JButton inpend=new JButton("输完");						//<inpend> 
	static JButton dain=new JButton("解题");						//<dain> 
	static JButton tests=new JButton("尝试");						//<tests> 
	JButton subm=new JButton("提交");						//<subm> 
	static JButton geta=new JButton("查答案");						//<geta> 
	JButton geta1=new JButton("继续");						//<geta1> 
	static JButton nextans=new JButton("下一答案");					//<nextans> 
	JButton prevans=new JButton("前一答案");				//<prevans> 
	JButton gouta=new JButton("答案输出");						//<gouta> 
	JLabel  msglabel=new JLabel("信息栏");					//	<msglabel> 
	JLabel difflab=new JLabel("难度级别");					//<difflab> 
	JLabel anslab=new JLabel("答案个数");						//<anslab>
	JLabel dnolab=new JLabel("留数个数");				//<dnolab> 

		/**
		 * Static helper that reads square1.ssctr, the number of solutions found. With zero
		 * solutions only the message changes and no button is enabled. With more than one
		 * solution, "查答案" and "下一答案" are enabled. Only a single solution unlocks solving, trying,
		 * the red-digit buttons and input.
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
					// With a unique answer there is nothing to step through, so "下一答案" is switched
					// off.
					nextans.setEnabled(false);tests.setEnabled(true);geta.setEnabled(true);
					inp.setEnabled(true);inpor.setEnabled(true);
					seesim.setEnabled(false);
					inpend.setEnabled(false);
					message.setText("现在可选择“解题”、“尝试”、“查答案”，也可以再选题或生成题目。");}
			}
		}
		
		/**
		 * Timer callback that formats the elapsed time as mm:ss. sec starts at -8, so the first
		 * eight counted ticks still show "00:00". For example, sec=125 gives mnt=2 and t=5, which
		 * displays "02:05".
		 */
		public void timeElapsed(TimerEvent e){
			// The clock only advances while timecount is true. The display is still refreshed on
			// every tick, so the last value stays visible while the clock is paused.
			if(timecount)sec++;
			if(sec<=0)tstr="00:00";
			else{mnt=sec/60;
				int t=sec%60;
				// Minutes above 9 are printed without padding, so 100 minutes or more widens the
				// string beyond five characters. For example, sec=6000 shows "100:00".
				if(mnt>9)
					tstr=mnt+":";
				else if(mnt==0)
					tstr="00:";
				else
					tstr="0"+mnt+":";
				// Seconds under 10 are zero-padded so the field always ends in two digits.
				if(t>9)
					tstr+=t;
				else
					tstr+="0"+t;
			}
			usetime.setText(tstr);
		}
		private	Dimension origin=new Dimension(0,0);
		/**
		 * Preferred and minimum sizes are both zero. The frame's own size decides the scale,
		 * because every bound in layoutContainer is computed from the container width.
		 */
		public Dimension preferredLayoutSize(Container c){
			return origin;
		}
		public Dimension minimumLayoutSize(Container c){
			return origin;
		}
		public void addLayoutComponent(String s,Component c){}
		public void removeLayoutComponent(Component c){}
		/**
		 * Places every component by hand as a multiple of inset, which is width/40, and gap, which
		 * is inset/2. Resizing the frame scales the whole layout proportionally. For example, a
		 * width of 800 gives inset=20, gap=10 and svc=(800-140)/2=330.
		 */
		public void layoutContainer(Container c){
			c.getBounds();
			// Integer division means any width under 40 gives inset=0. Every component then
			// collapses to zero size.
			int inset=c.getWidth()/40;
			int gap=inset/2;
			// Board side length. Seven insets are reserved for the row labels and the margins
			// around and between the two boards, and the remainder is split evenly between the two
			// square boards.
			int svc=(c.getWidth()-inset*7)/2;						//盘面边长

			// Boards and labels start at gap*3 vertically. Every row below them is offset by svc,
			// so the rows move down as the boards grow.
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
			// The red-digit buttons advance in steps of six gaps, and each is five gaps wide,
			// which leaves one gap between neighbours.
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
			areac.setBounds(inset*10,gap*23+svc,inset*18,inset*2);			//<areac>
			//注释栏
			comment.setBounds(inset*4,gap*29+svc,c.getWidth()-inset*5,inset);		//<comment>
			//信息栏
			int t=gap*32+svc;
			// msglabel covers the whole row from the left inset, and message is placed over it
			// starting at inset*4. The label's text therefore shows only in the part to the left
			// of the field.
			msglabel.setBounds(inset,t,c.getWidth()-inset*2,inset);	//<msglabel>
			message.setBounds(inset*4,t,c.getWidth()-inset*5,inset);//<message>		
		}
}
