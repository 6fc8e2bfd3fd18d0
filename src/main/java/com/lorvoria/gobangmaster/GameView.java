/*
 * Draws an 11 by 11 gomoku board sized from the screen, takes the player's taps as moves and
 * answers each with a move from GomokuAi. The geometry is worked out in the constructor and kept
 * in static fields. board holds the stones, indexed [x][y] by column then row, and the same array
 * is handed to the AI. A tap places the player's stone and checkWinAt tests it; then the AI's
 * stone is placed and tested the same way. gameOver blocks further moves until restartGame clears
 * it.
 */
package com.lorvoria.gobangmaster;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class GameView extends View {

    /**
     * These statics are shared by every GameView instance and read ScreenSize when the class first
     * loads; the constructor then replaces their starting values.
     */
    private static int viewWidth = ScreenSize.width, viewHeight = ScreenSize.height;
    private static float margin = ((viewWidth / 10.0f) / 2), offsetX = ((viewWidth / 10.0f) / 2),
            offsetY = ((viewHeight / 10.0f) / 2),
            cellSizeByHeight = (viewHeight - margin * 2) / 10, cellSizeByWidth = (viewWidth - margin * 2) / 10,
            cellSize;
    /**
     * Holds 11 by 11 intersections, matching the 10 cells drawn per side, indexed [x][y] where x
     * is the column and y the row.
     */
    private Piece[][] board = new Piece[11][11];
    private Context context;
    private Bitmap whiteBitmap, blackBitmap;
    private boolean gameOver = false;
    private GomokuAi computerPlayer;
    private Piece computerPiece = Piece.BLACK, playerPiece = Piece.WHITE;
    private SoundManager soundManager;

    public GameView(Context context) {
        this(context, null);
    }

    public GameView(Context context, AttributeSet attr) {
        super(context, attr);
        this.context = context;

        // 整数除法
        offsetX = viewWidth / 10 / 2;
        offsetY = viewHeight / 10 / 2;
        // 根据偏移计算边框大小
        margin = offsetX < offsetY ? offsetX : offsetY;
        // 根据边框大小计算格子大小，棋盘共10格
        cellSizeByHeight = (viewHeight - margin * 2) / 10;
        cellSizeByWidth = (viewWidth - margin * 2) / 10;
        cellSize = cellSizeByHeight < cellSizeByWidth ? cellSizeByHeight : cellSizeByWidth;
        // Worked example for a 1080 by 1920 screen: offsetX 54 and offsetY 96 give margin 54, and
        // the cell sizes are 181.2 by height and 97.2 by width, so cellSize is 97.2; the offsets
        // then become 54 and 474, which centres the 972-pixel board.
        offsetX = (viewWidth - cellSize * 10) / 2;
        offsetY = (viewHeight - cellSize * 10) / 2;

        // 创建电脑玩家
        computerPlayer = new GomokuAi(board, computerPiece, playerPiece);
        // 获取音频管理
        soundManager = SoundManager.getInstance(context);

        // Runs after cellSize is known, because the stone bitmaps are scaled to it.
        resetBoard();// 重置棋盘
    }

    /**
     * 重置棋盘
     */
    public void resetBoard()
    {
        for(int i = 0; i < 11; i++)
        {
            for(int j = 0; j < 11; j++)
            {
                board[i][j] = Piece.NONE;
            }
        }

        // Bitmaps are reloaded on every reset, scaled to one cell so that a stone spans the gap
        // between neighbouring lines.
        whiteBitmap = BitmapLoader.loadBitmap(context, R.drawable.img_white, (int) cellSize, (int) cellSize);
        blackBitmap = BitmapLoader.loadBitmap(context, R.drawable.img_black, (int) cellSize, (int) cellSize);

        invalidate();// 重绘
    }

    /**
     * 检查五子连珠
     * @param x 传入在board中的索引
     * @param y 传入在board中的索引
     * @return
     * 当五子成功连珠返回true
     * 否则返回false
     */
    public boolean checkWinAt(int x, int y)
    {
        // Callers pass a cell they have just filled, so the colour read from it is the one being
        // tested.
        boolean isWin = false;
        //用于检索board的时候，提取的元素是哪个类型
        Piece acceptType = board[x][y];
        System.out.println(acceptType);
        // Each count starts at 1 for the stone at (x, y) and grows by scanning up to four cells
        // each way until the edge or a different piece; with a row of stones at x = 3 to 7 checked
        // at 5, the right scan adds 6 and 7 and the left adds 4 and 3, giving 5.
        int sumHorizontal = 1, sumVertical = 1, sumMainDiagonal = 1, sumSubDiagonal = 1;

        // 检索x方向成五
        for (int i = x + 1; i < x + 5 && i < 11; i++)//向右检索
            if (board[i][y] == acceptType)
                sumHorizontal++;
            else
                break;
        for (int i = x - 1; i > x - 5 && i >= 0; i--)//向左检索
            if (board[i][y] == acceptType)
                sumHorizontal++;
            else
                break;
        // Runs longer than five also win, since the test is five or more; returning at the first
        // direction that reaches five skips the rest.
        if (sumHorizontal >= 5)
            return true;

        // 检索y方向成五
        for (int i = y + 1; i < y + 5 && i < 11; i++)//向下检索
            if (board[x][i] == acceptType)
                sumVertical++;
            else
                break;
        for (int i = y - 1; i > y - 5 && i >= 0; i--)//向上检索
            if (board[x][i] == acceptType)
                sumVertical++;
            else
                break;
        if (sumVertical >= 5)
            return true;

        // 检索主对角线（左上右下）成五
        for (int i = x + 1, j = y + 1; i < x + 5 && i < 11 && j < 11; i++, j++)
            if (board[i][j] == acceptType)
                sumMainDiagonal++;
            else
                break;
        for (int i = x - 1, j = y - 1; i > x - 5 && i >= 0 && j >= 0; i--, j--)
            if (board[i][j] == acceptType)
                sumMainDiagonal++;
            else
                break;
        if (sumMainDiagonal >= 5)
            return true;

        // 检索副对角线（右上左下）成五
        for (int i = x + 1, j = y - 1; i < x + 5 && i < 11 && j >= 0; i++, j--)
            if (board[i][j] == acceptType)
                sumSubDiagonal++;
            else
                break;
        for (int i = x - 1, j = y + 1; i > x - 5 && i >= 0 && j < 11; i--, j++)
            if (board[i][j] == acceptType)
                sumSubDiagonal++;
            else
                break;
        if (sumSubDiagonal >= 5)
            return true;

        return isWin;
    }

    /**
     * Clears and repaints the board before lifting gameOver, so the next tap starts a fresh game
     * with the player moving first.
     */
    public void restartGame()
    {
        resetBoard();
        gameOver = false;
    }

    /**
     * 绘制棋盘格子和落下的子
     */
    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        Paint paint = new Paint();
        paint.setColor(Color.WHITE);// 设置画笔颜色

        // 画11行横线
        for (int i = 0; i < 11; i++) {
            canvas.drawLine(offsetX,
                    i *cellSize + offsetY,
                    10 * cellSize + offsetX,
                    i * cellSize + offsetY, paint);
        }

        // 画11列竖线
        for (int i = 0; i < 11; i++) {
            canvas.drawLine(i * cellSize + offsetX,
                    offsetY,
                    i * cellSize + offsetX,
                    10 * cellSize + offsetY, paint);
        }

        // 画棋子
        for (int i = 0; i < 11; i++)
        {
            for (int j = 0; j < 11; j++)
            {
                if (board[i][j] != Piece.NONE)
                {
                    if (board[i][j] == Piece.BLACK)
                    {
                        // The bitmap's top-left corner sits half a cell up and left of
                        // intersection (i, j), which centres the cell-sized stone on it; with
                        // cellSize 97.2 and offsets 54 and 474, stone (0, 0) is drawn from (5.4,
                        // 425.4).
                        canvas.drawBitmap(blackBitmap,
                                (i - 0.5f)*cellSize + offsetX,
                                (j - 0.5f)*cellSize + offsetY,
                                paint);
                    }
                    else if (board[i][j] == Piece.WHITE)
                    {
                        canvas.drawBitmap(whiteBitmap,
                                (i - 0.5f)*cellSize + offsetX,
                                (j - 0.5f)*cellSize + offsetY,
                                paint);
                    }
                }
            }
        }
    }

    /*
    * 当点击事件发生时，通过点击的坐标计算棋盘上的位置，判断是否在范围内。
    * 如果游戏已经结束，提示是否重新开始。
    * 游戏没有结束且点击的位置为空时，将棋子置为玩家的颜色，然后播放音频，
    * 之后验证是否有五子连珠，如果有提示胜利。然后轮到电脑走子，同样检查是否获胜。
    * */
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        boolean result = false;
        // Every MotionEvent that reaches this method is handled the same way, whatever its action.
        float eventX = event.getX(), eventY = event.getY();
        // Rounding snaps a touch to the nearest intersection: with cellSize 97.2 and offsetX 54,
        // eventX 300 gives (300 - 54) / 97.2 ≈ 2.53, so column 3. Touches about half a cell or
        // more outside the grid fall out of range, and the method returns false.
        int x = Math.round((eventX - offsetX)/cellSize), y = Math.round((eventY - offsetY)/cellSize);
        if ((x >= 0 && x < 11) && (y >= 0 && y < 11))
        {
            // 点击事件发生
            if (!gameOver)
            {
                // A tap on an occupied cell changes nothing, but it still triggers the repaint
                // below.
                if (board[x][y] == Piece.NONE) {
                    board[x][y] = playerPiece;
                    soundManager.playClickSound();
                    if (checkWinAt(x, y)) {
                        soundManager.playWinSound();
                        gameOver = true;
                        new AlertDialog.Builder(context).setTitle(R.string.tip).setMessage(R.string.player_win).setPositiveButton(R.string.ok, null).show();
                    }
                    // Rechecked so that the AI does not move after the player has already won.
                    if (!gameOver) {
                        Point nextMove = computerPlayer.getBestMove();
                        // getBestMove returns (-1,-1) once the player has filled the last
                        // crossing: the game ends there without a winner.
                        if (nextMove.x < 0) {
                            gameOver = true;
                        } else {
                            // The AI's stone is placed without the click sound that the player's
                            // move plays.
                            board[nextMove.x][nextMove.y] = computerPiece;
                            if (checkWinAt(nextMove.x, nextMove.y)) {
                                soundManager.playWinSound();
                                gameOver = true;
                                new AlertDialog.Builder(context).setTitle(R.string.tip).setMessage(R.string.com_win).setPositiveButton(R.string.ok, null).show();
                            }
                        }
                    }
                }
            }
            else// 如果游戏结束而点击之后提示重新开始。
            {
                // Once the game is over, every in-range tap offers a restart, and
                // RestartClickListener is given this view for the OK button.
                new AlertDialog.Builder(context).setTitle(R.string.tip).setMessage(R.string.tip_retry)
                        .setPositiveButton(R.string.ok, new RestartClickListener(this))
                        .setNegativeButton(R.string.cancel, null).show();
            }
            // Repaints after every in-range tap, whichever branch ran.
            invalidate();
            result = super.onTouchEvent(event);
        }
        return result;
    }
}
