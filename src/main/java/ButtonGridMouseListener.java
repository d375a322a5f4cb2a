import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * Turns mouse clicks into push or flag calls on a ButtonGrid, always on the cell indexed by the
 * grid's r and c fields rather than on the component that was clicked. Left click pushes, while
 * middle or right click toggles the flag, matching ButtonExtension's own listener.
 */
class ButtonGridMouseListener implements MouseListener{
    final ButtonGrid buttonGrid;

    ButtonGridMouseListener(ButtonGrid buttonGrid) {
        this.buttonGrid = buttonGrid;
    }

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
        if(me.getButton() == MouseEvent.BUTTON1){
            buttonGrid.grid[buttonGrid.r][buttonGrid.c].push();
        }
        if(me.getButton() == MouseEvent.BUTTON2){

            buttonGrid.grid[buttonGrid.r][buttonGrid.c].flag();
        }
        else if(me.getButton() == MouseEvent.BUTTON3){

            buttonGrid.grid[buttonGrid.r][buttonGrid.c].flag();

        }
    }
}
