import java.awt.GridLayout;
import javax.swing.JPanel;

/**
 * 盘面：9×9个格子，左盘面GameSquare1和右盘面GameSquare2的共同部分
 */
class GameSquare extends JPanel {
	GameCell[][] square=new GameCell[9][9];
	int si=-1,sj=-1;        //点中的格子

	GameSquare(){
		setLayout(new GridLayout(9,9));
		for(int i=0;i<9;i++) for(int j=0;j<9;j++){
			square[i][j]=new GameCell(this,i,j);
			add(square[i][j]);
		}
	}

	int num(int i,int j){ return 0; }            //格子里显示的数字
	boolean given(int i,int j){ return true; }   //原题数字
	boolean mark(int i,int j){ return false; }   //图形格
	boolean red(int i,int j){ return false; }    //染红
	boolean bad(int i,int j){ return false; }    //矛盾

	void click(int i,int j){
		si=i; sj=j;
		repaint();
	}

	void key(char c){}
}
