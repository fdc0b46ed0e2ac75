import java.awt.Color;
import java.awt.LayoutManager;
import java.util.ArrayList;
import java.util.ListIterator;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class GameFrame9sg extends JFrame implements LayoutManager,TimerListener{
	static JTextField message=new JTextField(msg[0],80);
	static JTextField dnum=new JTextField("  ",3);

	static GameSquare1 square1=new GameSquare1();
	static GameSquare2 square2=new GameSquare2();

	static boolean outd=false;

	static boolean usechain=true;

	String s; //for tempery use.

	static JLabel calab=new JLabel("电脑解题耗时");
	static JLabel caltime=new JLabel("000秒");

	static void rep(int n){
		for(int i=0;i<9;i++)for(int j=0;j<9;j++)square2.square[i][j].repaint();
	}

	static void rand432631(){
		// Six ranges of puzzle numbers, each starting at istart[i] and holding imax[i] puzzles.
		// ary gives cumulative percent cutoffs, so the ranges are picked 40%, 25%, 25%, 6%, 3% and
		// 1% of the time.
		int[] imax=new int[]{65400,53600,19900,6500,100,680};
		int[] ary=new int[]{40,65,90,96,99};
		int[] istart=new int[]{0,65400,119000,138900,145400,145500};
		int m=0,i=0,n;
		square2.skiplvl=0;
		int totno=square2.recno;//146180
		// The weighting is used only when the total count is exactly 146180. Any other count falls
		// through to a uniform pick over all puzzles.
		if(totno==146180){
			n=DMSTools.getNoNegRangedRandInt(100);
			// A roll of 99 passes every cutoff and leaves i at 5, which picks the last range.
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
		// The pattern must mark at least 25 cells, and a cell counts only when its pics value is
		// 10. Below that nothing is generated and the current puzzle stays.
		if(num<25){
			message.setText("图形中包含的格子少于25，不予生成，请再多输入些格子！！");
			message.setBackground(Color.YELLOW);
			return;
		}

		message.setText("正在按照你所输入的图形生成题目，请耐心等待。");
		square1.pin=false;
		GameSquare2.din=false;
		GameSquare2.gin=false;
		square1.uselib=false;
		square1.selfgen=true;
		long t1a=System.currentTimeMillis();
		dnum.setText(num+"");

		calab.setText("生成题目耗时");
		n=DMSTools.getNoNegRangedRandInt(100);
		// The difficulty level d is 1 for 70% of rolls, 2 for 20% and 3 for 10%.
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

	int searchAry(int d,int[][] ary,int len){
		for(int m=0;m<len;m++)if(ary[m][0]==d)return m;
		return -1;
	}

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
			// The last step ends with a full stop and every earlier step with a semicolon. An
			// empty step list prints nothing.
			if(n==fillSteps.length-1)st[n]+="。";
			else st[n]+="；";
		}

		for(n=0;n<m;n++){
			System.out.println(st[n]);
		}
	}

	static void printDMS(int[][] d){
		int i,j;
		System.out.println();
		for(i=0;i<9;i++){
			for(j=0;j<9;j++){
				System.out.print(" "+d[i][j]);
				// An extra gap after every third column and a blank line after every third row
				// mark out the 3x3 boxes.
				if((j+1)%3==0)System.out.print("  ");
			}
			System.out.println();
			if((i+1)%3==0)System.out.println();
		}
	}

}
