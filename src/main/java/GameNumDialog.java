import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * 选题子画面：题号(1~recno)和跳过级别
 */
class GameNumDialog extends JDialog implements ActionListener {
	JTextField num=new JTextField(8);
	JTextField skip=new JTextField("0",2);
	JButton ok=new JButton("确定");
	int gamenum,skiplvl;       //题号(0为未选)，跳过级别

	GameNumDialog(JFrame f,int recno){
		super(f,"选题",true);
		setLayout(new FlowLayout());
		add(new JLabel("题号(1~"+recno+")"));
		add(num);
		add(new JLabel("跳过级别"));
		add(skip);
		add(ok);
		ok.addActionListener(this);
		setSize(420,90);
		setLocationRelativeTo(f);
	}

	public void actionPerformed(ActionEvent e){
		if(e.getSource()==ok){
			try{
				gamenum=Integer.parseInt(num.getText().trim());
				skiplvl=Integer.parseInt(skip.getText().trim());
			}catch(NumberFormatException x){
				gamenum=0;
			}
			dispose();
		}
	}
}
