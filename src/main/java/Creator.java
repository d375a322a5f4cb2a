/*
 * Entry point that reads a difficulty from standard input, then builds the matching Grid, which
 * opens the window, and starts a Stopwatch. Both are kept in static fields and reached through the
 * static getters, which ButtonExtension and Grid call for every game action and timing message.
 */
import java.util.Scanner;

public class Creator {

    private static Grid g;
    private static Stopwatch s;

    public static void main(String args[]){
        Scanner sc = new Scanner(System.in);
        System.out.println("Welcome to Minesweeper");
        System.out.println("Choose a Difficulty: Easy, Medium, Hard");
        int tag = 0;
        String input;

        // Repeats until the line matches a level in any letter case; tag makes the retry prompt
        // appear from the second attempt on.
        do{
            if(tag > 0){
                System.out.println("Please retry");
            }
            input = sc.nextLine();
            input = input.toUpperCase();
            tag++;

        }while(!input.equals("EASY") && !input.equals("MEDIUM") && !input.equals("HARD"));

        if(input.equals("EASY")){
            // Grid(6,12) gives 6 columns and 12 rows; the first argument also selects the mine
            // density.
            g = new Grid(6,12);
            s = new Stopwatch();
        }else if(input.equals("MEDIUM")){
            g = new Grid(10,20);
            s = new Stopwatch();
        }
        else if(input.equals("HARD")){
            g = new Grid(14,28);
            s = new Stopwatch();
        }

    }

    public static Grid getGrid(){
        return g;
    }

    public static Stopwatch getStopwatch(){
        return s;
    }

}
