import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.JComponent;

/**
 * 盘面上的一个格子(左右两个盘面共用)：底色、粗线、数字，点击和键入交给所在的盘面
 */
class GameCell extends JComponent {
	GameSquare sq;
	int i,j;
	int cno;           //相似元素底色编号，0为无

	GameCell(GameSquare s,int i0,int j0){
		sq=s; i=i0; j=j0;
		setFocusable(true);
		addMouseListener(new MouseAdapter(){
			public void mousePressed(MouseEvent e){
				requestFocusInWindow();
				sq.click(i,j);
			}
		});
		addKeyListener(new KeyAdapter(){
			public void keyTyped(KeyEvent e){
				sq.key(e.getKeyChar());
			}
		});
	}

	void setCno(int n){
		cno=n;
	}

	protected void paintComponent(Graphics g){
		int w=getWidth(),h=getHeight();
		Color bg=Color.WHITE;
		if(GameFrame9sg.colorctr==0&&(i/3+j/3)%2==0) bg=new Color(200,230,255);
		if(cno>0) bg=AreaColor.cl[cno];
		if(sq.mark(i,j)) bg=Color.DARK_GRAY;
		if(sq.red(i,j)) bg=GameFrame9sg.RED;
		if(sq.bad(i,j)) bg=Color.RED;
		g.setColor(bg);
		g.fillRect(0,0,w,h);
		g.setColor(Color.GRAY);
		g.drawRect(0,0,w-1,h-1);
		if(sq.si==i&&sq.sj==j){ g.setColor(Color.ORANGE); g.drawRect(2,2,w-5,h-5); }
		if(GameFrame9sg.colorctr==1){        //粗线分宫
			g.setColor(Color.BLACK);
			if(i%3==0) g.fillRect(0,0,w,3);
			if(j%3==0) g.fillRect(0,0,3,h);
			if(i==8) g.fillRect(0,h-3,w,3);
			if(j==8) g.fillRect(w-3,0,3,h);
		}
		int d=sq.num(i,j);
		if(d>0){
			g.setColor(sq.given(i,j)?Color.BLACK:Color.BLUE);
			g.setFont(new Font("Serif",Font.BOLD,h*2/3));
			g.drawString(""+d,w/2-h/6,h*3/4);
		}
	}
}
