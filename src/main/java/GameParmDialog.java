import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * 按参数生成子画面：留数个数、对称、难度级别(1~3)
 */
class GameParmDialog extends JDialog implements ActionListener {
	JTextField num=new JTextField("30",3);
	JCheckBox sym=new JCheckBox("对称",true);
	JTextField lvl=new JTextField("1",2);
	JButton ok=new JButton("确定");
	int ctr,dif;          //留数个数(0为未定)，难度级别

	GameParmDialog(JFrame f){
		super(f,"按参数生成",true);
		setLayout(new FlowLayout());
		add(new JLabel("留数个数"));
		add(num);
		add(sym);
		add(new JLabel("难度级别(1~3)"));
		add(lvl);
		add(ok);
		ok.addActionListener(this);
		setSize(420,90);
		setLocationRelativeTo(f);
	}

	public void actionPerformed(ActionEvent e){
		if(e.getSource()==ok){
			try{
				ctr=Integer.parseInt(num.getText().trim());
				dif=Integer.parseInt(lvl.getText().trim());
			}catch(NumberFormatException x){
				ctr=0;
			}
			if(ctr<17||ctr>81||dif<1||dif>3) ctr=0;
			dispose();
		}
	}
}
