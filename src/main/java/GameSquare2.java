import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import javax.swing.SwingUtilities;

/**
 * 右盘面：输入题目(gin)和解题填数(din)
 */
class GameSquare2 extends GameSquare {
	static int[][] game=new int[9][9];     //题目
	static int[][] gmix=new int[9][9];     //题目加上填入的数字
	static boolean din;                    //解题输入
	static boolean gin;                    //题目输入
	int recno;                             //题库中的题数
	int gamenum;                           //题号(从0起)
	int skiplvl;                           //跳过级别
	String lib;                            //题库文件
	int bi=-1,bj=-1;                       //数字矛盾而染红的格子

	int num(int i,int j){
		return gin?game[i][j]:gmix[i][j];
	}

	boolean given(int i,int j){
		return game[i][j]!=0;
	}

	boolean red(int i,int j){
		return GameFrame9sg.redno>0&&gmix[i][j]==GameFrame9sg.redno;
	}

	boolean bad(int i,int j){
		return i==bi&&j==bj;
	}

	// 键入1~9填数，空格清除
	void key(char c){
		if(si<0||!(din||gin)) return;
		int d=c==' '?0:c-'0';
		if(d<0||d>9) return;
		bi=bj=-1;
		if(gin){
			game[si][sj]=gmix[si][sj]=d;
		}else if(game[si][sj]==0){
			if(d>0&&clash(si,sj,d)){ bi=si; bj=sj; }
			else gmix[si][sj]=d;
			full();
		}
		repaint();
	}

	// d与(i,j)同行、同列或同宫的数字相同
	boolean clash(int i,int j,int d){
		for(int k=0;k<9;k++){
			if(k!=j&&gmix[i][k]==d) return true;
			if(k!=i&&gmix[k][j]==d) return true;
			int r=i-i%3+k/3,c=j-j%3+k%3;
			if((r!=i||c!=j)&&gmix[r][c]==d) return true;
		}
		return false;
	}

	// 已经完成和尚未完成的数字
	void full(){
		String f="",u="";
		for(int d=1;d<=9;d++){
			int n=0;
			for(int i=0;i<9;i++) for(int j=0;j<9;j++) if(gmix[i][j]==d) n++;
			if(n==9) f+=d+" ";
			else u+=d+" ";
		}
		GameFrame9sg.fullstr.setText(f);
		GameFrame9sg.unfullstr.setText(u);
	}

	// 从题库取第gamenum题
	void splt(){
		try{
			DataInputStream in=new DataInputStream(new BufferedInputStream(new FileInputStream(lib)));
			in.skipBytes(gamenum*36);
			for(int i=0;i<9;i++){
				int d=in.readInt();
				for(int j=8;j>=0;j--){ game[i][j]=gmix[i][j]=d%10; d/=10; }
			}
			in.close();
		}catch(IOException e){
			GameFrame9sg.message.setText("读题库出错："+e);
			return;
		}
		loadFromAry();
	}

	// 在两个盘面显示game，解题并显示难度、答案个数、留数个数和解题耗时
	void loadFromAry(){
		GameSquare1 s1=GameFrame9sg.square1;
		int n=0;
		for(int i=0;i<9;i++) for(int j=0;j<9;j++){
			gmix[i][j]=game[i][j];
			if(game[i][j]!=0) n++;
			s1.square[i][j].setCno(0);
		}
		s1.ans=false;
		s1.pin=false;
		bi=bj=-1;
		din=false;
		GameFrame9sg f=(GameFrame9sg)SwingUtilities.getWindowAncestor(this);
		f.timecount=false;
		DMSGameAnswer9sg.usechain=GameFrame9sg.usechain;
		DMSGameAnswer9sg.onlyoneans=GameFrame9sg.onlyoneans;
		long t=System.currentTimeMillis();
		if(skiplvl>0){          //右盘面从跳过级别解到的盘面开始
			DMSGameAnswer9sg d=new DMSGameAnswer9sg();
			d.newDMSGame(game);
			int[][] g=d.getAnswer(skiplvl);
			if(d.diffLevel==skiplvl&&d.ssctr==0) for(int i=0;i<9;i++) for(int j=0;j<9;j++) gmix[i][j]=g[i][j];
			skiplvl=0;
		}
		s1.dga=new DMSGameAnswer9sg();
		s1.dga.newDMSGame(game);
		int[][] a=s1.dga.getAnswer();
		for(int i=0;i<9;i++) for(int j=0;j<9;j++) GameSquare1.gans[i][j]=a[i][j];
		s1.ssctr=s1.dga.ssctr;
		GameFrame9sg.difflvl.setText(s1.dga.diffLevel+"");
		GameFrame9sg.ansctr.setText(s1.ssctr+"");
		GameFrame9sg.dnum.setText(n+"");
		GameFrame9sg.caltime.setText((System.currentTimeMillis()-t)/1000+"秒");
		full();
		GameFrame9sg.geta.setEnabled(false); GameFrame9sg.nextans.setEnabled(false); GameFrame9sg.dain.setEnabled(false);
		GameFrame9sg.selcaft();
		GameFrame9sg.reqtst.setEnabled(s1.ssctr==1); GameFrame9sg.reset4.setEnabled(s1.ssctr==1);
		if(GameFrame9sg.outd) f.printsteps();
		s1.repaint();
		repaint();
	}
}
