/*
 * Checks DMS against one fixed valid grid G. isADMS is tested on G, on G with two cells swapped,
 * and on G with a cell emptied. The genSimiElements test first checks that the totals fourspc and
 * sixspc match the per-kind counts and that every kind is found. It then rebuilds each listed
 * element by swapping cells on a fresh copy of G, and requires each result to be a valid grid that
 * differs from G. swap addresses cells by index 0 to 80, row a/9, column a%9.
 */
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class DMSTest {
	// 含全部八类相似元素的数字魔方
	static final String G="174925638689173254523486197768531429492768315351294786216849573937652841845317962";

	static int[][] grid(){ return DMS.restoreDMS(G); }

	// 交换后仍是合格的数独且与原盘不同
	static void assertOtherDMS(int[][] g){
		DMS d=new DMS(g);
		assertTrue(d.isADMS());
		assertNotEquals(G,d.toString());
	}

	static void swap(int[][] g,int a,int b){
		int t=g[a/9][a%9]; g[a/9][a%9]=g[b/9][b%9]; g[b/9][b%9]=t;
	}

	@Test
	void isADMSChecksRowsColumnsAndBoxes() {
		assertTrue(new DMS(grid()).isADMS());
		int[][] g=grid();
		// Cells 0 and 1 hold 1 and 7; swapping them keeps the row valid but breaks columns 0 and
		// 1.
		swap(g,0,1);
		assertFalse(new DMS(g).isADMS());
		g=grid();
		g[4][4]=0;
		assertFalse(new DMS(g).isADMS());
	}

	@Test
	void genSimiElementsFindsEveryKind() {
		DMS d=new DMS(grid());
		d.genSimiElements();
		assertEquals(d.spcc+d.sprc,d.fourspc);
		assertEquals(d.smcc+d.smrc+d.cg2c+d.rg2c+d.cg3c+d.rg3c,d.sixspc);
		int[] c={d.smcc,d.smrc,d.spcc,d.sprc,d.cg2c,d.rg2c,d.cg3c,d.rg3c};
		for(int k=0;k<8;k++) assertTrue(c[k]>0,"kind "+k);
		// smc entries encode a band as v/9 and a column as v%9; the three cells at rows 3*band to
		// 3*band+2 in that column are swapped with the other entry's.
		for(int k=0;k<d.smcc;k++){           //小列对：两个小列对调
			int[][] g=grid();
			for(int x=0;x<3;x++) swap(g,(3*(d.smc[2*k]/9)+x)*9+d.smc[2*k]%9,(3*(d.smc[2*k+1]/9)+x)*9+d.smc[2*k+1]%9);
			assertOtherDMS(g);
		}
		for(int k=0;k<d.smrc;k++){           //小行对
			int[][] g=grid();
			// smr entries mirror that: row v%9, columns 3*(v/9) to 3*(v/9)+2.
			for(int x=0;x<3;x++) swap(g,(d.smr[2*k]%9)*9+3*(d.smr[2*k]/9)+x,(d.smr[2*k+1]%9)*9+3*(d.smr[2*k+1]/9)+x);
			assertOtherDMS(g);
		}
		int[][][] sp={d.spc,d.spr};
		int[] spn={d.spcc,d.sprc};
		for(int t=0;t<2;t++) for(int k=0;k<spn[t];k++){   //四格：两个数字对换
			int[][] g=grid();
			// Each four-cell entry is two swaps, index 0 with 1 and 2 with 3.
			swap(g,sp[t][k][0],sp[t][k][1]);
			swap(g,sp[t][k][2],sp[t][k][3]);
			assertOtherDMS(g);
		}
		int[][][][] gp={d.cg2ij,d.cg3ij,d.rg2ij,d.rg3ij};
		int[] gn={d.cg2c,d.cg3c,d.rg2c,d.rg3c};
		for(int t=0;t<4;t++) for(int k=0;k<gn[t];k++){    //六格组：每部分的两格对换
			int[][] g=grid();
			for(int p=0;p<3;p++){
				int[] e=gp[t][k][p];
				// Column groups (t<2) store {column, row, row} per part; row groups store {row,
				// column, column}, handled by the else branch.
				if(t<2) swap(g,e[1]*9+e[0],e[2]*9+e[0]);
				else swap(g,e[0]*9+e[1],e[0]*9+e[2]);
			}
			assertOtherDMS(g);
		}
	}
}
