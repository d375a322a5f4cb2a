/**
 * Holds one cell's mine flag, fixed at construction, and a dug flag that only ever becomes true;
 * sendCount turns the mine flag into 1 or 0 for Grid's neighbour sums.
 */
public class Tile{

    private boolean isMine;
    private boolean isDug = false;

    public Tile(boolean b){
        isMine=b;

    }

    public boolean getMineStatus(){
        return isMine;
    }

    public int sendCount(){
        if(isMine) return 1;
        else return 0;
    }

    public void setAsDug(){
        isDug = true;
    }

    public boolean getDugStatus(){
        return isDug;
    }
}
