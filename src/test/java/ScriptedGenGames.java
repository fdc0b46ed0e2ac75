/*
 * Runs GenGames.main with DMSTools.rnd scripted, so it first returns the comma-separated numbers
 * from the first argument and then ordinary random values.
 */
import java.util.Random;

/**
 * 测试用：DMSTools.rnd先依次给出参数里的格号(symmGenParm取的0~39)，再运行GenGames.main
 */
class ScriptedGenGames {
	public static void main(String[] a){
		String[] s=a[0].split(",");
		int[] t=new int[s.length];
		for(int k=0;k<t.length;k++) t[k]=Integer.parseInt(s[k]);
		DMSTools.rnd=new Random(){
			int k;
			public int nextInt(int n){
				return k<t.length?t[k++]:super.nextInt(n);
			}
		};
		GenGames.main(a);
	}
}
