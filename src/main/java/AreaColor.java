import java.awt.Color;
import java.awt.Graphics;
import javax.swing.JComponent;

/**
 * 相似元素底色编号：setCno用的各号底色(6号不用)
 */
class AreaColor extends JComponent {
	static Color[] cl={null,
		new Color(0,255,0),        //1 鲜绿
		new Color(255,80,80),      //2 红
		Color.YELLOW,              //3 黄
		new Color(160,100,50),     //4 咖啡
		new Color(150,200,255),    //5 浅蓝
		null,
		new Color(170,240,170),    //7 浅绿
		new Color(100,120,60),     //8 军装绿
		new Color(200,30,80)};     //9 绛红

	protected void paintComponent(Graphics g){
		int w=getWidth()/8,h=getHeight()/2;
		int m=0;
		for(int k=1;k<10;k++){
			if(cl[k]==null) continue;
			g.setColor(cl[k]);
			g.fillRect(m*w,0,w-4,h);
			g.setColor(Color.BLACK);
			g.drawString(""+k,m*w+w/2-4,h+h*3/4);
			m++;
		}
	}
}
