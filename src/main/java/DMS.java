/**
 * 一个9×9数独盘面：保存盘面的拷贝，判断是否为合格的完整数独(数字魔方)，及找出它的相似元素。
 */
final class DMS {
	int[][] dm=new int[9][9];

	//相似元素：交换其中的数字可得另一个合格的数独
	int[] smc=new int[54],smr=new int[54];              //三元相似小列对、小行对：每对两个数 带*9+列(栈*9+行)
	int[][] spc=new int[100][4],spr=new int[100][4];    //二元相似小列对、小行对：四个格号 行*9+列
	int[][][] cg2ij=new int[27][3][3],rg2ij=new int[27][3][3];   //二元相似小列组、小行组：[k][p]={列,行,行}({行,列,列})
	int[][][] cg3ij=new int[27][3][3],rg3ij=new int[27][3][3];   //三元相似小列组、小行组
	int smcc,smrc,spcc,sprc,cg2c,rg2c,cg3c,rg3c;
	int[][] foursp=new int[160][4],sixsp=new int[160][6];        //全部四格、六格相似元素的格号
	int fourspc,sixspc;

	DMS(int[][] d){
		for(int i=0;i<9;i++) for(int j=0;j<9;j++) dm[i][j]=d[i][j];
	}

	// 81个数字的串 --> 盘面
	static int[][] restoreDMS(String s){
		int[][] d=new int[9][9];
		for(int k=0;k<81;k++) d[k/9][k%9]=s.charAt(k)-'0';
		return d;
	}

	// 每行、每列、每宫都恰含1..9
	boolean isADMS(){
		for(int t=0;t<9;t++){
			boolean[] r=new boolean[10],c=new boolean[10],s=new boolean[10];
			for(int k=0;k<9;k++){
				int a=dm[t][k],b=dm[k][t],e=dm[t-t%3+k/3][3*(t%3)+k%3];
				if(a<1||a>9||b<1||b>9||e<1||e>9||r[a]||c[b]||s[e]) return false;
				r[a]=c[b]=s[e]=true;
			}
		}
		return true;
	}

	// t=0在盘面上按列找，t=1在转置盘面上找即是按行
	void genSimiElements(){
		smcc=smrc=spcc=sprc=cg2c=rg2c=cg3c=rg3c=fourspc=sixspc=0;
		for(int t=0;t<2;t++){
			int[][] g=new int[9][9];
			for(int i=0;i<9;i++) for(int j=0;j<9;j++) g[i][j]=t==0?dm[i][j]:dm[j][i];
			for(int b=0;b<3;b++){
				int r=3*b;
				for(int c1=0;c1<9;c1++) for(int c2=c1+1;c2<9;c2++){
					if(c1/3==c2/3) continue;
					//三元相似小列对
					int n=0;
					for(int x=r;x<r+3;x++) for(int y=r;y<r+3;y++) if(g[x][c1]==g[y][c2]) n++;
					if(n==3){
						int[] a=t==0?smc:smr;
						int k=t==0?smcc++:smrc++;
						if(k<27){ a[2*k]=b*9+c1; a[2*k+1]=b*9+c2; }
						addSix(t,new int[]{r,r+1,r+2,r,r+1,r+2},new int[]{c1,c1,c1,c2,c2,c2});
					}
					//二元相似小列对
					for(int r1=r;r1<r+3;r1++) for(int r2=r1+1;r2<r+3;r2++){
						if(g[r1][c1]!=g[r2][c2]||g[r1][c2]!=g[r2][c1]) continue;
						int[] e=t==0?new int[]{r1*9+c1,r1*9+c2,r2*9+c1,r2*9+c2}:new int[]{c1*9+r1,c1*9+r2,c2*9+r1,c2*9+r2};
						int k=t==0?spcc++:sprc++;
						if(k<100) (t==0?spc:spr)[k]=e;
						if(fourspc<160) foursp[fourspc++]=e;
					}
				}
				//二元相似小列组：两个数字在带中三个宫里都同列
				for(int a=1;a<=9;a++) for(int d=a+1;d<=9;d++){
					int[][] e=new int[3][3];
					boolean ok=true;
					for(int p=0;p<3&&ok;p++){
						ok=false;
						for(int c=3*p;c<3*p+3;c++) for(int x=r;x<r+3;x++) for(int y=r;y<r+3;y++){
							if(g[x][c]==a&&g[y][c]==d){ e[p]=new int[]{c,x,y}; ok=true; }
						}
					}
					if(!ok) continue;
					int k=t==0?cg2c++:rg2c++;
					if(k<27) (t==0?cg2ij:rg2ij)[k]=e;
					addSix(t,new int[]{e[0][1],e[0][2],e[1][1],e[1][2],e[2][1],e[2][2]},new int[]{e[0][0],e[0][0],e[1][0],e[1][0],e[2][0],e[2][0]});
				}
				//三元相似小列组：带中两行在每栈一列上的三格同含三个数字，且各列两格不同
				for(int r1=r;r1<r+3;r1++) for(int r2=r1+1;r2<r+3;r2++)
				for(int c0=0;c0<3;c0++) for(int c1=3;c1<6;c1++) for(int c2=6;c2<9;c2++){
					int[] c={c0,c1,c2};
					int n=0;
					for(int p=0;p<3;p++) for(int q=0;q<3;q++) if(g[r1][c[p]]==g[r2][c[q]]&&p!=q) n++;
					if(n!=3) continue;
					int[][] e={{c0,r1,r2},{c1,r1,r2},{c2,r1,r2}};
					int k=t==0?cg3c++:rg3c++;
					if(k<27) (t==0?cg3ij:rg3ij)[k]=e;
					addSix(t,new int[]{e[0][1],e[0][2],e[1][1],e[1][2],e[2][1],e[2][2]},new int[]{e[0][0],e[0][0],e[1][0],e[1][0],e[2][0],e[2][0]});
				}
			}
		}
		if(smcc>27) smcc=27;
		if(smrc>27) smrc=27;
		if(spcc>100) spcc=100;
		if(sprc>100) sprc=100;
		if(cg2c>27) cg2c=27;
		if(rg2c>27) rg2c=27;
		if(cg3c>27) cg3c=27;
		if(rg3c>27) rg3c=27;
	}

	// 六格元素(盘面g上的行gi、列gj)记入sixsp，t=1时行列互换
	void addSix(int t,int[] gi,int[] gj){
		if(sixspc>=160) return;
		int[] v=new int[6];
		for(int k=0;k<6;k++) v[k]=t==0?gi[k]*9+gj[k]:gj[k]*9+gi[k];
		sixsp[sixspc++]=v;
	}

	int[] getSmc(){ return smc; }
	int[] getSmr(){ return smr; }
	int[][] getSpc(){ return spc; }
	int[][] getSpr(){ return spr; }
	int[][][] getRg2ij(){ return rg2ij; }
	int[][][] getCg2ij(){ return cg2ij; }
	int[][][] getRg3ij(){ return rg3ij; }
	int[][][] getCg3ij(){ return cg3ij; }
	int[][] getFoursp(){ return foursp; }
	int getFourspc(){ return fourspc; }
	int[][] getSixsp(){ return sixsp; }
	int getSixspc(){ return sixspc; }

	public String toString(){
		String s="";
		for(int i=0;i<9;i++) for(int j=0;j<9;j++) s+=dm[i][j];
		return s;
	}
}
