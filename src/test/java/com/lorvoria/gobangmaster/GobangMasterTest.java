/*
 * Drives the app through Robolectric as a user would, by starting the splash, dispatching taps to
 * the activity, choosing menu items and pressing back, then checks results in the GameView's board
 * array and the SoundManager's pool, both read by reflection. Each test calls open first, since it
 * sets game, board and sounds, which tap, winAsPlayer and the asserts use. Because board is the
 * view's own array, tests that write into it set up a position that the next tap then plays on.
 */
package com.lorvoria.gobangmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's jobs, each reached from its start as the app joins its parts.
 */
@RunWith(RobolectricTestRunner.class)
public class GobangMasterTest {

    private MainActivity game;
    private Piece[][] board;
    private ShadowSoundPool sounds;

    /**
     * Reads a declared field even when it is private; a null target reads a static field, as done
     * here for soundPool, cellSize, offsetX and offsetY.
     */
    static Object field(Class<?> type, Object target, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    /**
     * Compares by reference, so a count of 121 NONE means every crossing of the 11 by 11 board is
     * empty.
     */
    static int count(Piece[][] board, Piece piece) {
        int n = 0;
        for (Piece[] column : board)
            for (Piece p : column)
                if (p == piece)
                    n++;
        return n;
    }

    private void open(Intent intent) throws Exception {
        // setup() takes the activity through create, start and resume, so the view with id gv
        // exists before its board is read.
        game = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        board = (Piece[][]) field(GameView.class, game.findViewById(R.id.gv), "board");
        // SoundManager keeps one SoundPool for the whole process, with what earlier tests played.
        sounds = shadowOf((SoundPool) field(SoundManager.class, null, "soundPool"));
        // Clearing here means wasResourcePlayed sees only the sounds played by the current test.
        sounds.clearPlayed();
    }

    /** Touches the crossing of column x and row y, as a finger does, through the activity. */
    private void tap(int x, int y) throws Exception {
        // A crossing sits at offset plus index times cell size; for example, column 5 lies at
        // offsetX + 5 * cellSize.
        float cell = (Float) field(GameView.class, null, "cellSize");
        float px = (Float) field(GameView.class, null, "offsetX") + x * cell;
        float py = (Float) field(GameView.class, null, "offsetY") + y * cell;
        // A down followed by an up at the same point makes one complete tap.
        game.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, px, py, 0));
        game.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, px, py, 0));
    }

    /** Puts the fifth white beside four in a row. */
    private void winAsPlayer() throws Exception {
        // With whites on columns 1 to 4 of row 3, the tap on column 5 makes five in a row.
        for (int x = 1; x <= 4; x++)
            board[x][3] = Piece.WHITE;
        tap(5, 3);
    }

    /**
     * Returns the dialog so that callers can press its buttons.
     */
    private AlertDialog assertDialog(int message) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(game.getString(message), shadowOf(dialog).getMessage().toString());
        return dialog;
    }

    @Test
    public void splashOpensEmptyGameAfterThreeSeconds() throws Exception {
        StartActivity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Together with the next 100 ms, this brackets the three-second delay: nothing has started
        // at 2900 ms, and the game has started by 3000 ms.
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).peekNextStartedActivity());

        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        open(next);
        assertEquals(121, count(board, Piece.NONE));
    }

    @Test
    public void tapPlacesWhiteAndComputerAnswersOnlyOnEmptyCrossings() throws Exception {
        open(null);
        tap(5, 3);
        assertEquals(Piece.WHITE, board[5][3]);
        assertTrue(sounds.wasResourcePlayed(R.raw.sound_click));
        assertEquals(1, count(board, Piece.BLACK));

        // The first tap lands on an occupied crossing; the second, at row 12, lies past the last
        // index, 10. Neither one adds a piece.
        tap(5, 3);
        tap(5, 12);
        assertEquals(1, count(board, Piece.WHITE));
        assertEquals(1, count(board, Piece.BLACK));
    }

    @Test
    public void fillingTheLastCrossingWithoutFiveEndsTheGame() throws Exception {
        open(null);
        // Runs of two at most in every direction, and the last crossing left empty.
        for (int x = 0; x < 11; x++)
            for (int y = 0; y < 11; y++)
                board[x][y] = (x / 2 + y) % 2 == 0 ? Piece.BLACK : Piece.WHITE;
        // In row 0, columns 0 and 1 are black and columns 2 and 3 are white. The only empty
        // crossing is the one the tap fills, which leaves the computer no move.
        board[10][10] = Piece.NONE;
        tap(10, 10);
        assertEquals(Piece.WHITE, board[10][10]);
        assertEquals(0, count(board, Piece.NONE));

        // Once the game is over, any tap asks whether to play again.
        tap(0, 0);
        assertDialog(R.string.tip_retry);
    }

    @Test
    public void fifthWhiteWinsWithoutAnswer() throws Exception {
        open(null);
        winAsPlayer();
        assertTrue(sounds.wasResourcePlayed(R.raw.sound_win));
        assertDialog(R.string.player_win);
        // No black piece appears because the win ends the game before the computer can answer.
        assertEquals(0, count(board, Piece.BLACK));
    }

    @Test
    public void computerCompletesItsFiveAndWins() throws Exception {
        open(null);
        for (int x = 1; x <= 4; x++)
            board[x][7] = Piece.BLACK;
        // The tap is far from row 7, so the computer can finish its own four there instead of
        // blocking.
        tap(9, 1);
        assertEquals(5, count(board, Piece.BLACK));
        assertTrue(sounds.wasResourcePlayed(R.raw.sound_win));
        assertDialog(R.string.com_win);
    }

    @Test
    public void tapAfterGameAsksToPlayAgain() throws Exception {
        open(null);
        winAsPlayer();

        tap(0, 0);
        // The negative button keeps the finished board, and idle runs the work posted by the
        // click.
        assertDialog(R.string.tip_retry).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, count(board, Piece.WHITE));

        tap(0, 0);
        // The positive button clears the board, and the new game then accepts a tap and answers
        // it.
        assertDialog(R.string.tip_retry).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(121, count(board, Piece.NONE));

        tap(5, 5);
        assertEquals(Piece.WHITE, board[5][5]);
        assertEquals(1, count(board, Piece.BLACK));
    }

    @Test
    public void menuRestartsAndExits() throws Exception {
        open(null);
        tap(5, 5);
        Menu menu = new RoboMenu(game);
        assertTrue(game.onCreateOptionsMenu(menu));
        assertEquals(game.getString(R.string.retry), menu.getItem(0).getTitle());
        assertEquals(game.getString(R.string.exit), menu.getItem(1).getTitle());

        // Retry empties the board but leaves the activity open.
        game.onOptionsItemSelected(menu.getItem(0));
        assertEquals(121, count(board, Piece.NONE));
        assertFalse(game.isFinishing());

        game.onOptionsItemSelected(menu.getItem(1));
        assertTrue(game.isFinishing());
    }

    @Test
    public void secondBackWithinTwoSecondsExits() throws Exception {
        open(null);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // No time passes between the two presses, so the second one falls inside the exit window
        // that the first one opened.
        game.dispatchKeyEvent(back);
        assertEquals(game.getString(R.string.hint_exit_click), ShadowToast.getTextOfLatestToast());
        assertFalse(game.isFinishing());

        game.dispatchKeyEvent(back);
        assertTrue(game.isFinishing());
    }
}
