/**
 * 一个填数步骤：第step步，在i行j列(0~8)按规则rule填入数字d。
 * 文字形式如 "10-A1,T,3"，即 步号-行字母列号,规则,数字。
 */
final class FillStep {
	int step;
	int i,j;
	String rule;
	int d;

	FillStep(int step,int i,int j,String rule,int d){
		this.step=step;
		this.i=i;
		this.j=j;
		this.rule=rule;
		this.d=d;
	}

	public String toString(){
		return step+"-"+"ABCDEFGHI".charAt(i)+(j+1)+","+rule+","+d;
	}
}
