/*
 * Drives the whole Minesweeper program through Creator.main, with a scripted System.in that picks
 * the level and a captured System.out and System.err that are checked after play. Each test starts
 * a fresh game, often replaces every tile in the live grid with a known layout through lay, then
 * sends real mouse events to the board's buttons on the Swing event thread. Assertions read button
 * labels, tile dug flags and printed messages, and also call getMineNumber, searchZero and
 * checkWin directly on the grid.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Plays the game as it starts from Creator.main: levels typed on a scripted console, mines laid
 * in the real grid and clicks sent to the real buttons.
 */
public class GameTest {

    // A corner, an edge and the inside of the Easy board, each branch of getMineNumber and searchZero.
    private static final int[][] PLACES = {{0,0},{0,5},{11,0},{11,5},{0,2},{11,2},{4,0},{4,5},{4,2}};

    /**
     * The original streams are kept so restore can put them back after each test, whatever the
     * test swapped in.
     */
    private final PrintStream out = System.out, err = System.err;
    private final InputStream in = System.in;
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private final ByteArrayOutputStream errors = new ByteArrayOutputStream();

    @Before
    public void capture(){
        // Autoflush is on, so text the game prints is already in the buffer when a test asserts on
        // it.
        System.setOut(new PrintStream(printed, true));
        System.setErr(new PrintStream(errors, true));
    }

    @After
    public void restore(){
        System.setOut(out);
        System.setErr(err);
        System.setIn(in);
    }

    private static void start(String lines){
        // The level lines must be in place before main runs, since main reads its level choice
        // from System.in.
        System.setIn(new ByteArrayInputStream(lines.getBytes()));
        Creator.main(new String[0]);
    }

    // Clears the board, then lays mines at the given row, column pairs.
    private static Tile[][] lay(int... mines){
        // Every tile is replaced, so no random mine and no dug state from the started game
        // remains.
        Tile[][] tiles = Creator.getGrid().getTileGrid();
        for(int r = 0; r < tiles.length; r++)
            for(int c = 0; c < tiles[r].length; c++)
                tiles[r][c] = new Tile(false);
        // Arguments are read in pairs, so lay(0,0, 2,2) lays two mines, and an odd count would
        // throw ArrayIndexOutOfBoundsException.
        for(int i = 0; i < mines.length; i += 2)
            tiles[mines[i]][mines[i+1]] = new Tile(true);
        return tiles;
    }

    private static JButton button(int r, int c){
        // Each ButtonExtension holds its JButton as child component 0.
        return (JButton) Creator.getGrid().getButtonGrid().getButtonExtensionGrid()[r][c].getComponent(0);
    }

    private static void click(int r, int c, int which) throws Exception{
        JButton b = button(r, c);
        // invokeAndWait runs the dispatch on the event thread and blocks until the listeners
        // return, so the checks that follow see the result; the event is a single click at (5,5)
        // with the given mouse button.
        SwingUtilities.invokeAndWait(() -> b.dispatchEvent(
                new MouseEvent(b, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false, which)));
    }

    /**
     * Counts the tile itself as near, at a distance of 0.
     */
    private static boolean near(int[] p, int r, int c){
        return Math.abs(p[0] - r) <= 1 && Math.abs(p[1] - c) <= 1;
    }

    @Test
    public void eachLevelOpensItsBoardAfterRetries(){
        String[] levels = {"banana\neasy\n", "Medium\n", "hArD\n"};
        int[][] sizes = {{6, 12}, {10, 20}, {14, 28}};
        String[] lastRowLabels = {"(4,11)", "(8,19)", "(12,27)"};
        for(int i = 0; i < levels.length; i++){
            start(levels[i]);
            int cols = sizes[i][0], rows = sizes[i][1];
            Tile[][] tiles = Creator.getGrid().getTileGrid();
            ButtonExtension[][] buttons = Creator.getGrid().getButtonGrid().getButtonExtensionGrid();
            assertEquals(rows, tiles.length);
            assertEquals(cols, tiles[0].length);
            assertNotNull(tiles[rows-1][cols-1]);
            assertEquals(rows, buttons.length);
            assertEquals(cols, buttons[0].length);
            // Labels read column first: on Easy the button at row 11, column 4 reads (4,11).
            assertEquals(lastRowLabels[i], button(rows-1, cols-2).getText());
        }
        assertTrue(printed.toString().startsWith("Welcome to Minesweeper"));
        // Two pieces means one retry prompt, for "banana"; "Medium" and "hArD" are accepted as
        // typed.
        assertEquals(2, printed.toString().split("Please retry").length);
    }

    @Test
    public void diggingBesideMinesShowsTheirCount() throws Exception{
        start("easy\n");
        // All three mines touch (1,1), so it shows 3, while (1,0) stays undug with its coordinate
        // label.
        Tile[][] tiles = lay(0,0, 2,2, 2,0);
        click(1, 1, MouseEvent.BUTTON1);
        assertEquals("3", button(1, 1).getText());
        assertTrue(tiles[1][1].getDugStatus());
        assertEquals("(0,1)", button(1, 0).getText());
    }

    @Test
    public void diggingAZeroOpensItsRingOnly() throws Exception{
        start("easy\n");
        // (1,1) has no mine around it, so its 3 by 3 ring opens; (2,2) touches the mine and shows
        // 1, and (0,3) stays closed.
        Tile[][] tiles = lay(3,3);
        click(1, 1, MouseEvent.BUTTON1);
        for(int r = 0; r <= 2; r++)
            for(int c = 0; c <= 2; c++)
                assertTrue(tiles[r][c].getDugStatus());
        assertEquals("0", button(0, 0).getText());
        assertEquals("1", button(2, 2).getText());
        assertEquals("(3,0)", button(0, 3).getText());
        assertFalse(tiles[0][3].getDugStatus());
    }

    @Test
    public void diggingAMineRevealsTheBoardAndPlaysTheSounds() throws Exception{
        start("easy\n");
        Tile[][] tiles = lay(5,5);
        click(5, 5, MouseEvent.BUTTON1);
        // (?s) lets the dot cross the newlines around the message.
        assertTrue(printed.toString().matches("(?s).*You exploded - GAME OVER in \\d+ seconds.*"));
        assertEquals("Mine", button(5, 5).getText());
        assertEquals("1", button(4, 4).getText());
        assertEquals("0", button(0, 0).getText());
        assertFalse(tiles[5][5].getDugStatus());
        // EasySound prints to System.err when a sound cannot load, so empty output means no load
        // failed.
        assertEquals("", errors.toString());
        // The game is over: neither a safe tile nor the mine digs again.
        click(0, 0, MouseEvent.BUTTON1);
        click(5, 5, MouseEvent.BUTTON1);
        assertFalse(tiles[0][0].getDugStatus());
        // Two pieces means the message appeared once, so the later clicks set off nothing.
        assertEquals(2, printed.toString().split("You exploded").length);
    }

    @Test
    public void diggingTheLastSafeTileWins() throws Exception{
        start("easy\n");
        // The last tile is first beside the mine, then with no mine around it.
        int[][] lastTiles = {{0,1},{11,5}};
        for(int[] last : lastTiles){
            Tile[][] tiles = lay(0,0);
            for(Tile[] row : tiles)
                for(Tile t : row)
                    if(!t.getMineStatus()) t.setAsDug();
            // The loop dug this tile too, so a fresh undug tile is put back before it is clicked.
            tiles[last[0]][last[1]] = new Tile(false);
            click(last[0], last[1], MouseEvent.BUTTON1);
        }
        // Once won, neither a dug tile nor the mine digs again.
        click(11, 5, MouseEvent.BUTTON1);
        click(0, 0, MouseEvent.BUTTON1);
        assertFalse(printed.toString().contains("You exploded"));
        // Three pieces means exactly two win messages, one for each round, and none from the last
        // two clicks.
        assertEquals(3, printed.toString().split("You Win! It took: \\d+ seconds").length);
    }

    @Test
    public void rightAndMiddleClicksToggleTheFlag() throws Exception{
        start("easy\n");
        // Button 3 flags the tile and button 2 toggles the flag back off and on.
        click(2, 3, MouseEvent.BUTTON3);
        assertEquals("Flagged", button(2, 3).getText());
        click(2, 3, MouseEvent.BUTTON2);
        assertEquals("(3,2)", button(2, 3).getText());
        click(2, 3, MouseEvent.BUTTON2);
        assertEquals("Flagged", button(2, 3).getText());
    }

    @Test
    public void minesAreCountedAroundATileButNotOnIt(){
        start("easy\n");
        for(int[] p : PLACES)
            for(int r = 0; r < 12; r++)
                for(int c = 0; c < 6; c++){
                    lay(r,c);
                    // Example for (0,0): a mine at (1,1) gives 1, while a mine at (0,0) itself or
                    // at (2,2) gives 0.
                    int expected = near(p, r, c) && (r != p[0] || c != p[1]) ? 1 : 0;
                    assertEquals(expected, Creator.getGrid().getMineNumber(p[0], p[1]));
                }
    }

    @Test
    public void searchZeroListsATileAndItsRingOnce(){
        start("easy\n");
        for(int[] p : PLACES){
            ArrayList<Integer> list = Creator.getGrid().searchZero(p[0], p[1]);
            Set<List<Integer>> pairs = new HashSet<>();
            for(int i = 0; i < list.size(); i += 2)
                pairs.add(Arrays.asList(list.get(i), list.get(i+1)));
            // A list twice as long as its set of distinct pairs has no pair repeated.
            assertEquals(list.size(), 2 * pairs.size());
            for(int r = 0; r < 12; r++)
                for(int c = 0; c < 6; c++)
                    assertEquals(near(p, r, c), pairs.contains(Arrays.asList(r, c)));
        }
    }

    @Test
    public void winNeedsEverySafeTileDugButNoMine(){
        start("easy\n");
        Tile[][] tiles = lay(0,0);
        for(int r = 0; r < 12; r++)
            for(int c = 1; c < 6; c++)
                tiles[r][c].setAsDug();
        // Column 0 below the mine is still undug, so there is no win yet; once it is dug the game
        // is won with the mine itself never dug.
        assertFalse(Creator.getGrid().checkWin());
        for(int r = 1; r < 12; r++)
            tiles[r][0].setAsDug();
        assertTrue(Creator.getGrid().checkWin());
    }
}
