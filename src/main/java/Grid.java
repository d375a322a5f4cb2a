/*
 * Holds the game model: a rows by cols array of Tiles, the ButtonGrid window that shows it, and a
 * flag that ends play after a mine is dug. The constructor builds the window first, then fills the
 * tiles at random with a density chosen by column count. ButtonExtension drives play through dig,
 * getMineNumber and searchZero, and checkWin scans every tile each time it is called. Indexing is
 * tileGrid[row][col] throughout, and the edge-aware methods assume at least two rows and two
 * columns.
 */
import java.util.ArrayList;

public class Grid{

    private int rows, cols;
    private Tile[][] tileGrid;
    private ButtonGrid b;
    private boolean over = false;


    /**
     * w is the column count and h the row count; only w of 6, 10 or 14 fills tileGrid, and any
     * other width leaves every entry null.
     */
    public Grid(int w, int h){

        cols = w;
        rows = h;

        tileGrid = new Tile[h][w];
        // ButtonGrid takes (rows, cols), so its layout has the same orientation as tileGrid.
        b = new ButtonGrid(h,w);

        if(w == 6 ){fillGridEasy();}
        if(w == 10){fillGridMedium();}
        if(w == 14){fillGridHard();}
    }

    public void fillGridEasy(){
        int rand;
        boolean s;
        for(int r = 0; r<rows; r++)
            for(int c = 0; c<cols; c++){
                // rand is 1 to 100, so values 1 to 13 make a mine, about a 13% chance per cell;
                // the total is not fixed and can even be zero.
                rand = 1+(int)(Math.random()*100);
                s = false;
                if(rand<14){s = true;}
                tileGrid[r][c] = new Tile(s);
            }
    }

    public void fillGridMedium(){
        int rand;
        boolean s;
        for(int r = 0; r<rows; r++)
            for(int c = 0; c<cols; c++){
                rand = 1+(int)(Math.random()*100);
                s = false;
                // Values 1 to 17 make a mine, about 17% per cell.
                if(rand<18){s = true;}
                tileGrid[r][c] = new Tile(s);
            }
    }

    public void fillGridHard(){
        int rand;
        boolean s;
        for(int r = 0; r<rows; r++)
            for(int c = 0; c<cols; c++){
                rand = 1+(int)(Math.random()*100);
                s = false;
                // Values 1 to 18 make a mine, about 18% per cell.
                if(rand<19){s = true;}
                tileGrid[r][c] = new Tile(s);
            }
    }

    /**
     * Returns true only when a safe tile is dug; push relies on a false result to skip repainting,
     * and the win check here makes a finished board ignore further clicks.
     */
    public boolean dig(int r, int c){

        // Once a mine has gone off or the board is won, nothing more is dug.
        if(over || checkWin()){return false;}

        if(tileGrid[r][c].getMineStatus()){
            // over is set before revealAll, so any later dig returns false at once.
            over = true;
            System.out.println("You exploded - GAME OVER in "+Math.round(Creator.getStopwatch().elapsedTime())+" seconds");
            revealAll();

            // Plays the two clips through EasySound, a fuse sound followed by the explosion.
            EasySound fuse = new EasySound("Hss.wav");
            EasySound bang = new EasySound("Explosion.wav");
            fuse.play();
            bang.play();
            return false;}

        tileGrid[r][c].setAsDug();
        return true;
    }


    /**
     * Adds sendCount over the in-bounds neighbours only, never the tile itself; the branches
     * choose which of the eight neighbours exist so that no index leaves the array. For example,
     * (0,0) sums (0,1), (1,0) and (1,1): corners have 3 neighbours, edges 5 and interior cells 8.
     */
    public int getMineNumber(int r, int c){

        int count = 0;
        if(r == 0){
            if(c == 0){
                count = tileGrid[0][1].sendCount() +
                        tileGrid[1][0].sendCount() +
                        tileGrid[1][1].sendCount();
            }else if(c == cols-1){
                count = tileGrid[0][cols-2].sendCount() +
                        tileGrid[1][cols-2].sendCount() +
                        tileGrid[1][cols-1].sendCount();
            }else{
                count = tileGrid[0][c+1].sendCount() +
                        tileGrid[0][c-1].sendCount() +
                        tileGrid[1][c+1].sendCount() +
                        tileGrid[1][c].  sendCount() +
                        tileGrid[1][c-1].sendCount();
            }
        }else if(r == rows-1){
            if(c == 0){
                count = tileGrid[r][1].sendCount()        +
                        tileGrid[r-1][0].sendCount()      +

                        tileGrid[r-1][1].sendCount();
            }else if(c == cols-1){
                count = tileGrid[r][cols-2].sendCount()   +
                        tileGrid[r-1][cols-2].sendCount() +
                        tileGrid[r-1][cols-1].sendCount();
            }else{
                count = tileGrid[r][c+1].sendCount()         +
                        tileGrid[r][c-1].sendCount()         +

                        tileGrid[r-1][c+1].sendCount()       +
                        tileGrid[r-1][c].sendCount()         +
                        tileGrid[r-1][c-1].sendCount();
            }
        }else if(c == 0){                                               //Left Side boundary

            count =
                    tileGrid[r-1][c].sendCount()         +
                            tileGrid[r-1][c+1].sendCount()       +
                            tileGrid[r]  [c+1].sendCount()       +

                            tileGrid[r+1][c+1].sendCount()       +
                            tileGrid[r+1][c].sendCount();
        }else if(c == cols-1){                                          //Right Side boundary

            count =
                    tileGrid[r-1][c].sendCount()         +
                            tileGrid[r-1][c-1].sendCount()       +
                            tileGrid[r][c-1].sendCount()         +

                            tileGrid[r+1][c-1].sendCount()       +
                            tileGrid[r+1][c].sendCount();
        }else{                                                          //Center Rectangle
            count =
                    tileGrid[r-1][c-1].sendCount() +
                            tileGrid[r-1][c].sendCount() +
                            tileGrid[r-1][c+1].sendCount() +
                            tileGrid[r][c-1].sendCount() +
                            tileGrid[r][c+1].sendCount() +
                            tileGrid[r+1][c-1].sendCount() +
                            tileGrid[r+1][c].sendCount() +
                            tileGrid[r+1][c+1].sendCount();
        }
        return count;
    }

    // Returns the tile and its neighbours as a flat list of row, column pairs
    public ArrayList<Integer> searchZero(int r, int c){

        // The first pair is always (r,c) itself, followed by its in-bounds neighbours: 4 pairs for
        // a corner, 6 for an edge and 9 for an interior cell. The order within a case has no
        // effect on specialActionPerformed, which opens each pair on its own.
        ArrayList<Integer> res = new ArrayList<Integer>();
        if(r == 0){
            if(c == 0){
                res.add(r);res.add(c);
                res.add(r+1);res.add(c);
                res.add(r+1);res.add(c+1);
                res.add(r);res.add(c+1);
            }else if(c == cols-1){
                res.add(r);res.add(c);
                res.add(r);res.add(c-1);
                res.add(r+1);res.add(c-1);
                res.add(r+1);res.add(c);
            }else{
                res.add(r);res.add(c);
                res.add(r);res.add(c+1);

                res.add(r);res.add(c-1);
                res.add(r+1);res.add(c+1);

                res.add(r+1);res.add(c);
                res.add(r+1);res.add(c-1);

            }
        }else if(r == rows-1){
            if(c == 0){
                res.add(r);res.add(c);
                res.add(r);res.add(c+1);
                res.add(r-1);res.add(c);
                res.add(r-1);res.add(c+1);

            }else if(c == cols-1){
                res.add(r);res.add(c);
                res.add(r);res.add(c-1);
                res.add(r-1);res.add(c-1);
                res.add(r-1);res.add(c);
            }else{
                res.add(r);res.add(c);
                res.add(r);res.add(c+1);
                res.add(r);res.add(c-1);

                res.add(r-1);res.add(c+1);

                res.add(r-1);res.add(c);
                res.add(r-1);res.add(c-1);

            }
        }else if(c == 0){                                               //Left Side boundary
            res.add(r);res.add(c);
            res.add(r);res.add(c+1);
            res.add(r+1);res.add(c+1);

            res.add(r-1);res.add(c+1);
            res.add(r-1);res.add(c);
            res.add(r+1);res.add(c);
        }else if(c == cols-1){                                          //Right Side boundary
            res.add(r);res.add(c);
            res.add(r+1);res.add(c-1);
            res.add(r);res.add(c-1);

            res.add(r-1);res.add(c-1);
            res.add(r-1);res.add(c);
            res.add(r+1);res.add(c);
        }else{                                                          //Center Rectangle
            res.add(r);res.add(c);
            res.add(r);res.add(c+1);
            res.add(r);res.add(c-1);

            res.add(r-1);res.add(c+1);
            res.add(r-1);res.add(c);
            res.add(r-1);res.add(c-1);

            res.add(r+1);res.add(c+1);
            res.add(r+1);res.add(c);
            res.add(r+1);res.add(c-1);
        }

        return res;

    }

    /**
     * True when every non-mine tile has been dug; mines and flags are ignored, and the scan does
     * not stop early. A board with no safe tiles counts as won at once.
     */
    public boolean checkWin(){
        boolean status = true;
        for(Tile[] tArr:tileGrid){
            for(Tile t:tArr){
                if(!t.getMineStatus() && !t.getDugStatus()) {status = false;}
            }
        }
        return status;
    }

    public void revealAll(){
        ButtonExtension[][] grid = b.getButtonExtensionGrid();
        for(ButtonExtension[] bArr:grid){
            // The loop variable b hides the ButtonGrid field b inside this loop.
            for(ButtonExtension b:bArr){
                b.reveal();
            }
        }
    }

    public ButtonGrid getButtonGrid(){return b;}

    /**
     * Returns the array itself, so ButtonExtension can mark tiles dug through it.
     */
    public Tile[][] getTileGrid(){
        return tileGrid;
    }
}
