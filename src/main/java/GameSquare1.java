/**
 * 左盘面：题目、答案、图形输入和相似元素的底色
 */
class GameSquare1 extends GameSquare {
	static int[][] pics=new int[9][9];     //按图形生成时10为图形格
	static int[][] gans=new int[9][9];     //显示的答案
	int ssctr;                             //答案个数
	DMSGameAnswer9sg dga=new DMSGameAnswer9sg();
	boolean pin;                           //图形输入中
	boolean uselib,selfgen;
	boolean ans;                           //显示答案gans，否则显示题目

	int num(int i,int j){
		if(pin) return 0;
		return ans?gans[i][j]:GameSquare2.game[i][j];
	}

	boolean given(int i,int j){
		return GameSquare2.game[i][j]!=0;
	}

	boolean mark(int i,int j){
		return pin&&pics[i][j]==10;
	}

	// 图形输入时点击格子：标为图形格或取消
	void click(int i,int j){
		if(!pin) return;
		pics[i][j]=pics[i][j]==10?0:10;
		repaint();
	}
}
