/**
 * Holds one 9x9 grid and per-row, per-column and per-square value lists, and looks for groups of
 * unfilled cells in a row that share values.
 */
public final class DMSGameAnswer9sg 
{
	/**
	 * Static, so the count is shared by every instance. ruleFr reads it before and after a call
	 * only to see whether that call changed it.
	 */
	static int tctr;
    /**
     * ruleFr treats a zero here as an unfilled cell.
     */
    int[][] dms = new int[9][9];
    int[] rnctr = new int[9];
    boolean conflict;
    int[][] dspcn = new int[9][9];
    int[][] dsprn = new int[9][9];
    int[][] dspsn = new int[9][9];
    String rules;
    /**
     * This starting size is replaced whenever ruleFr loads a table from DMSTools. 126 is C(9,4),
     * the most groups of one size that 9 cells can form, and 7 is the largest group size used.
     */
    int[][] cmx = new int[126][7];
    
    
    
    /**
     * Maps a column index 0-8 to the label written into rules, so column 0 prints as "1".
     */
    String[] colnm = {"1","2","3","4","5","6","7","8","9"};
    
	/**
	 * For row r, tries groups of 2 to 7 unfilled cells. A group is used when its cells share
	 * exactly as many values as there are unfilled cells left outside it. The shared values and
	 * the rest of the row are each passed on with their own columns.
	 */
	void ruleFr(int r)
	{
	   int s,g,i,j,k,t,m,n,wk1,sc,sr,cc,ctr1,ctr2,ltctr;
	   int[] cols = new int[9];
	   int[][] ocur = new int[9][9];
	   int[] skip1 = new int[9];
	   int[] skip2 = new int[9];    
	   int[] dspd1 = new int[9];
	   int[] dspd2 = new int[9];
	   int[] sg = new int[9];
	   int[] same = new int[9];

	   if (conflict) return;
	   // m is read after this call, so any change it makes to rnctr[r] is seen by the size check
	   // below.
	   if (rnctr[r] == 1) ruleAr(r);
	   
	   // Pairs need at least 3 unfilled cells. The loops below take cells 0..m-1 from cols, so
	   // rnctr[r] must equal the number of zero cells in the row.
	   m = n = 0; s = 0; m = rnctr[r]; if (m < 3) return;
	   // 10 lies outside the column range 0-8 and marks an unused slot. The later loops stop
	   // printing or matching at it.
	   for (i=0;i<9;i++) cols[i] = 10;
	   for (i=0;i<9;i++) for (j=0;j<9;j++) ocur[i][j] = 0;
       cc = 0;
	   // sr is the top row of the band, so s is the square index. For example, r=4 and j=7 give
	   // sr=3, sc=2 and s=5.
	   sr = r - r % 3;
	   for (j=0;j<9;j++)
	   {
	      if (dms[r][j] == 0)
	      {
	         cols[cc] = j; sc = j / 3;s = sr + sc;
		     for (k=0;k<9;k++)
	         {
		        wk1 = dsprn[r][k];
		        if (wk1 == 0) continue;
		        // A position is kept for this cell unless both its column list and its square list
		        // are nonzero there. Skipped positions stay 0 and never count as shared.
		        if (dspcn[j][k] != 0 && dspsn[s][k] != 0) continue;
		        ocur[cc][k] = wk1;
	         }
		   cc++;}
	   }

       cmx = DMSTools.getCM2(m); n = m - 2;
       for (g=0;g<cmx.length;g++)
       {
    	   // Each row of cmx lists indexes into cols, not column numbers.
    	   for (i=0;i<2;i++) sg[i] = cmx[g][i];
    	   
    	   for (i=0;i<9;i++)
    	   {
    		   if (i < 2) skip1[i] = cols[sg[i]];
    		   else skip1[i] = 10;
    		   if (i < m) skip2[i] = cols[i];
    		   else skip2[i] = 10;
    	   }

    	   // Removes the group's columns from skip2, so skip2 lists only the unfilled columns
    	   // outside the group.
    	   for (i=0;i<m;i++)
    		   for (j=0;j<2;j++)
    			   if (skip2[i] == skip1[j]) skip2[i] = 10;
           
    	   ctr1 = 0;
           for (i=0;i<9;i++)
           {
              // A value counts as shared only if every cell in the group holds it at the same
              // position and it is nonzero.
              if (ocur[sg[0]][i] == ocur[sg[1]][i] && ocur[sg[0]][i] != 0) 
              {
            	   same[i] = ocur[sg[0]][i];
            	   ctr1++;
              }
              else same[i] = 0;
           }
           ctr2 = m - ctr1;

           // n is m minus the group size, so the shared values must match the number of cells
           // outside the group.
           if (ctr1 == n)
           {
        	   for (i=0;i<9;i++)
        	   {
        	      // dspd1 keeps the shared values, and dspd2 keeps every other value of the row.
        	      // Together they split dsprn[r].
        	      if (dsprn[r][i] == same[i]) dspd1[i] = same[i];
        	      else dspd1[i] = 0;
        	      if (dsprn[r][i] == same[i]) dspd2[i] = 0;
        	      else dspd2[i] = dsprn[r][i];
        	   }
               rules = "Fr";
               for (t=0;t<9;t++)
               {
            	   // For example, group columns 0 and 4 sharing 3 and 7 produce "Fr15d37".
            	   if (skip1[t] < 10) rules = rules + colnm[skip1[t]];
               }
               rules = rules + "d";
               for (t=0;t<9;t++)
               {
            	   if (dspd1[t] > 0) rules = rules + dspd1[t];
               }
              
               ltctr = tctr;
               similarRuleCr(r,ctr1,dspd1,skip1);
               // similarRuleBr is tried only if similarRuleCr left tctr unchanged.
               if (tctr == ltctr) similarRuleBr(r,ctr1,dspd1,skip1);
              
               ltctr = tctr;
               // The complement goes the same way with the remaining values. ctr2 equals the group
               // size.
               similarRuleCr(r,ctr2,dspd2,skip2);
               if (tctr == ltctr) similarRuleBr(r,ctr2,dspd2,skip2);
              
               // Once the row's unfilled count changes, ocur and cols are out of date, so the
               // search stops.
               if (rnctr[r] != m) return;
       	   }
       }
       // Triples run only when m is at least 5.
       if (m <= 4) return;
       
       cmx = DMSTools.getCM3(m); n = m - 3;
       for (g=0;g<cmx.length;g++)
       {
    	   for (i=0;i<3;i++) sg[i] = cmx[g][i];
    	   
    	   for (i=0;i<9;i++)
    	   {
    		   if (i < 3) skip1[i] = cols[sg[i]];
    		   else skip1[i] = 10;
    		   if (i < m) skip2[i] = cols[i];
    		   else skip2[i] = 10;
    	   }

    	   for (i=0;i<m;i++)
    		   for (j=0;j<3;j++)
    			   if (skip2[i] == skip1[j]) skip2[i] = 10;

    	   ctr1 = 0;
           for (i=0;i<9;i++)
           {
              if (ocur[sg[0]][i] == ocur[sg[1]][i] && ocur[sg[0]][i] == ocur[sg[2]][i] && ocur[sg[0]][i] != 0) 
              {
            	   same[i] = ocur[sg[0]][i];
            	   ctr1++;
              }
              else same[i] = 0;
           }
           ctr2 = m - ctr1;

           if (ctr1 == n)
           {
        	   for (i=0;i<9;i++)
        	   {
        	      if (dsprn[r][i] == same[i]) dspd1[i] = same[i];
        	      else dspd1[i] = 0;
        	      if (dsprn[r][i] == same[i]) dspd2[i] = 0;
        	      else dspd2[i] = dsprn[r][i];
        	   }
               rules = "Fr";
               for (t=0;t<9;t++)
               {
            	   if (skip1[t] < 10) rules = rules + colnm[skip1[t]];
               }
               rules = rules + "d";
               for (t=0;t<9;t++)
               {
            	   if (dspd1[t] > 0) rules = rules + dspd1[t];
               }
              
               ltctr = tctr;
               similarRuleCr(r,ctr1,dspd1,skip1);
               if (tctr == ltctr) similarRuleBr(r,ctr1,dspd1,skip1);
              
               ltctr = tctr;
               similarRuleCr(r,ctr2,dspd2,skip2);
               if (tctr == ltctr) similarRuleBr(r,ctr2,dspd2,skip2);
              
               if (rnctr[r] != m) return;
       	   }
       }
       // Groups of 4 need m of at least 6. Each larger size adds one to that minimum.
       if (m <= 5) return;
       
       cmx = DMSTools.getCM4(m); n = m - 4;
       for (g=0;g<cmx.length;g++)
       { 
    	   for (i=0;i<4;i++) sg[i] = cmx[g][i];
 
    	   for (i=0;i<9;i++)
    	   {
    		   if (i < 4) skip1[i] = cols[sg[i]];
    		   else skip1[i] = 10;
    		   if (i < m) skip2[i] = cols[i];
    		   else skip2[i] = 10;
    	   }

    	   for (i=0;i<m;i++)
    		   for (j=0;j<4;j++)
    			   if (skip2[i] == skip1[j]) skip2[i] = 10;

    	   ctr1 = 0;
           for (i=0;i<9;i++)
           {
              if (ocur[sg[0]][i] == ocur[sg[1]][i] && ocur[sg[0]][i] == ocur[sg[2]][i] && ocur[sg[0]][i] == ocur[sg[3]][i] && ocur[sg[0]][i] != 0) 
              {
            	   same[i] = ocur[sg[0]][i];
            	   ctr1++;
              }
              else same[i] = 0;
           }
           ctr2 = m - ctr1;

           if (ctr1 == n)
           {
        	   for (i=0;i<9;i++)
        	   {
        	      if (dsprn[r][i] == same[i]) dspd1[i] = same[i];
        	      else dspd1[i] = 0;
        	      if (dsprn[r][i] == same[i]) dspd2[i] = 0;
        	      else dspd2[i] = dsprn[r][i];
        	   }
               rules = "Fr";
               for (t=0;t<9;t++)
               {
            	   if (skip1[t] < 10) rules = rules + colnm[skip1[t]];
               }
               rules = rules + "d";
               for (t=0;t<9;t++)
               {
            	   if (dspd1[t] > 0) rules = rules + dspd1[t];
               }
              
               ltctr = tctr;
               similarRuleCr(r,ctr1,dspd1,skip1);
               if (tctr == ltctr) similarRuleBr(r,ctr1,dspd1,skip1);
              
               ltctr = tctr;
               similarRuleCr(r,ctr2,dspd2,skip2);
               if (tctr == ltctr) similarRuleBr(r,ctr2,dspd2,skip2);
              
               if (rnctr[r] != m) return;
       	   }
       }
       if (m <= 6) return;
       
       cmx = DMSTools.getCM5(m); n = m - 5;
           for (g=0;g<cmx.length;g++)
           { 
        	   for (i=0;i<5;i++) sg[i] = cmx[g][i];

        	   for (i=0;i<9;i++)
        	   {
        		   if (i < 5) skip1[i] = cols[sg[i]];
        		   else skip1[i] = 10;
        		   if (i < m) skip2[i] = cols[i];
        		   else skip2[i] = 10;
        	   }

        	   for (i=0;i<m;i++)
        		   for (j=0;j<5;j++)
        			   if (skip2[i] == skip1[j]) skip2[i] = 10;

        	   ctr1 = 0;
               for (i=0;i<9;i++)
               {
                  if (ocur[sg[0]][i] == ocur[sg[1]][i] && ocur[sg[0]][i] == ocur[sg[2]][i] && ocur[sg[0]][i] == ocur[sg[3]][i] && ocur[sg[0]][i] == ocur[sg[4]][i] && ocur[sg[0]][i] != 0) 
                  {
                	  same[i] = ocur[sg[0]][i];
                	  ctr1++;
                  }
                  else same[i] = 0;
               }
               ctr2 = m - ctr1;

               if (ctr1 == n)
               {
            	   for (i=0;i<9;i++)
            	   {
            	      if (dsprn[r][i] == same[i]) dspd1[i] = same[i];
            	      else dspd1[i] = 0;
            	      if (dsprn[r][i] == same[i]) dspd2[i] = 0;
            	      else dspd2[i] = dsprn[r][i];
            	   }
                   rules = "Fr";
                   for (t=0;t<9;t++)
                   {
                	   if (skip1[t] < 10) rules = rules + colnm[skip1[t]];
                   }
                   rules = rules + "d";
                   for (t=0;t<9;t++)
                   {
                	   if (dspd1[t] > 0) rules = rules + dspd1[t];
                   }
                  
                   ltctr = tctr;
                   similarRuleCr(r,ctr1,dspd1,skip1);
                   if (tctr == ltctr) similarRuleBr(r,ctr1,dspd1,skip1);
                  
                   ltctr = tctr;
                   similarRuleCr(r,ctr2,dspd2,skip2);
                   if (tctr == ltctr) similarRuleBr(r,ctr2,dspd2,skip2);
                  
                   if (rnctr[r] != m) return;
           	   }
           }
           // Groups of 6 need m of at least 8.
           if (m <= 7) return;
       
           cmx = DMSTools.getCM6(m); n = m - 6;
           for (g=0;g<cmx.length;g++)
           {
        	   for (i=0;i<6;i++) sg[i] = cmx[g][i];

        	   for (i=0;i<9;i++)
        	   {
        		   if (i < 6) skip1[i] = cols[sg[i]];
        		   else skip1[i] = 10;
        		   if (i < m) skip2[i] = cols[i];
        		   else skip2[i] = 10;
        	   }

        	   for (i=0;i<m;i++)
        		   for (j=0;j<6;j++)
        			   if (skip2[i] == skip1[j]) skip2[i] = 10;

        	   ctr1 = 0;
               for (i=0;i<9;i++)
               {
                  if (ocur[sg[0]][i] == ocur[sg[1]][i] && ocur[sg[0]][i] == ocur[sg[2]][i] && ocur[sg[0]][i] == ocur[sg[3]][i] && ocur[sg[0]][i] == ocur[sg[4]][i] && ocur[sg[0]][i] == ocur[sg[5]][i] && ocur[sg[0]][i] != 0) 
                  {
                	  same[i] = ocur[sg[0]][i];
                	  ctr1++;
                  }
                  else same[i] = 0;
               }
               ctr2 = m - ctr1;

               if (ctr1 == n)
               {
            	   for (i=0;i<9;i++)
            	   {
            	      if (dsprn[r][i] == same[i]) dspd1[i] = same[i];
            	      else dspd1[i] = 0;
            	      if (dsprn[r][i] == same[i]) dspd2[i] = 0;
            	      else dspd2[i] = dsprn[r][i];
            	   }
                   rules = "Fr";
                   for (t=0;t<9;t++)
                   {
                	   if (skip1[t] < 10) rules = rules + colnm[skip1[t]];
                   }
                   rules = rules + "d";
                   for (t=0;t<9;t++)
                   {
                	   if (dspd1[t] > 0) rules = rules + dspd1[t];
                   }
                  
                   ltctr = tctr;
                   similarRuleCr(r,ctr1,dspd1,skip1);
                   if (tctr == ltctr) similarRuleBr(r,ctr1,dspd1,skip1);
                  
                   ltctr = tctr;
                   similarRuleCr(r,ctr2,dspd2,skip2);
                   if (tctr == ltctr) similarRuleBr(r,ctr2,dspd2,skip2);
                  
                   if (rnctr[r] != m) return;
        	   }
           }
           // Groups of 7 are tried only when all 9 cells are unfilled.
           if (m <= 8) return;
       
           cmx = DMSTools.getCM7(m); n = m - 7;
       
           for (g=0;g<cmx.length;g++)
           {
        	   for (i=0;i<7;i++) sg[i] = cmx[g][i];

        	   for (i=0;i<9;i++)
        	   {
        		   if (i < 7) skip1[i] = cols[sg[i]];
        		   else skip1[i] = 10;
        		   if (i < m) skip2[i] = cols[i];
        		   else skip2[i] = 10;
        	   }

        	   for (i=0;i<m;i++)
        		   for (j=0;j<7;j++)
        			   if (skip2[i] == skip1[j]) skip2[i] = 10;

        	   ctr1 = 0;
               for (i=0;i<9;i++)
               {
                  if (ocur[sg[0]][i] == ocur[sg[1]][i] && ocur[sg[0]][i] == ocur[sg[2]][i] && ocur[sg[0]][i] == ocur[sg[3]][i] && ocur[sg[0]][i] == ocur[sg[4]][i] && ocur[sg[0]][i] == ocur[sg[5]][i] && ocur[sg[0]][i] == ocur[sg[6]][i] && ocur[sg[0]][i] != 0) 
                  {
                	  same[i] = ocur[sg[0]][i];
                	  ctr1++;
                  }
                  else same[i] = 0;
               }
               ctr2 = m - ctr1;

               if (ctr1 == n)
               {
            	   for (i=0;i<9;i++)
            	   {
            	      if (dsprn[r][i] == same[i]) dspd1[i] = same[i];
            	      else dspd1[i] = 0;
            	      if (dsprn[r][i] == same[i]) dspd2[i] = 0;
            	      else dspd2[i] = dsprn[r][i];
            	   }
                   rules = "Fr";
                   for (t=0;t<9;t++)
                   {
                	   if (skip1[t] < 10) rules = rules + colnm[skip1[t]];
                   }
                   rules = rules + "d";
                   for (t=0;t<9;t++)
                   {
                	   if (dspd1[t] > 0) rules = rules + dspd1[t];
                   }
                   
                   ltctr = tctr;
                   similarRuleCr(r,ctr1,dspd1,skip1);
                   if (tctr == ltctr) similarRuleBr(r,ctr1,dspd1,skip1);

                   ltctr = tctr;
                   similarRuleCr(r,ctr2,dspd2,skip2);
                   if (tctr == ltctr) similarRuleBr(r,ctr2,dspd2,skip2);

                   if (rnctr[r] != m) return;
        	   }
           }
           return;
	}	
}
