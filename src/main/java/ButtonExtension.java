/*
 * Wraps one JButton in a panel as a single minesweeper cell that knows its row and column, turns
 * mouse clicks into digs or flag toggles, and repaints itself from the game state. Every game
 * query goes through the static Creator.getGrid(), so a Grid must be assigned there before any
 * click arrives. A left click calls push, which asks Grid.dig and then either shows the neighbour
 * count or, for a zero, opens the adjacent cells through setZero on their own ButtonExtension
 * objects. reveal is driven from Grid.revealAll after a mine, and flag only changes this button's
 * look.
 */
import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JPanel;

class ButtonExtension extends JPanel{

    private JButton button;
    private int row, col;
    /**
     * Background for opened safe cells, used by both push and setZeroHelper.
     */
    private Color peach = new Color(255,218,185);
    /**
     * Display-only toggle: dig and checkWin never read it, so it does not stop a left click from
     * digging.
     */
    private boolean isFlagged = false;

    /**
     * r and c must be valid row and column indices of the Grid's tile array, since push and reveal
     * index it with them.
     */
    public ButtonExtension(String label,final int r,final int c){

        button = new JButton(label);
        row = r;
        col = c;

        button.addMouseListener(new MouseListener(){
            @Override
            public void mousePressed(MouseEvent me){}
            @Override
            public void mouseReleased(MouseEvent me){}
            @Override
            public void mouseEntered(MouseEvent me){}
            @Override
            public void mouseExited(MouseEvent me){}
            @Override
            public void mouseClicked(MouseEvent me){
                if(me.getButton() == MouseEvent.BUTTON1){push();}
                // Middle and right clicks both toggle the flag; getButton reports one button per
                // event, so at most one branch runs.
                if(me.getButton() == MouseEvent.BUTTON2){flag();}
                if(me.getButton() == MouseEvent.BUTTON3){flag();}
            }
        });
        add(button);
    }

    /**
     * Nothing more happens when dig reports a mine or a game already over, because dig ends it. A
     * zero count also opens the surrounding tiles. Both paths check for a win afterwards.
     */
    public void push(){
        if(Creator.getGrid().dig(row,col)){
            // A count of zero means no neighbour is a mine, so every adjacent cell can be opened
            // without risk.
            if(Creator.getGrid().getMineNumber(row,col) == 0){
                specialActionPerformed(row,col);
                if(Creator.getGrid().checkWin()){
                    System.out.println("You Win! It took: "+Math.round(Creator.getStopwatch().elapsedTime())+" seconds");
                }
            }else{
                button.setText(Creator.getGrid().getMineNumber(row,col)+"");
                button.setForeground(Color.BLUE);
                button.setBackground(peach);
                button.setOpaque(true);
                Creator.getGrid().getTileGrid()[row][col].setAsDug();

                if(Creator.getGrid().checkWin()){
                    System.out.println("You Win! It took: "+Math.round(Creator.getStopwatch().elapsedTime())+" seconds");
                }
            }
        }
    }

    /**
     * Shows the true state of this cell whether or not it was dug: mines as a red "Mine" label,
     * others as their neighbour count in red on black.
     */
    public void reveal(){
        if(Creator.getGrid().getTileGrid()[row][col].getMineStatus()){
            button.setText("Mine");
            button.setForeground(Color.RED);
            button.setBackground(Color.RED);
            button.setOpaque(true);
        }else{
            button.setText(Creator.getGrid().getMineNumber(row,col)+"");
            button.setForeground(Color.RED);
            button.setBackground(Color.black);
            button.setOpaque(true);
        }
    }

    /**
     * Reads searchZero's flat list two entries at a time; for corner (0,0) the list is
     * 0,0,1,0,1,1,0,1, so i runs 0,2,4,6 and opens (0,0),(1,0),(1,1),(0,1). Only this one ring is
     * opened; a neighbour that also has a zero count is not expanded further.
     */
    public void specialActionPerformed(int r, int c){

        ArrayList<Integer> arr = Creator.getGrid().searchZero(r,c);
        for(int i = 0;i<arr.size()-1;i = i+2){
            int rInput = arr.get(i);
            int cInput = arr.get(i+1);
            if(r != -1 && c != -1){
                setZero(rInput,cInput);
            }
        }
    }

    /**
     * Looks up the target cell's own ButtonExtension so that cell's button is repainted rather
     * than this one.
     */
    public void setZero(int r,int c){

        ButtonGrid bg = Creator.getGrid().getButtonGrid();
        ButtonExtension[][] arr = bg.getButtonExtensionGrid();
        arr[r][c].setZeroHelper(r,c);
    }

    public void setZeroHelper(int r,int c){

        // row and col here belong to the receiving object, which setZero fetched from arr[r][c],
        // so they equal r and c; marking the tile dug lets checkWin count it.
        button.setText(Creator.getGrid().getMineNumber(row,col)+"");
        Creator.getGrid().getTileGrid()[r][c].setAsDug();
        button.setForeground(Color.BLUE);
        button.setBackground(peach);
        button.setOpaque(true);
    }

    public void flag(){
        if(!isFlagged){
            isFlagged = true;
            button.setText("Flagged");
            button.setBackground(Color.orange);
            button.setOpaque(true);
        }else{
            isFlagged = false;
            // Restores the "(col,row)" label that ButtonGrid gave the button at creation.
            button.setText("("+col+","+row+")");
            button.setBackground(Color.gray);
            button.setOpaque(true);
        }
    }
}
