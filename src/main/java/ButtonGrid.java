/*
 * Builds and shows a JFrame whose GridLayout holds height by width ButtonExtension panels, each
 * labelled "(column,row)" and stored as grid[row][column]. The window becomes visible inside the
 * constructor, and closing it exits the program.
 */
import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.JFrame;

public class ButtonGrid {

    JFrame frame = new JFrame();
    ButtonExtension[][] grid;
    /**
     * Loop counters kept as fields; once the constructor returns they hold height and width.
     */
    int r,c;

    public ButtonGrid(int height,int width){

        frame.setLayout(new GridLayout(height,width));
        grid = new ButtonExtension[height][width];

        for(r = 0; r < height; r++)
            for(c = 0; c < width; c++) {
                grid[r][c] = new ButtonExtension("(" + c + "," + r + ")", r, c);
                grid[r][c].setBackground(Color.gray);
                grid[r][c].setOpaque(true);
                frame.add(grid[r][c]);
            }
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.pack();
        frame.setVisible(true);
    }

    public ButtonExtension[][] getButtonExtensionGrid(){
        return grid;
    }


}
