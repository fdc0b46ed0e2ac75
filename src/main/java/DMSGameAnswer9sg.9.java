import java.util.ArrayList;

public final class DMSGameAnswer9sg {
	/**
	 * This is static, so every instance shares and decrements the same count of empty cells.
	 */
	static int tctr; //counter decremented for each filled cell
	/**
	 * A zero cell is empty and filled cells hold 1..9. Subsquare p covers rows p-p%3 to +2 and
	 * columns 3*(p%3) to +2, e.g. p=7 is rows 6-8, columns 3-5.
	 */
	int[][] dms = new int[9][9]; // board cell structure
	int[] cnctr = new int[9];// null cells in columns
	int[] rnctr = new int[9];// null cells in rows
	int[] snctr = new int[9];// null cells in subsquares
	boolean conflict;
	/**
	 * A nonzero entry k means value k+1 is still missing from that unit; it is zeroed when the
	 * value is placed.
	 */
	int[][] dspcn = new int[9][9]; // possible values in columns [j][k]
	int[][] dsprn = new int[9][9]; // possible values in rows [i][k]
	int[][] dspsn = new int[9][9]; // possible values in subsquares [p][k]
	ArrayList steps = new ArrayList();
	int step;
	String rules;
	/**
	 * These turn a 0-based index into its 1-based label for the step text.
	 */
	String[] colnm ={"1",  "2",  "3",  "4",  "5",  "6",  "7",  "8",  "9"};
	
	void colNV1(int c, int s, int[] apr)//c = column, s = subsquare, apr = candidate values
	{
		int i, j, k, m, n, spc, apc, si, i0, j0, s1, s2, ltctr;
		int[] dsp = new int[9];
		
		i0=j0=0;
		s1=s2=0;
		// s1 and s2 are the other two subsquares in the same column band, e.g. s=4 gives 1 and 7.
		if(s<3) { s1 = s+3; s2 = s+6; }
		if(s>=3 && s<6) { s1 = s-3; s2 = s+3;}
		if(s>=6) { s1 = s-6; s2 = s- 3;}
		
		for(k=0; k<9; k++)
		if(apr[k]!=0)
		{
			si = apr[k];
			if(dspsn[s1][k]>0)
			{
				m = s1 - (s1%3);
				n = 3*(s1%3);
				apc=spc=0;
				// spc counts the empty cells of s1 outside column c, and apc counts those where
				// k+1 is already in the row or column; i0 and j0 keep the last cell that can still
				// take it.
				for(j=n; j<n+3; j++)
				if(j!=c)
				for(i=m; i<m+3; i++)
				if(dms[i][j]==0)
				{
					spc++;
					if(dsprn[i][k]!=0 && dspcn[j][k]!=0)
					{
						i0 = i;
						j0 = j;
					}
					else apc++;
				}
				// Exactly one cell is left that can take k+1, so the value must go there.
				if(spc-apc==1)
				{
					// Every fill updates the cell, the three candidate tables, the three empty
					// counters and tctr together, because the follow-up rules read them as one
					// consistent set.
					dms[i0][j0] = si;
					dspsn[s1][k] = 0;
					snctr[s1]--;
					dspcn[j0][k] = 0;
					cnctr[j0]--;
					dsprn[i0][k] = 0;
					rnctr[i0]--;
					tctr--;	
					//*board steps*//
					rules = "Gc"+colnm[c]+colnm[s]+"Bs";
					steps.add(new FillStep(step++, i0, j0, rules, si));
					ltctr=tctr;
					
					// A unit with only one empty cell left is handed to the single-cell rules.
					if(rnctr[i0]==1) ruleAr(i0);
					if(cnctr[j0]==1) ruleAc(j0);
					if(snctr[s1]==1) ruleAs(s1);
					
					if(tctr<ltctr) return; //stop once a follow-up rule filled a cell
				}
			}
			
			if(dspsn[s2][k]>0)
			{
				m = s2 - (s2%3);
				n = 3*(s2%3);
				apc=spc=0;
				for(j=n; j<n+3; j++)
				if(j!=c)
				for(i=m; i<m+3; i++)
				if(dms[i][j]==0)
				{
					spc++;
					if(dsprn[i][k]!=0 && dspcn[j][k]!=0)
					{
						i0 = i;
						j0 = j;
					}
					else apc++;
				}
				if(spc-apc==1)
				{
					dms[i0][j0] = si;
					dspsn[s2][k] = 0;
					snctr[s2]--;
					dspcn[j0][k] = 0;
					cnctr[j0]--;
					dsprn[i0][k] = 0;
					rnctr[i0]--;
					tctr--;	
					//*board steps*//
					rules = "Gc"+colnm[c]+colnm[s]+"Bs";
					steps.add(new FillStep(step++, i0, j0, rules, si));
					
					if(rnctr[i0]==1) ruleAr(i0);
					if(cnctr[j0]==1) ruleAc(j0);
					if(snctr[s2]==1) ruleAs(s2);
				}
			}
		}

	}
	void rowNV(int c)
	{
		int[] apr = new int[9]; //values no longer possible in column c
		if(conflict) return;
		int s0, s1, i,k,i0,i1,i2,j1,j2,d;
		i1=i2=j1=j2=0;
		if((c%3)==0) { j1 = c+1; j2 = c+2; }
		if((c%3)==1) { j1 = c-1; j2 = c+1; }
		if((c%3)==2) { j1 = c-2; j2 = c-1; }
		// The subsquares along column c are s0, s0+3 and s0+6, e.g. c=7 gives 2, 5 and 8.
		s0 = c/3;
		for(k=0; k<9; k++)
		{
			if(dspcn[c][k]==0)
			{
				apr[k] = k+1;
			}
			else apr[k] = 0;
		}
		for(int s=s0; s<9; s+=3)//subsquares along column c
		{			
			if(snctr[s]>2)
			{
				if(s==s0)	{ s1 = s+3; i = s+6; }
				if(s==s0+3) { s1 = s-3; i = s+3; }
				if(s==s0+6) { s1 = s-6; i = s-3; }
				i0 = s-(s%3);
				for(i=i0; i<i0+3; i++)//rows of the subsquare
				{
					if(i==i0+0) { i1 = i+1; i2 = i+2; }
					if(i==i0+1) { i1 = i-1; i2 = i+1; }
					if(i==i0+2) { i1 = i-2; i2 = i-1; }
					// A zero product means one of the four cells is empty; nonzero means every
					// cell of the subsquare outside row i and column c is filled.
					if(dms[i1][j1]*dms[i1][j2]*dms[i2][j1]*dms[i2][j2]!=0)//naked value
					{
						// apr is not reset between subsquares, so a value cleared here stays
						// cleared for the later subsquares too.
						for(k=0; k<9; k++) if(dspsn[s][k]==0) apr[k] = 0;
						d=0;
						for(k=0; k<9; k++)
						if(apr[k]>0) d++;
						if(d>0)//naked value
						{
							rowNV2(c, i,s,apr);
						}
					}
				}
			}
		}
	}
	void rowNV2(int c, int r, int s, int[] apr)
	{
		int i,j,k,apc,i0,j0,m,n,spc,s1,s2,ltctr,sa,ra;
		int[] dsp = new int[9];
		// These are 1-based labels for the step text, as colnm gives in colNV1.
		sa=s+1;ra=r+1;//for board steps
		int d = s%3;
		i0=j0=s2=s1=0;
		// s1 and s2 are the other two subsquares in the same row band, e.g. s=4 gives 3 and 5.
		if(d==0) { s1 = s+1; s2 = s+2; }
		if(d==1) { s1 = s-1; s2 = s+1;}
		if(d==2) { s1 = s-2; s2 = s-1;}
		
		for(k=0; k<9; k++)
		if(apr[k]!=0)
		{
			d = apr[k];
			if(dspsn[s1][k]>0)
			{
				m = s1 - (s1%3);
				n = 3*(s1%3);
				apc=spc=0;
				for(i=m; i<m+3; i++)
				if(i!=r)
				for(j=n; j<n+3; j++)
				if(dms[i][j]==0)
				{
					spc++;
					if(dsprn[i][k]!=0 && dspcn[j][k]!=0)
					{
						i0 = i;
						j0 = j;
					}
					else apc++;
				}
				if(spc-apc==1)
				{
					dms[i0][j0] = d;
					dspsn[s1][k] = 0;
					snctr[s1]--;
					dspcn[j0][k] = 0;
					cnctr[j0]--;
					dsprn[i0][k] = 0;
					rnctr[i0]--;
					tctr--;	
					//*board steps*//
					rules = "Gr"+sa+ra+"Bs";
					steps.add(new FillStep(step++, i0, j0, rules, d));
					ltctr=tctr;
					
					if(rnctr[i0]==1) ruleAr(i0);
					if(cnctr[j0]==1) ruleAc(j0);
					if(snctr[s1]==1) ruleAs(s1);
					
					if(tctr<ltctr) return; //stop once a follow-up rule filled a cell
				}
			}
			
			if(dspsn[s2][k]>0)
			{
				m = s2 - (s2%3);
				n = 3*(s2%3);
				apc=spc=0;
				for(i=m; i<m+3; i++)
				if(i!=r)
				for(j=n; j<n+3; j++)
				if(dms[i][j]==0)
				{
					spc++;
					if(dsprn[i][k]!=0 && dspcn[j][k]!=0)
					{
						i0 = i;
						j0 = j;
					}
					else apc++;
				}
				if(spc-apc==1)
				{
					dms[i0][j0] = d;
					dspsn[s2][k] = 0;
					snctr[s2]--;
					dspcn[j0][k] = 0;
					cnctr[j0]--;
					dsprn[i0][k] = 0;
					rnctr[i0]--;
					tctr--;	
					//*board steps*//
					rules = "Gr"+sa+ra+"Bs";
					steps.add(new FillStep(step++, i0, j0, rules, d));
					ltctr=tctr;
					
					if(rnctr[i0]==1) ruleAr(i0);
					if(cnctr[j0]==1) ruleAc(j0);
					if(snctr[s2]==1) ruleAs(s2);
					
					if(tctr<ltctr) return; //stop once a follow-up rule filled a cell
				}
			}
		}
		// hidden single in row r outside subsquare s
		n=3*(s%3);
		for(j=0; j<9; j++)
		if((j<n || j>=n+3) && dms[r][j]<=0)
		{	s1 = r-(r%3)+(j/3);
			apc=0;
			for(k=0; k<9; k++)
				dsp[k] = dsprn[r][k];
			for(k=0; k<9; k++)
			if(dsp[k]>0)
			{
				if(dspsn[s1][k]==0 || dspcn[j][k]==0 || apr[k]>0)
				{
					apc++;
					dsp[k] = 0;
				}
			}
			// rnctr[r] equals the number of values still missing from row r, so subtracting the
			// struck ones leaves the count still possible here; e.g. 3 missing with 2 struck
			// leaves one value to place.
			if(rnctr[r]-apc==1)
			{
				for(k=0; k<9; k++)
				if(dsp[k]>0)
				{
					// With one survivor, the loop leaves d holding it; d is 1-based, so d-1
					// indexes the candidate tables.
					d = dsp[k];
				}
				dms[r][j] = d;
				dspsn[s1][d-1] = 0;
				snctr[s1]--;
				dspcn[j][d-1] = 0;
				cnctr[j]--;
				dsprn[r][d-1] = 0;
				rnctr[r]--;
				tctr--;
				//*board steps*//
				rules = "Hr"+sa+ra+"Cr";
				steps.add(new FillStep(step++, r, j, rules, d));
				
				if(rnctr[r]==1) ruleAr(r);
				if(cnctr[j]==1) ruleAc(j);
				if(snctr[s1]==1) ruleAs(s1);
			}
		}
	}
	
	void colNV(int r)
	{
		int[] apr = new int[9];
		if(conflict) return;
		int i, d, k, s, s0, s1,j1,j2,j,j0,i1,i2;
		i1=i2=j1=j2=0;
		d=r%3;
		if(d==0) { i1 = r+1; i2 = r+2; }
		if(d==1) { i1 = r-1; i2 = r+1; }
		if(d==2) { i1 = r-2; i2 = r-1; }
		// Row r lies in the band subsquares s0 to s0+2, e.g. r=4 gives 3, 4 and 5.
		s0 = r-(r%3);
		for(k=0; k<9; k++)
		{
			if(dsprn[r][k]==0) apr[k] = k+1;
			else apr[k]=0;
		}
		for(s=s0; s<s0+3; s++)//subsquares along row r
		{
			if(snctr[s]>2)
			{
				if(s==s0) { s1 = s+1; i=s+2; }
				if(s==s0+1) { s1 = s-1; i=s+1;}
				if(s==s0+2) { s1 = s-2; i=s-1;}
				j0 = 3*(s%3);
				for(j = j0; j<j0+3; j++)
				{
					if(j==j0+0) { j1 = j+1; j2 = j+2; }
					if(j==j0+1) { j1 = j-1; j2 = j+1; }
					if(j==j0+2) { j1 = j-2; j2 = j-1; }
					if(dms[i1][j1]*dms[i2][j1]*dms[i1][j2]*dms[i2][j2]!=0)//naked values in i1,i2
					{
						for(k=0; k<9; k++)
						if(dspsn[s][k]==0) apr[k] = 0;
						d=0;
						for(k=0; k<9; k++)
						if(apr[k]>0) d++;
						if(d>0)//naked value
						{
							colNV2(r,j,s,apr);
						}
					}
				}
			}
		}		
	}
	
	void colNV2(int r, int c, int s, int[] apr)
	{
		int[] dsp = new int[9];
		int i,j,k,apc,i0,j0,m,n,spc,s1,s2,ltctr,sa,ca, d;
		sa=s+1;ca=c+1;
		
		j0=i0=s1=s2=d=0;
		if(s<3) { s1 = s+3; s2 = s+6; }
		if(s>=3 && s<6) { s1 = s-3; s2 = s+3;}
		if(s>=6) { s1 = s-6; s2 = s- 3;}
		for(k=0; k<9; k++)
		if(apr[k]!=0)
		{
			d = apr[k];
			if(dspsn[s1][k]>0)
			{
				m = s1 - (s1%3);
				n = 3*(s1%3);
				apc=spc=0;
				for(j=n; j<n+3; j++)
				if(j!=c)
				for(i=m; i<m+3; i++)
				if(dms[i][j]==0)
				{
					spc++;
					if(dsprn[i][k]!=0 && dspcn[j][k]!=0)
					{
						i0 = i;
						j0 = j;
					}
					else apc++;
				}
				if(spc-apc==1)
				{
					dms[i0][j0] = d;
					dspsn[s1][k] = 0;
					snctr[s1]--;
					dspcn[j0][k] = 0;
					cnctr[j0]--;
					dsprn[i0][k] = 0;
					rnctr[i0]--;
					tctr--;	
					//*board steps*//
					rules = "Gc"+sa+ca+"Bs";
					steps.add(new FillStep(step++, i0, j0, rules, d));
					ltctr=tctr;
					
					if(rnctr[i0]==1) ruleAr(i0);
					if(cnctr[j0]==1) ruleAc(j0);
					if(snctr[s1]==1) ruleAs(s1);
					
					if(tctr<ltctr) return; //stop once a follow-up rule filled a cell
				}
			}
			if(dspsn[s2][k]>0)
			{
				m = s2 - (s2%3);
				n = 3*(s2%3);
				apc=spc=0;
				for(j=n; j<n+3; j++)
				if(j!=c)
				for(i=m; i<m+3; i++)
				if(dms[i][j]==0)
				{
					spc++;
					if(dsprn[i][k]!=0 && dspcn[j][k]!=0)
					{
						i0 = i;
						j0 = j;
					}
					else apc++;
				}
				if(spc-apc==1)
				{
					dms[i0][j0] = d;
					dspsn[s2][k] = 0;
					snctr[s2]--;
					dspcn[j0][k] = 0;
					cnctr[j0]--;
					dsprn[i0][k] = 0;
					rnctr[i0]--;
					tctr--;	
					//*board steps*//
					rules = "Gc"+sa+ca+"Bs";
					steps.add(new FillStep(step++, i0, j0, rules, d));
					ltctr=tctr;
					
					if(rnctr[i0]==1) ruleAr(i0);
					if(cnctr[j0]==1) ruleAc(j0);
					if(snctr[s2]==1) ruleAs(s2);
					
					if(tctr<ltctr) return; //stop once a follow-up rule filled a cell
				}
			}
		}
		// hidden single in column c outside subsquare s
		m=s-(s%3);
		for(i=0; i<9; i++)
		if((i<m || i>=m+3) && dms[i][c]<=0)
		{	s1 = i-(i%3)+(c/3);
			apc=0;
			for(k=0; k<9; k++)
				dsp[k] = dspcn[c][k];
			for(k=0; k<9; k++)
			if(dsp[k]>0)
			{
				if(dspsn[s1][k]==0 || dsprn[i][k]==0 || apr[k]>0)
				{
					apc++;
					dsp[k] = 0;
				}
			}
			// This is the same count as in rowNV2, taken over the values still missing from column
			// c.
			if(cnctr[c]-apc==1)
			{
				for(k=0; k<9; k++)
				if(dsp[k]>0)
				{
					d = dsp[k];
				}
				dms[i][c] = d;
				dspsn[s1][d-1] = 0;
				snctr[s1]--;
				dspcn[c][d-1] = 0;
				cnctr[c]--;
				dsprn[i][d-1] = 0;
				rnctr[i]--;
				tctr--;
				//*board steps*//
				rules = "Hc"+sa+ca+"Cc";
				steps.add(new FillStep(step++, i, c, rules, d));
				
				if(rnctr[i]==1) ruleAr(i);
				if(cnctr[c]==1) ruleAc(c);
				if(snctr[s1]==1) ruleAs(s1);
			}
		}
	}	
}
