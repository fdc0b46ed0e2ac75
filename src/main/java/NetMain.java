/*
 * Loads one sudoku and prints its solution. An argument of "1" reads 81 digits from the second
 * argument, and anything else reads a numbered game from a per-level library file in the working
 * directory. DMSGameAnswer9sg solves the board; the answer count and level are printed, and only
 * with exactly one answer are the board, the answer and its steps printed.
 */
import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.ListIterator;

public class NetMain {

public static void main(String[] args) {
	   
	   int[][] game=new int[9][9];   //测试用数独初始盘面
	   int[][] gans=new int[9][9];   //测试用数独问题解答
	   
	   int[] row=new int[9];
	   int[] range= new int[7];
	   String [] lvl=new String[7];
	   String[] parm=new String[5];
	   ArrayList<FillStep> steps=new ArrayList<FillStep>();

	   int dif=0;             //难度 1-6
       int ctr=0;             //局数 1 - 

       lvl[0]="";
       lvl[1]="一级";
	   lvl[2]="二级";
	   lvl[3]="三级";
	   lvl[4]="四级";
	   lvl[5]="五级";
	   lvl[6]="六级";
       // Highest game number accepted per difficulty; index 0 is unused.
       range[1]=60000; range[2]=53600; range[3]=19900; range[4]=6500; range[5]=100; range[6]=680;
       
       //读入参数  “1 盘面” 或 “2 难度,局数”
       parm[1]=args[0].trim();
       parm[2]=args[1].trim();
       if(parm[1].equals("1")){
    	   String s=parm[2].trim();
    	   for(int i=0;i<9;i++){
    	     String str=s.substring(i*9,i*9+9);
    	     row=DMSTools.stringToIntArray(str);
    	     for(int j=0;j<9;j++) game[i][j]=row[j];    
    	   }
       } else {
    	   String dir=System.getProperty("user.dir");
    	   String s=parm[2].trim();
           // The second argument looks like "3,125": the first character gives the level, and
           // everything from index 2 gives the game number.
           dif=DMSTools.stringToInt(s.substring(0,1));
           String fn=dir+"/"+"SUDOKU_Library_difficalty_Level_"+(dif)+".dat";
           ctr=DMSTools.stringToInt(s.substring(2));
    	   
    	   if(ctr>range[dif]) ctr=DMSTools.getNoNegRangedRandInt(range[dif]);
           try {
        	 DataInputStream din = new DataInputStream(new BufferedInputStream(
        			new FileInputStream(fn)));
             // Each record is nine ints, so reading ctr records leaves the ctr-th record in row. A
             // ctr of 0 leaves row all zero.
             for(int k=0;k<ctr;k++){
               for(int i=0;i<9;i++) row[i]=din.readInt();
             }
             din.close();
             for(int i=0;i<9;i++){
               int d=row[i]; 
               // Each int holds a row's digits in decimal, filled from the right: 530070000 gives
               // 5 3 0 0 7 0 0 0 0.
               for(int j=8;j>=0;j--){ 
            	   game[i][j]=d%10; d/=10;
               }
             }
           } catch(IOException e){
               System.out.println("\n read games file error, "+e); 
               System.exit(1);
           }
       }
       DMSGameAnswer9sg dga=new DMSGameAnswer9sg();
       // The static switch is set before newDMSGame. In board mode dif is still 0, so chains are
       // used.
       if (dif==4 && ctr<=5260) DMSGameAnswer9sg.usechain=false;
       else                     DMSGameAnswer9sg.usechain=true;

       dga.newDMSGame(game);
       gans=dga.getAnswer();
       int ssctr=dga.ssctr;   //答案个数
       dif=dga.diffLevel;  //难度级别
       System.out.println("answer_ctr="+(ssctr)+"-"+"difficult_level="+(dif));
       
       if(ssctr==1){
          for(int i=0;i<9;i++) 
             for(int j=0;j<9;j++) System.out.print(game[i][j]+"");
          System.out.print(";");       
          for(int i=0;i<9;i++) 
             for(int j=0;j<9;j++) System.out.print(gans[i][j]+"");
          System.out.println();
          steps.clear(); steps.addAll(DMSGameAnswer9sg.allsteps[0]);
          String[] strs=NetMain.getSteps(steps);
          for(int i=0;i<strs.length;i++) System.out.print(strs[i].trim());
          System.out.println();
       }
   }
    
   
   /**
    * Each step becomes its toString followed by ";", except the last, which ends with "."; an
    * empty list gives an empty array.
    */
   static String[] getSteps(ArrayList<FillStep> steps){
		int n=0;
		ListIterator<FillStep> it=steps.listIterator(); 
		int m=steps.size();
		FillStep[] a=new FillStep[m];
		while(it.hasNext()) a[n++]=it.next();
		String[] st=new String[m];
		for(n=0;n<a.length;n++){
		  st[n]=a[n].toString();
		  if(n==a.length-1) st[n]+=".";
		  else              st[n]+=";";
		}
		return st;
	}

}
