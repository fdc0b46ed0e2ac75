import java.awt.Font;
import java.awt.Graphics;
import javax.swing.JComponent;

/**
 * 盘面左侧的行标 A~I
 */
class Rows extends JComponent {
	protected void paintComponent(Graphics g){
		int h=getHeight()/9;
		g.setFont(new Font("Serif",Font.BOLD,getWidth()*2/3));
		for(int i=0;i<9;i++) g.drawString(""+"ABCDEFGHI".charAt(i),getWidth()/5,i*h+h/2+getWidth()/4);
	}
}
