/*
 * Solves one round of candidate logic on its own copy of a board. newGame loads the board and the
 * step counter. Each getAnswer call rebuilds the candidate grid cd from dms, prunes cd with rule9
 * until nothing changes, then fills singles and records each fill as a FillStep. Only when no
 * single exists and DMSGameAnswer9sg.usechain is set does rule10 try a contradiction chain, which
 * fills at most one cell. The copies made by falseCand share put and fillSingles with the real
 * board, but with recording off.
 */
import java.util.ArrayList;

/**
 * 难度4的规则组，在自己的dms上填数，每填一格在steps记一个FillStep，步号从step接续。
 * <pre>
 *   规则9：在全部候选数上删除(区块、数对、X翼)，反复到无可删，然后填入只剩一个候选数的格子，
 *          以及在行、列、宫中只剩一个位置的数字。
 *   规则10：仅当DMSGameAnswer9sg.usechain为true时用。从每个双候选数格出发，假设其一个候选数，
 *          顺着它逼出的唯一数推下去，推到某格无候选数则该候选数为假，该格填另一个。
 * </pre>
 * 两个规则都不能推进时盘面不变。
 */
final class RuleGroup910 {
	boolean first;
	boolean onlyoneans;
	int fortest;
	/**
	 * Board being solved, with 0 for an empty cell; every recorded fill is written here.
	 */
	int[][] dms=new int[9][9];
	/**
	 * FillStep records of the fills made with rec true, in fill order; newGame empties it.
	 */
	ArrayList steps=new ArrayList();
	/**
	 * Number for the next recorded FillStep; put increments it after each record.
	 */
	int step;
	boolean[][][] cd=new boolean[9][9][10];   //各格候选数 cd[i][j][d]

	/**
	 * Copies d cell by cell, so later fills leave the caller's array alone; cd is not reset here
	 * because getAnswer rebuilds it.
	 */
	void newGame(int[][] d,int st){
		for(int i=0;i<9;i++) for(int j=0;j<9;j++) dms[i][j]=d[i][j];
		step=st;
		steps.clear();
	}

	/**
	 * Only one round runs: the method returns after the first singles pass that fills anything, so
	 * solving further takes another call.
	 */
	void getAnswer(){
		genCand(dms,cd);
		while(rule9()) ;                      //删到无可删
		if(fillSingles(dms,cd,true)>0) return;
		if(DMSGameAnswer9sg.usechain) rule10();
	}

	// 第u个单元(0-8行,9-17列,18-26宫)的第t格
	static int ui(int u,int t){
		if(u<9) return u;
		if(u<18) return t;
		u-=18;
		return u-u%3+t/3;
	}
	static int uj(int u,int t){
		if(u<9) return t;
		if(u<18) return u-9;
		u-=18;
		return 3*(u%3)+t%3;
	}

	/**
	 * Also true when (r,c) is (i,j) itself, so clearing a digit from peers clears it on the placed
	 * cell too.
	 */
	static boolean peer(int i,int j,int r,int c){
		return i==r||j==c||(i-i%3==r-r%3&&j-j%3==c-c%3);
	}

	/**
	 * Filled cells start with no candidates at all; then each filled cell strikes its digit from
	 * every peer.
	 */
	static void genCand(int[][] dm,boolean[][][] c){
		for(int i=0;i<9;i++) for(int j=0;j<9;j++){
			for(int d=1;d<=9;d++) c[i][j][d]=dm[i][j]==0;
		}
		for(int i=0;i<9;i++) for(int j=0;j<9;j++){
			if(dm[i][j]==0) continue;
			for(int r=0;r<9;r++) for(int k=0;k<9;k++) if(peer(i,j,r,k)) c[r][k][dm[i][j]]=false;
		}
	}

	// 在(i,j)填d，删去同行列宫的候选数d
	void put(int[][] dm,boolean[][][] c,int i,int j,int d,boolean rec,String rule){
		dm[i][j]=d;
		for(int k=1;k<=9;k++) c[i][j][k]=false;
		for(int r=0;r<9;r++) for(int k=0;k<9;k++) if(peer(i,j,r,k)) c[r][k][d]=false;
		// With rec false the call is a trial placement on a copy, and steps and step stay
		// untouched.
		if(rec) steps.add(new FillStep(step++,i,j,rule,d));
	}

	int cands(boolean[][][] c,int i,int j){
		int n=0;
		for(int d=1;d<=9;d++) if(c[i][j][d]) n++;
		return n;
	}

	// 唯一候选数及唯一位置填数，返回填数个数
	int fillSingles(int[][] dm,boolean[][][] c,boolean rec){
		int n=0;
		for(int i=0;i<9;i++) for(int j=0;j<9;j++){
			// Fills earlier in this pass already update c, so a fill can leave a later cell with
			// one candidate in the same pass.
			if(dm[i][j]!=0||cands(c,i,j)!=1) continue;
			for(int d=1;d<=9;d++) if(c[i][j][d]){ put(dm,c,i,j,d,rec,"R9"); n++; break; }
		}
		// Hidden singles: filled cells hold no candidates, so ctr counts only empty cells, and
		// after a fill the digit is gone from that unit, so no unit gets it twice.
		for(int u=0;u<27;u++) for(int d=1;d<=9;d++){
			int ctr=0,pi=0,pj=0;
			for(int t=0;t<9;t++){
				if(c[ui(u,t)][uj(u,t)][d]){ ctr++; pi=ui(u,t); pj=uj(u,t); }
			}
			if(ctr==1){ put(dm,c,pi,pj,d,rec,"R9"); n++; }
		}
		return n;
	}

	// 规则9：区块、数对、X翼删数，有删除返回true
	boolean rule9(){
		boolean del=false;
		// Example: if digit 4 in row 0 sits only in columns 0 to 2, it lies in box 18 and is
		// removed from that box's cells in rows 1 and 2.
		for(int u=0;u<27;u++) for(int d=1;d<=9;d++){  //区块：d在单元u中的位置全在另一单元v中
			for(int v=0;v<27;v++){
				// Pairs each line only with a box, or each box only with a line; two lines share
				// at most one cell.
				if(v==u||(u<18&&v<18)||(u>=18&&v>=18)) continue;
				int ctr=0;
				boolean in=true;
				for(int t=0;t<9;t++){
					int i=ui(u,t),j=uj(u,t);
					if(!cd[i][j][d]) continue;
					ctr++;
					if(!inUnit(v,i,j)) in=false;
				}
				// A single position is a hidden single, which is left for fillSingles.
				if(ctr<2||!in) continue;
				for(int t=0;t<9;t++){
					int i=ui(v,t),j=uj(v,t);
					if(!inUnit(u,i,j)&&cd[i][j][d]){ cd[i][j][d]=false; del=true; }
				}
			}
		}
		for(int u=0;u<27;u++) for(int a=0;a<9;a++) for(int b=a+1;b<9;b++){  //数对
			int ia=ui(u,a),ja=uj(u,a),ib=ui(u,b),jb=uj(u,b);
			// b needs no count of its own: matching a's two-digit set means it has exactly those
			// two digits.
			if(cands(cd,ia,ja)!=2) continue;
			boolean same=true;
			for(int d=1;d<=9;d++) if(cd[ia][ja][d]!=cd[ib][jb][d]) same=false;
			if(!same) continue;
			for(int t=0;t<9;t++){
				if(t==a||t==b) continue;
				for(int d=1;d<=9;d++){
					if(cd[ia][ja][d]&&cd[ui(u,t)][uj(u,t)][d]){ cd[ui(u,t)][uj(u,t)][d]=false; del=true; }
				}
			}
		}
		// X-wing: if digit d in rows p and q stands only in the same two columns, d is removed
		// from those columns in every other row; the u=9 pass does the same with rows and columns
		// swapped.
		for(int d=1;d<=9;d++) for(int u=0;u<18;u+=9) for(int p=u;p<u+9;p++) for(int q=p+1;q<u+9;q++){  //X翼
			int m=0;
			boolean ok=true;
			for(int t=0;t<9;t++){
				boolean x=cd[ui(p,t)][uj(p,t)][d],y=cd[ui(q,t)][uj(q,t)][d];
				if(x!=y) ok=false;
				if(x) m++;
			}
			if(!ok||m!=2) continue;
			for(int t=0;t<9;t++){
				if(!cd[ui(p,t)][uj(p,t)][d]) continue;
				int v=u==0?t+9:t;                   //与行p交叉的列(或与列p交叉的行)
				for(int s=0;s<9;s++){
					int i=ui(v,s),j=uj(v,s);
					if(inUnit(p,i,j)||inUnit(q,i,j)||!cd[i][j][d]) continue;
					cd[i][j][d]=false;
					del=true;
				}
			}
		}
		return del;
	}

	/**
	 * Uses the same cells as ui/uj: box 22 holds rows 3 to 5 and columns 3 to 5.
	 */
	static boolean inUnit(int u,int i,int j){
		if(u<9) return i==u;
		if(u<18) return j==u-9;
		u-=18;
		return i-i%3==u-u%3&&j/3==u%3;
	}

	// 规则10：双候选数格的强制链，候选数推出矛盾即为假，该格填另一个
	void rule10(){
		for(int i=0;i<9;i++) for(int j=0;j<9;j++){
			// The scan stops at the first two-candidate cell whose guess fails; a is the smaller
			// digit because d rises.
			if(dms[i][j]!=0||cands(cd,i,j)!=2) continue;
			int a=0,b=0;
			for(int d=1;d<=9;d++) if(cd[i][j][d]){ if(a==0) a=d; else b=d; }
			// The rule name carries the refuted digit, for example R10d3 when guessing 3 led to an
			// empty cell.
			if(falseCand(i,j,a)){ put(dms,cd,i,j,b,true,"R10d"+a); return; }
			if(falseCand(i,j,b)){ put(dms,cd,i,j,a,true,"R10d"+b); return; }
		}
	}

	// 在拷贝上假设(i,j)=d，推唯一数直到无可推；出现无候选数的空格则为假
	boolean falseCand(int i,int j,int d){
		int[][] dm=new int[9][9];
		boolean[][][] c=new boolean[9][9][10];
		// Works on copies, so the guess never reaches dms, cd or steps.
		for(int r=0;r<9;r++) for(int k=0;k<9;k++){
			dm[r][k]=dms[r][k];
			for(int t=1;t<=9;t++) c[r][k][t]=cd[r][k][t];
		}
		put(dm,c,i,j,d,false,"");
		while(true){
			// Checked before every pass, including right after the guess. The loop ends because
			// each pass that goes on fills at least one cell; a pass that fills none reached no
			// contradiction, so the result is false.
			for(int r=0;r<9;r++) for(int k=0;k<9;k++) if(dm[r][k]==0&&cands(c,r,k)==0) return true;
			if(fillSingles(dm,c,false)==0) return false;
		}
	}
}
