import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * 显示一段文字的子画面(电脑解题过程等)，点击‘确定’或右上角X退出
 */
class GameOutDialog extends JDialog implements ActionListener {
	JTextArea text=new JTextArea();
	JButton ok=new JButton("确定");

	GameOutDialog(JFrame f,String title,String s){
		super(f,title,false);
		text.setText(s);
		text.setEditable(false);
		add(new JScrollPane(text),BorderLayout.CENTER);
		add(ok,BorderLayout.SOUTH);
		ok.addActionListener(this);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setSize(760,400);
		setLocationRelativeTo(f);
		setVisible(true);
	}

	public void actionPerformed(ActionEvent e){
		if(e.getSource()==ok) dispose();
	}
}
