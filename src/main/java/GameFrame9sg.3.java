import java.awt.LayoutManager;
import javax.swing.JFrame;

/**
 * Only the getsimi method is shown; it builds a text listing of the similar-element groups found
 * by DMS for the current GameSquare1 answer grid and tints the cells of one randomly chosen group
 * kind.
 */
public class GameFrame9sg extends JFrame implements LayoutManager, TimerListener {

    DMS dmsl;

    static GameSquare1 square1 = new GameSquare1();

    String getsimi(){

        int i, j, m, n, k;
        int i1, i2, j1, j2;
        int t1,t2,t3,t4;
        int rnd;

        String tail,newcon;

        String rownm[] = {"A", "B", "C", "D", "E", "F", "G", "H", "I"};
        String colnm[] = {"1", "2", "3", "4", "5", "6", "7", "8", "9"};

        int gm[][] = new int[9][9];

        int smc[] = new int[54];
        int smr[] = new int[54];
        int spc[][] = new int[100][4];
        int spr[][] = new int[100][4];
        
        int rg2ij[][][] = new int[27][3][3];
        int cg2ij[][][] = new int[27][3][3];
        int rg3ij[][][] = new int[27][3][3];
        int cg3ij[][][] = new int[27][3][3];
        int rg48ij[][][] = new int[100][2][5];
        int cg48ij[][][] = new int[100][2][5];
        int rg4tij[][][] = new int[100][3][5];
        int cg4tij[][][] = new int[100][3][5];
        int rg6ij[][][] = new int[100][3][7];
        int cg6ij[][][] = new int[100][3][7];

        int smcc,smrc,spcc,sprc,rg2c,cg2c,rg3c,cg3c;

        // A fresh DMS is built from GameSquare1.gans on every call, so the listing always reflects
        // the grid stored there at call time.
        dmsl=new DMS(GameSquare1.gans);

        // genSimiElements must run before the getters and count fields below are read; the arrays
        // and counts are taken from the DMS object only after it has run.
        dmsl.genSimiElements();

        //随机选一类相似元素，只给这一类着底色
        rnd=DMSTools.getNoNegRangedRandInt(8);

        // These assignments replace the arrays allocated above, so those initial sizes only matter
        // if DMS returns nothing else.
        smc=dmsl.getSmc();
        smr=dmsl.getSmr();
        spc=dmsl.getSpc();
        spr=dmsl.getSpr();
        rg2ij=dmsl.getRg2ij();
        cg2ij=dmsl.getCg2ij();
        rg3ij=dmsl.getRg3ij();
        cg3ij=dmsl.getCg3ij();

        smcc=dmsl.smcc;
        smrc=dmsl.smrc;
        spcc=dmsl.spcc;
        sprc=dmsl.sprc;
        rg2c=dmsl.rg2c;
        cg2c=dmsl.cg2c;
        rg3c=dmsl.rg3c;
        cg3c=dmsl.cg3c;

        tail="";

        //显示列对
        newcon="三元相似小列对，个数是 "+smcc
                +" 列对是："
                +"（最多显示8对，同种底色鲜绿色者，第1色）";
        // Each section shows at most 8 entries even when the count is larger; a count of zero
        // gives just the heading line.
        int limit0= 8;
        if(smcc<limit0){limit0=smcc;}
        for(k=0;k<limit0;k++){
            // smc holds pairs as consecutive entries, so pair k sits at indexes 2k and 2k+1. The
            // row band start is 3*(m/9) and the column is m%9; for m=20 this gives rows C..E? No:
            // 3*(20/9)=6, so rows G, H, I, column 20%9=2, shown as "3".
            m = smc[2*k]; n = smc[2*k+1];
            i = 3*(m/9);
            j1 = m%9; j2 = n%9;
            // With at most 8 entries, k%10==0 is true only for k=0, so this section never breaks
            // onto a second line.
            if(k%10==0){
                newcon=newcon+"\n";
            }
            newcon=newcon+rownm[i]+colnm[j1]+" "+rownm[i+1]+colnm[j1]+" "+rownm[i+2]+colnm[j1]+","
                    +rownm[i]+colnm[j2]+" "+rownm[i+1]+colnm[j2]+" "+rownm[i+2]+colnm[j2]+"   ";

            // This section calls setCno without repaint; the final loop repaints every cell
            // anyway.
            if(rnd==0){
                square1.square[i][j1].setCno(1);
                square1.square[i+1][j1].setCno(1);
                square1.square[i+2][j1].setCno(1);
                square1.square[i][j2].setCno(1);
                square1.square[i+1][j2].setCno(1);
                square1.square[i+2][j2].setCno(1);
            }
        }

        newcon=newcon+"\n";

        newcon=newcon+
        "三元相似小行对，个数是 "+smrc
        +"， 行对是："
        +"（最多显示8对，同种底色红色者，第2色）";

        limit0=smrc;
        if(limit0>8){limit0=8;}
        for(k=0;k<limit0;k++){
            m = smr[2*k]; n = smr[2*k+1];
            // Rows and columns swap roles compared with the column pairs: m%9 is the row and
            // 3*(m/9) is the first of three adjacent columns.
            j = 3*(m/9);
            i1 = m%9; i2 = n%9;
            if(k%10==0){
                newcon=newcon+"\n";
            }
            newcon=newcon+rownm[i1]+colnm[j]+" "+rownm[i1]+colnm[j+1]+" "+rownm[i1]+colnm[j+2]+","
                    +rownm[i2]+colnm[j]+" "+rownm[i2]+colnm[j+1]+" "+rownm[i2]+colnm[j+2]+"   ";
            if(rnd==1){
                square1.square[i1][j].setCno(2);
                square1.square[i1][j].repaint();
                square1.square[i1][j+1].setCno(2);
                square1.square[i1][j+1].repaint();
                square1.square[i1][j+2].setCno(2);
                square1.square[i1][j+2].repaint();
                square1.square[i2][j].setCno(2);
                square1.square[i2][j].repaint();
                square1.square[i2][j+1].setCno(2);
                square1.square[i2][j+1].repaint();
                square1.square[i2][j+2].setCno(2);
                square1.square[i2][j+2].repaint();
            }
        }

        newcon=newcon+"\n";

        newcon=newcon+
        "二元相似小列对，个数是 "+spcc
        +"， 列对是："
        +"（最多显示8对，同种底色黄色者，第3色）";

        limit0=spcc;
        if(limit0>8){limit0=8;}

        for(k=0;k<limit0;k++){
            // Each spc entry holds four cell indexes encoded as row*9+col; index 27 decodes to
            // rownm[3] and colnm[0], shown as "D1". Entries 0 and 2 are printed together, then 1
            // and 3.
            t1 = spc[k][0];t2 = spc[k][2];
            t3 = spc[k][1];t4 = spc[k][3];

            // Six entries per line; with the cap of 8 a second line starts at k=6.
            if(k%6==0){
                newcon=newcon+"\n";
            }
            newcon=newcon+rownm[t1/9]+colnm[t1%9]+" "+rownm[t2/9]+colnm[t2%9]+","
                    +rownm[t3/9]+colnm[t3%9]+" "+rownm[t4/9]+colnm[t4%9]+"   ";
            if(rnd==2){
                m = t1/9;
                n = t1%9;
                square1.square[m][n].setCno(3);
                square1.square[m][n].repaint();

                m = t2/9;
                n = t2%9;
                square1.square[m][n].setCno(3);
                square1.square[m][n].repaint();

                m = t3/9;
                n = t3%9;
                square1.square[m][n].setCno(3);
                square1.square[m][n].repaint();

                m = t4/9;
                n = t4%9;
                square1.square[m][n].setCno(3);
                square1.square[m][n].repaint();

            }
        }

        newcon=newcon+"\n";

        newcon=newcon+
        "二元相似小行对，个数是 "+sprc
        +"， 行对是："
        +"（最多显示8对，同种底色咖啡色者，第4色）";

        limit0=sprc;
        if(limit0>8){limit0=8;}

        for(k=0;k<limit0;k++){
            // The text is grouped as 0 with 1 and 2 with 3, a different pairing from the
            // column-pair section above.
            t1 = spr[k][0];t2 = spr[k][2];
            t3 = spr[k][1];t4 = spr[k][3];

            if(k%6==0){
                newcon=newcon+"\n";
            }
            newcon=newcon+rownm[t1/9]+colnm[t1%9]+" "+rownm[t3/9]+colnm[t3%9]+","
                    +rownm[t2/9]+colnm[t2%9]+" "+rownm[t4/9]+colnm[t4%9]+"   ";
            if(rnd==3){
                m = t1/9;
                n = t1%9;
                square1.square[m][n].setCno(4);
                square1.square[m][n].repaint();

                m = t3/9;
                n = t3%9;
                square1.square[m][n].setCno(4);
                square1.square[m][n].repaint();

                m = t2/9;
                n = t2%9;
                square1.square[m][n].setCno(4);
                square1.square[m][n].repaint();

                m = t4/9;
                n = t4%9;
                square1.square[m][n].setCno(4);
                square1.square[m][n].repaint();

            }

        }

        newcon=newcon+"\n";

        newcon=newcon+
        "二元相似小列组，个数是 "+cg2c
        +"， 列组是："
        +"（最多显示8组，同种底色浅蓝色者，第5色）";

        limit0=cg2c;
        if(limit0>8){limit0=8;}
        for(k=0;k<limit0;k++){
            // Four groups per line, so up to two lines for the 8 shown.
            if(k%4==0)
            {newcon=newcon+"\n";}

            //[0]是列号，[1]、[2]是两个行号
            n=cg2ij[k][0][0];
            // Each of the three parts of a group is one column, [k][p][0], and two row indexes,
            // [k][p][1] and [k][p][2], giving two cells per part and six per group.
            newcon=newcon+rownm[cg2ij[k][0][1]]+colnm[n]+" "+rownm[cg2ij[k][0][2]]+colnm[n]+",";

            n=cg2ij[k][1][0];
            newcon=newcon+rownm[cg2ij[k][1][1]]+colnm[n]+" "+rownm[cg2ij[k][1][2]]+colnm[n]+",";

            n=cg2ij[k][2][0];
            newcon=newcon+rownm[cg2ij[k][2][1]]+colnm[n]+" "+rownm[cg2ij[k][2][2]]+colnm[n]+"   ";

            if(rnd==4){
                m=cg2ij[k][0][1];
                n=cg2ij[k][0][0];
                square1.square[m][n].setCno(5);
                square1.square[m][n].repaint();

                m=cg2ij[k][0][2];
                n=cg2ij[k][0][0];
                square1.square[m][n].setCno(5);
                square1.square[m][n].repaint();

                m=cg2ij[k][1][1];
                n=cg2ij[k][1][0];
                square1.square[m][n].setCno(5);
                square1.square[m][n].repaint();

                m=cg2ij[k][1][2];
                n=cg2ij[k][1][0];
                square1.square[m][n].setCno(5);
                square1.square[m][n].repaint();

                m=cg2ij[k][2][1];
                n=cg2ij[k][2][0];
                square1.square[m][n].setCno(5);
                square1.square[m][n].repaint();

                m=cg2ij[k][2][2];
                n=cg2ij[k][2][0];
                square1.square[m][n].setCno(5);
                square1.square[m][n].repaint();

            }
        }
        newcon=newcon+"\n";

        newcon=newcon+
        "二元相似小行组，个数是 "+rg2c
        +"， 行组是："
        +"（最多显示8组，同种底色浅绿色者，第7色）";

        limit0=rg2c;
        if(limit0>8){limit0=8;}
        for(k=0;k<limit0;k++){
            if(k%4==0){newcon=newcon+"\n";}

            //[0]是行号，[1]、[2]是两个列号
            m=rg2ij[k][0][0];
            newcon=newcon+rownm[m]+colnm[rg2ij[k][0][1]]+" "+rownm[m]+colnm[rg2ij[k][0][2]]+",";

            m=rg2ij[k][1][0];
            newcon=newcon+rownm[m]+colnm[rg2ij[k][1][1]]+" "+rownm[m]+colnm[rg2ij[k][1][2]]+",";

            m=rg2ij[k][2][0];
            newcon=newcon+rownm[m]+colnm[rg2ij[k][2][1]]+" "+rownm[m]+colnm[rg2ij[k][2][2]]+"   ";

            if(rnd==5){
                m=rg2ij[k][0][0];
                n=rg2ij[k][0][1];
                // This section uses colour number 7; number 6 is not used by any section here.
                square1.square[m][n].setCno(7);
                square1.square[m][n].repaint();

                m=rg2ij[k][0][0];
                n=rg2ij[k][0][2];
                square1.square[m][n].setCno(7);
                square1.square[m][n].repaint();

                m=rg2ij[k][1][0];
                n=rg2ij[k][1][1];
                square1.square[m][n].setCno(7);
                square1.square[m][n].repaint();

                m=rg2ij[k][1][0];
                n=rg2ij[k][1][2];
                square1.square[m][n].setCno(7);
                square1.square[m][n].repaint();

                m=rg2ij[k][2][0];
                n=rg2ij[k][2][1];
                square1.square[m][n].setCno(7);
                square1.square[m][n].repaint();

                m=rg2ij[k][2][0];
                n=rg2ij[k][2][2];
                square1.square[m][n].setCno(7);
                square1.square[m][n].repaint();

           }
        }

        newcon=newcon+"\n";

        newcon=newcon+
        "三元相似小列组，个数是 "+cg3c
        +"， 列组是："
        +"（最多显示8组，同种底色军装绿色者，第8色）";

        limit0=cg3c;
        if(limit0>8){limit0=8;}
        for(k=0;k<limit0;k++){
            if(k%4==0){newcon=newcon+"\n";}

            // Same layout as cg2ij: [0] is the column and [1], [2] are row indexes.
            n=cg3ij[k][0][0];
            newcon=newcon+rownm[cg3ij[k][0][1]]+colnm[n]+" "+rownm[cg3ij[k][0][2]]+colnm[n]+",";

            n=cg3ij[k][1][0];
            newcon=newcon+rownm[cg3ij[k][1][1]]+colnm[n]+" "+rownm[cg3ij[k][1][2]]+colnm[n]+",";

            n=cg3ij[k][2][0];
            newcon=newcon+rownm[cg3ij[k][2][1]]+colnm[n]+" "+rownm[cg3ij[k][2][2]]+colnm[n]+"   ";

            if(rnd==6){
                m=cg3ij[k][0][1];
                n=cg3ij[k][0][0];
                square1.square[m][n].setCno(8);
                square1.square[m][n].repaint();

                m=cg3ij[k][0][2];
                n=cg3ij[k][0][0];
                square1.square[m][n].setCno(8);
                square1.square[m][n].repaint();

                m=cg3ij[k][1][1];
                n=cg3ij[k][1][0];
                square1.square[m][n].setCno(8);
                square1.square[m][n].repaint();

                m=cg3ij[k][1][2];
                n=cg3ij[k][1][0];
                square1.square[m][n].setCno(8);
                square1.square[m][n].repaint();

                m=cg3ij[k][2][1];
                n=cg3ij[k][2][0];
                square1.square[m][n].setCno(8);
                square1.square[m][n].repaint();

                m=cg3ij[k][2][2];
                n=cg3ij[k][2][0];
                square1.square[m][n].setCno(8);
                square1.square[m][n].repaint();

           }

        }

        newcon=newcon+"\n";

        newcon=newcon+
        "三元相似小行组，个数是 "+rg3c
        +"， 行组是："
        +"（最多显示8组，同种底色绛红色者，第9色）";

        limit0=rg3c;
        if(limit0>8){limit0=8;}
        for(k=0;k<limit0;k++){
            if(k%4==0){newcon=newcon+"\n";}

            // Same layout as rg2ij: [0] is the row and [1], [2] are column indexes.
            m=rg3ij[k][0][0];
            newcon=newcon+rownm[m]+colnm[rg3ij[k][0][1]]+" "+rownm[m]+colnm[rg3ij[k][0][2]]+",";

            m=rg3ij[k][1][0];
            newcon=newcon+rownm[m]+colnm[rg3ij[k][1][1]]+" "+rownm[m]+colnm[rg3ij[k][1][2]]+",";

            m=rg3ij[k][2][0];
            newcon=newcon+rownm[m]+colnm[rg3ij[k][2][1]]+" "+rownm[m]+colnm[rg3ij[k][2][2]]+"   ";


            if(rnd==7){
                m=rg3ij[k][0][0];
                n=rg3ij[k][0][1];
                square1.square[m][n].setCno(9);
                square1.square[m][n].repaint();

                m=rg3ij[k][0][0];
                n=rg3ij[k][0][2];
                square1.square[m][n].setCno(9);
                square1.square[m][n].repaint();

                m=rg3ij[k][1][0];
                n=rg3ij[k][1][1];
                square1.square[m][n].setCno(9);
                square1.square[m][n].repaint();

                m=rg3ij[k][1][0];
                n=rg3ij[k][1][2];
                square1.square[m][n].setCno(9);
                square1.square[m][n].repaint();

                m=rg3ij[k][2][0];
                n=rg3ij[k][2][1];
                square1.square[m][n].setCno(9);
                square1.square[m][n].repaint();

                m=rg3ij[k][2][0];
                n=rg3ij[k][2][2];
                square1.square[m][n].setCno(9);
                square1.square[m][n].repaint();

           }

        }
        // tail is always empty here, so this only adds the closing newline.
        newcon=newcon+"\n"+tail;

        // Every cell is repainted last so that colour changes made without an immediate repaint,
        // such as in the first section, become visible.
        for(i=0;i<9;i++){
            for(j=0;j<9;j++){
                square1.square[i][j].repaint();
            }
        }
        return newcon;
    }
}
