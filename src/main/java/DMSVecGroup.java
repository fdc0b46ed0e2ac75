/**
 * Enumerates six-slot vectors by taking one value from each row of a 6x6 table. Only entries 1 to
 * 6 are used and no value may repeat, so every kept vector is an ordering of 1 to 6; up to max of
 * them are stored in vec. The constructor sets a filter through tp: 0 keeps every vector, 1 keeps
 * those DMSTools.vecsHaveSameLowDigits matches with the input vector, and 2 keeps those
 * DMSTools.isSameVecGroup matches. mx counts the stored vectors, and cur is a countdown cursor
 * that getNextVec and getOneVec consume, so groupIncludesVec sees only unconsumed entries. The
 * static methods build fixed sets from one vector.
 */
final class DMSVecGroup {
   
   private int []v0=new int[6];         //original vector v
   private int [][]tab=new int[6][6];   //table for vector
   
   private int maxm;   //vec[][6] max size
   private int mx;     //number of vectors in vec[][]
   private int []vec1=new int[6];  //vector in vec  (sorted type of v)
   
   private int cur;                  //next 'mx'
   private int tp;                    //type of vec 0=group  1=family  2=same orthodox
   private int [][]vec;     //vec[max][6]
   
   /**
    * Second and third variants of the sorted input; only the family constructor sets them,
    * otherwise they stay all zero.
    */
   private int[] vec2 = new int[6];
   private int[] vec3 = new int[6];
   
   // Group 初始化成员变量 由随机位置向量表生成
   DMSVecGroup(int max){
	   // vec always gets at least one row, so with max below 1 the getters still see an array
	   // while mx and cur stay 0 and the group is empty.
	   if(max<1) vec=new int[1][6];
	   else vec=new int[max][6];
	   int[] v=new int[6];
	   tp=0; cur=0; mx=0;
       if(max<1) return;
       int[][]tb=new int[6][6];
	   // Each row comes from DMSTools.getAPositionVector; v stays all zero and is stored as v0.
	   for(int i=0;i<6;i++) tb[i]=DMSTools.getAPositionVector();
       addVecsToGroup(max,tp,v,tb);
   }
   
   // FAMILY  初始化成员变量
   DMSVecGroup(int max,int[] v, int[][] tb){
	   if(max<1) vec=new int[1][6];
	   else vec=new int[max][6];
	   tp=0; cur=0; mx=0;
	      if(max<1) return;
	      // Any failed check returns with tp still 0 and no vectors stored.
	      if(DMSTools.notAValidPosVec(v)) return;
	      if(tb.length!=6) return;
	      for(int i=0;i<6;i++){
	         if(tb[i].length!=6) return;
	      }       
	      vec1 = DMSTools.getSortedVec(v);
	      vec2 = DMSTools.getSortedVec(v);
	      vec3 = DMSTools.getSortedVec(v);
	      // For a vector DMSTools does not count as orthodox, three variants are made from the
	      // sorted form by writing the three orderings of 4, 5, 6 into positions 1, 2, 5 or 2, 4,
	      // 5. groupIncludesVec accepts a match with any of them, while the filter during
	      // generation still compares against the raw v.
	      if (!DMSTools.isAnOrthodoxPosVec(v)) {
	    	  if (vec1[1]>4) { // vec1[1]=7/8/9
	    		  vec1[1] = 4; vec1[2] = 5; vec1[5] = 6;
	    		  vec2[1] = 4; vec2[2] = 6; vec2[5] = 5;
	    		  vec3[1] = 5; vec3[2] = 6; vec3[5] = 4;
	    	  } 
	    	  else { // vec1[2]=7/8/9
	    		  vec1[2] = 4; vec1[4] = 5; vec1[5] = 6;
	    		  vec2[2] = 5; vec2[4] = 4; vec2[5] = 6;
	    		  vec3[2] = 6; vec3[4] = 4; vec3[5] = 5;
	    	  }
	      }
	      tp=1; 
	      addVecsToGroup(max,tp,v,tb);
   }  
   
   // 初始化成员变量 (由表tb生成全部向量)
   DMSVecGroup(int max,int[][] tb){
	   int[] v=new int[6];
	   if(max<1) vec=new int[1][6];
	   else vec=new int[max][6];
	   tp=0; cur=0; mx=0;
	   if(max<1) return;
	   if(tb.length!=6) return;
	   for(int i=0;i<6;i++){
	       if(tb[i].length!=6) return;
	   }
	   tp=0;
	   addVecsToGroup(max,tp,v,tb);
   }
   
   // SameOrthodox 初始化成员变量
   DMSVecGroup(int max,int[][] tb, int v[]){
	   if(max<1) vec=new int[1][6]; 
	   else vec=new int[max][6];
	   tp=0; cur=0; mx=0;
   	   if(max<1) return;
       if(DMSTools.notAValidPosVec(v)) return;
	   if(tb.length!=6) return;
	   for(int i=0;i<6;i++){
           if(tb[i].length!=6) return;
       }  
	   // Only vec1 is set here, so tp 2 membership checks compare against it alone.
	   vec1 = DMSTools.getSortedVec(v);
	   tp=2;
	   addVecsToGroup(max,tp,v,tb);
   }

   // 私有子过程  本类中用于  初始化 及 增加向量数
   private void addVecsToGroup(int max,int tp,int[] v1,int[][] tb){
	   int d;
	   int[] v=new int[6];
	   for(int i=0;i<6;i++){
          // Inputs are copied into v0 and tab, so getV0 and getTab return the group's own arrays
          // rather than the caller's.
          v0[i]=v1[i]; 
          for(int j=0;j<6;j++) tab[i][j]=tb[i][j];      
       }         
       maxm=max;
       // With every row {1,2,3,4,5,6} and tp 0, the first vectors are 1 2 3 4 5 6 and then 1 2 3 4
       // 6 5, in lexicographic order, with 720 in all if max allows.
       for(int i0=0;i0<6;i0++){
         d=tb[0][i0];
         // Values outside 1 to 6 are skipped, so a row can offer fewer than six candidates; a row
         // with none yields no vectors at all.
         if(d<1||d>6) continue; //槽0
         v[0]=d; 
         for(int i1=0;i1<6;i1++){
           d=tb[1][i1];
           if(d<1||d>6) continue; //槽1
           // The equality checks in each deeper loop keep a value from appearing twice; a value
           // repeated inside one row produces the same vector more than once.
           if(d==v[0]) continue; 
           v[1]=d; 
           for(int i2=0;i2<6;i2++){
             d=tb[2][i2];
             if(d<1||d>6) continue; //槽2
             if(d==v[0]) continue;
             if(d==v[1]) continue;
             v[2]=d; 
             for(int i3=0;i3<6;i3++){
               d=tb[3][i3];
               if(d<1||d>6) continue; //槽3
               if(d==v[0]) continue;
               if(d==v[1]) continue;
               if(d==v[2]) continue;
               v[3]=d; 
               for(int i4=0;i4<6;i4++){
                 d=tb[4][i4];
                 if(d<1||d>6) continue; //槽4
                 if(d==v[0]) continue;
                 if(d==v[1]) continue;
                 if(d==v[2]) continue;
                 if(d==v[3]) continue;
                 v[4]=d; 
                 for(int i5=0;i5<6;i5++){
                     d=tb[5][i5];        //槽5
                     if(d<1||d>6) continue; 
                     if(d==v[0]) continue;
                     if(d==v[1]) continue;
                     if(d==v[2]) continue;
                     if(d==v[3]) continue;
                     if(d==v[4]) continue;
                     v[5]=d; 

                     // The candidate is written into slot mx before filtering. A rejected one is
                     // simply overwritten by the next candidate because mx does not advance.
                     for(int i=0;i<6;i++) 
                    	 vec[mx][i]=v[i];
                      
                     if (tp==0) {
                    	 mx++;
                     }
                     if (tp==1) {
                    	 if (DMSTools.vecsHaveSameLowDigits(v,v1)) mx++;
                     }
                     if(tp==2) { 
                    	 if (DMSTools.isSameVecGroup(v,v1)) mx++;
                     }

                     cur=mx;
                     // Stopping as soon as mx reaches max keeps the write at vec[mx] inside the
                     // array, whose length equals max.
                     if(mx>=max) return; //已满 返回
                 }
               }
             }
           }
         }
       }         
   }

   // 检测游标值 是否还有向量可取
   boolean haveMoreVec(){  
	   if(cur>0) return true;
       return false;
   }

   // 从vec中由cur 取出下一个向量
   // 改变游标值 cur (如果错 返回值[0,0,0,0,0,0])
   int[] getNextVec(){  
	   int[] v=new int[6];
       // Entries come back from the end, last generated first: with mx 3 the calls return vec[2],
       // vec[1], vec[0], and then a fresh all-zero array. The returned row is the stored array
       // itself.
       if(cur==0) return v;  // 错误 无向量可返回 返回全0向量
       cur--;
       return vec[cur];
   }

   // 由游标cur 任取出一个向量
   // 改变游标值 cur (如果错 返回值[0,0,0,0,0,0])
   int[] getOneVec(){
	   int[] v=new int[6];
       int k;
       if(cur==0) return v;  // 错误 无向量可返回
       // The picked row is swapped into slot cur after the decrement, just past the live range 0
       // to cur-1, so later picks and groupIncludesVec skip it; the caller gets a copy.
       k=DMSTools.getNoNegRangedRandInt(cur);
       cur--;
       for(int i=0;i<6;i++){
         v[i]=vec[k][i];
         vec[k][i]=vec[cur][i]; vec[cur][i]=v[i]; //隐含将向量换至数组末 被取出
       }
       return v;
   }
		 
   // 从vec中取出成员向量号n (如果错[0,0,0,0,0,0])
   int[] getNthVec(int n){
	   int[] v=new int[6];
       if(mx==0) return v;  // 错误 无向量可返回
       // Bounds use mx, not cur, so entries already taken by the cursor methods are still
       // reachable here.
       if(n<0||n>=mx) return v; // 错误 无向量可返回
       return vec[n];
   }

   
   // 返回vec引用
   int[][] getAllVecs(){
	   // The array has max rows (or one), including unfilled rows past mx.
	   return vec;
   }
   
   int getMax(){    return mx;
   }

   int getCur(){    return cur;
   }

   int getType(){    return tp;
   }

   int[] getVec1(){    return vec1;
   }

   int[] getVec2(){    return vec2;
   }

   int[] getVec3(){    return vec3;
   }
   int[] getV0(){      return v0;
   }

   int getMaxm(){     return maxm;
   }

   int[][] getTab(){  return tab;
   }
   
   // 列出vec 内全部向量 每行5个
   void  listAllVecs(){
       // Example: mx 12 gives m 2 full lines starting at indexes 0 and 5, then n 2 puts indexes 10
       // and 11 on a last line. A "v " label starts every fifth full line.
       int m=mx/5;
       int n=mx%5;
       for(int i=0;i<m;i++){
         int k=5*i;
         String s;
         if(i%5==0) {        
           System.out.println();
           s="v ";
         } else s="  ";
         // Padding shrinks as the index gains digits so columns line up: indexes 0 and 5 get two
         // spaces, 10 to 95 get one, and 100 upward get none.
         if(i<2) s+="  "+k+"  ";
         else if(i>=2&&i<20) s+=" "+k+"  ";
         else s+=""+k+"  ";
         System.out.println(s+vec[k  ][0]+" "+vec[k  ][1]+" "+vec[k  ][2]+" "+vec[k  ][3]+" "+vec[k  ][4]+" "+vec[k  ][5]+
                               "    "+vec[k+1][0]+" "+vec[k+1][1]+" "+vec[k+1][2]+" "+vec[k+1][3]+" "+vec[k+1][4]+" "+vec[k+1][5]+
                               "    "+vec[k+2][0]+" "+vec[k+2][1]+" "+vec[k+2][2]+" "+vec[k+2][3]+" "+vec[k+2][4]+" "+vec[k+2][5]+
                               "    "+vec[k+3][0]+" "+vec[k+3][1]+" "+vec[k+3][2]+" "+vec[k+3][3]+" "+vec[k+3][4]+" "+vec[k+3][5]+
                               "    "+vec[k+4][0]+" "+vec[k+4][1]+" "+vec[k+4][2]+" "+vec[k+4][3]+" "+vec[k+4][4]+" "+vec[k+4][5]);       
       }
       if(n>0){
         int k=5*m; 
         String s;
         if(k<10)       s="v   "+k;
         else if(k<100) s="   "+k;
         else                s="  "+k;
         for(int i=0;i<n;i++){
           String s1;
           if(i==0)  s1="  ";
           else      s1="    ";
           s+=(s1+vec[k+i][0]+" "+vec[k+i][1]+" "+vec[k+i][2]+" "+vec[k+i][3]+" "+vec[k+i][4]+" "+vec[k+i][5]);
         }  
         System.out.println(s);
       }
   }
 
   boolean groupIncludesVec(int[] v){
      // tp 2 and tp 1 reject a vector early unless DMSTools.isSameVecGroup matches it with vec1
      // (or, for tp 1, with vec2 or vec3); tp 0 goes straight to the scan.
      if ((tp==2)&&!DMSTools.isSameVecGroup(v,vec1)) return false;
      if ((tp==1)&&!DMSTools.isSameVecGroup(v,vec1)&&
    		  !DMSTools.isSameVecGroup(v,vec2)&&
    		  !DMSTools.isSameVecGroup(v,vec3)   ) return false;
      // Only the unconsumed range 0 to cur-1 is scanned.
      for (int i=0;i<cur;i++) if (DMSTools.isSameArray(v,vec[i])) return true;
      return false;
   }
   
   static int[][] vecGroup(int v[]) {
	   int[] c=new int[6];
   	   int[][] tb=new int[6][3];
   	   int[][] vec=new int[36][6];
       // An invalid vector yields 36 all-zero rows.
       if(DMSTools.notAValidPosVec(v)) return vec;
       c = DMSTools.getSortedVec(v); 
       // Rows 0 to 2 of tb each hold the three lowest sorted values and rows 3 to 5 the three
       // highest, so the loops order each half separately: 3! times 3! gives exactly 36 vectors.
       // For sorted 1 2 3 4 5 6 the first is 1 2 3 4 5 6, the second 1 2 3 4 6 5, and the last 3 2
       // 1 6 5 4.
       for(int i=0;i<3;i++)
          for (int j=0;j<3;j++) {
             tb[i][j]=c[j]; tb[i+3][j]=c[j+3];
          }
       int m=0;
       for(int i0=0;i0<3;i0++){       //槽0
        c[0]=tb[0][i0];
        for(int i1=0;i1<3;i1++){    //槽1
         if(i1==i0) continue; 
         c[1]=tb[1][i1]; 
         for(int i2=0;i2<3;i2++){    //槽2
          if(i2==i1||i2==i0) continue;
          c[2]=tb[2][i2]; 
          for(int i3=0;i3<3;i3++){    //槽3
           c[3]=tb[3][i3];
           for(int i4=0;i4<3;i4++){    //槽4
            if(i4==i3) continue;
            c[4]=tb[4][i4]; 
            for(int i5=0;i5<3;i5++){    //槽5
             if(i5==i4||i5==i3) continue; 
             c[5]=tb[5][i5];
             for(int i=0;i<6;i++) vec[m][i]=c[i];  
             m++;                        
            }                    
           }                        
          }                        
         }                        
        }                        
       }     
       return vec; 
   }
   
   static int[][] vecFamily(int[] v) {
	   int[] c=new int[6];
 	   int[][] vec=new int[36][6];
 	   int[][] vcf=new int[72][6];
 	   if (DMSTools.notAValidPosVec(v)) return vcf;
 	   // Rows 0 to 35 come from v itself and rows 36 to 71 from v with its first and last three
 	   // entries exchanged; an invalid v gives 72 zero rows.
 	   for(int i=0;i<6;i++) c[i]=v[i];
 	   vec=vecGroup(c);
 	   for (int i=0;i<36;i++) {
 		 for (int j=0;j<6;j++) vcf[i][j]=vec[i][j];
 	   }
 	   for (int i=0; i<3; i++) {
 		   c[i]=v[i+3]; c[i+3]=v[i];
 	   }
 	   vec=vecGroup(c);
  	   for (int i=0;i<36;i++) {
 		 for (int j=0;j<6;j++) vcf[i+36][j]=vec[i][j];
 	   }
 	   return vcf;
   }
   
   static int[] conVecGroup(int v[][]) {
	   int[][] c = new int[3][6];
	   int[][] vec = new int[36][6];
	   int[] vc1 =new int[36];
	   int[] vc2 =new int[36];
	   int[] vc3 =new int[36];
	   int[] cvc = new int[46656];   // 36*36*36
	   for (int i=0; i<cvc.length; i++) cvc[i]=0;
	   // Unless the three vectors pass DMSTools.isPairVec123, all 46656 entries are returned as
	   // zero.
	   if (!DMSTools.isPairVec123(v[0], v[1], v[2])) return cvc;
	   vec = vecGroup(v[0]);
	   for (int i=0;i<36;i++)
	      vc1[i] = DMSTools.vecToRelNum(vec[i]);
	   vec = vecGroup(v[1]);
	   for (int i=0;i<36;i++)
		  vc2[i] = DMSTools.vecToRelNum(vec[i]);
	   vec = vecGroup(v[2]);
	   for (int i=0;i<36;i++)
		  vc3[i] = DMSTools.vecToRelNum(vec[i]);
	   int m=0;
	   // One entry per combination, with the v[0] index outermost. Each part takes three decimal
	   // places, so the parts stay separable only while each is below 1000. For example, 12, 34,
	   // 56 give 12034056, which doubles to 24068112.
	   for (int i=0;i<36;i++)
	   for (int j=0;j<36;j++)
	   for (int k=0;k<36;k++)
		  cvc[m++]=((vc1[i]*1000+vc2[j])*1000+vc3[k])*2;
	   return cvc;
   }
   
}
