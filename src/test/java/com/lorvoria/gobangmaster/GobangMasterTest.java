package com.lorvoria.gobangmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's jobs, each reached from its start as the app joins its parts.
 */
@RunWith(RobolectricTestRunner.class)
public class GobangMasterTest {

    static Piece[][] boardOf(GameView view) throws Exception {
        Field board = GameView.class.getDeclaredField("board");
        board.setAccessible(true);
        return (Piece[][]) board.get(view);
    }

    static int count(Piece[][] board, Piece piece) {
        int n = 0;
        for (Piece[] column : board)
            for (Piece p : column)
                if (p == piece)
                    n++;
        return n;
    }

    @Test
    public void splashOpensEmptyGameAfterThreeSeconds() throws Exception {
        StartActivity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).peekNextStartedActivity());

        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainActivity game = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(121, count(boardOf((GameView) game.findViewById(R.id.gv)), Piece.NONE));
    }
}
