import java.awt.Font;
import java.awt.Graphics;
import javax.swing.JComponent;

/**
 * 盘面上方的列标 1~9
 */
class Cols extends JComponent {
	protected void paintComponent(Graphics g){
		int w=getWidth()/9;
		g.setFont(new Font("Serif",Font.BOLD,getHeight()*2/3));
		for(int j=0;j<9;j++) g.drawString(""+(j+1),j*w+w/2-getHeight()/6,getHeight()*3/4);
	}
}
