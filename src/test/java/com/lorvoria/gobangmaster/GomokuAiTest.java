package com.lorvoria.gobangmaster;

import static org.junit.Assert.assertEquals;

import android.graphics.Point;

import java.util.Arrays;

import org.junit.Test;

/**
 * The computer's choices, with black (the computer) to move.
 */
public class GomokuAiTest {

    /**
     * Indexed as board[p[0]][p[1]]; a point listed for both sides ends up white.
     */
    static Piece[][] board(int[][] black, int[][] white) {
        Piece[][] board = new Piece[11][11];
        for (Piece[] row : board)
            Arrays.fill(row, Piece.NONE);
        for (int[] p : black)
            board[p[0]][p[1]] = Piece.BLACK;
        for (int[] p : white)
            board[p[0]][p[1]] = Piece.WHITE;
        return board;
    }

    static Point answer(Piece[][] board) {
        return new GomokuAi(board, Piece.BLACK, Piece.WHITE).getBestMove();
    }

    @Test
    public void blocksFourAndCompletesOwnFiveFirst() {
        // White's four, closed by black on one side, is blocked at its open end.
        Point block = answer(board(new int[][]{{5, 2}}, new int[][]{{5, 3}, {5, 4}, {5, 5}, {5, 6}}));
        // Black at (5, 2) closes the other end, so (5, 7) is the only block.
        assertEquals(new Point(5, 7), block);

        // With fours on both sides, black completes its own five instead of blocking.
        Point win = answer(board(new int[][]{{2, 2}, {2, 3}, {2, 4}, {2, 5}, {8, 1}},
                new int[][]{{2, 1}, {8, 2}, {8, 3}, {8, 4}, {8, 5}}));
        // White at (2, 1) closes black's four, leaving (2, 6) as its only fifth.
        assertEquals(new Point(2, 6), win);
    }

    @Test
    public void columnShapeGetsTransposedAnswerOfRowShape() {
        int[][] black = {{2, 7}, {3, 7}, {6, 7}, {7, 7}}, white = {{4, 6}, {6, 5}, {8, 7}};
        int[][] blackT = new int[4][], whiteT = new int[3][];
        for (int i = 0; i < black.length; i++)
            blackT[i] = new int[]{black[i][1], black[i][0]};
        for (int i = 0; i < white.length; i++)
            whiteT[i] = new int[]{white[i][1], white[i][0]};

        Point inColumn = answer(board(black, white)), inRow = answer(board(blackT, whiteT));
        // Swapping both coordinates turns the row shape into the column shape, so the answer must
        // swap too.
        assertEquals(new Point(inRow.y, inRow.x), inColumn);
    }

    @Test
    public void answersOnTheLastEmptyPoint() {
        // A full board with no five for either side, but for one empty point that scores 0.
        Piece[][] board = new Piece[11][11];
        for (int row = 0; row < 11; row++)
            for (int col = 0; col < 11; col++)
                board[row][col] = (col / 2 + row) % 2 == 0 ? Piece.BLACK : Piece.WHITE;
        // The only empty point, so the only legal answer whatever it scores.
        board[5][5] = Piece.NONE;
        assertEquals(new Point(5, 5), answer(board));
    }
}
