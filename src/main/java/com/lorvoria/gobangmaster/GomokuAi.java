/*
 * Picks the next move for the computer on an 11 by 11 gomoku board by scoring every empty cell
 * twice, once as if the AI played there and once as if its opponent did. getBestMove runs
 * computeBestMove, which clears the score tables and then calls scorePoint for each empty cell.
 * scorePoint calls the four directional scorers in order; each returns a run length and writes an
 * open or blocked state into its own slot of the shared lineStatuses array. scorePoint then maps
 * those four pairs onto a fixed ladder of scores from 0 to 100. The highest attack and defence
 * scores, with random tie breaks, decide whether the returned cell extends the AI's line or blocks
 * the player's. The board array is read on each search but never written.
 */
package com.lorvoria.gobangmaster;

import android.graphics.Point;

import java.util.Random;

public class GomokuAi {
    /**
     * Score of each cell for aiPiece, indexed [row][col]; rebuilt on every search and left at 0
     * for occupied cells, which are never rescored.
     */
    private int[][] aiScores;
    /**
     * Shared with the caller and indexed [row][col]; Piece.NONE marks an empty cell, and every
     * scan treats any other value that is not the scored piece as a block.
     */
    private Piece[][] board;
    /**
     * aiPiece is the side the search plays for, playerPiece the side whose best cells it weighs
     * for blocking.
     */
    private Piece aiPiece, playerPiece;


    /**
     * Same table for playerPiece; its best cell is the one computeBestMove plays when blocking.
     */
    private int[][] playerScores;
    /**
     * Scratch output of the directional scorers: slot 0 is horizontal, 1 vertical, 2 the diagonal
     * through (row+1, col+1), 3 the one through (row+1, col-1). Each scorer writes only its own
     * slot and scorePoint reads all four right after calling them, so the states hold only for the
     * cell and piece last scored.
     */
    private LifeState[] lineStatuses;

    /**
     * The board array is kept by reference, not copied, so later moves on it show up in the next
     * search. aiPlayer's scores are stored in aiScores and player's in playerScores.
     */
    public GomokuAi(Piece[][] board, Piece aiPlayer, Piece player) {
        // Every loop and edge test below uses 11 as the size, so the board must have at least 11
        // rows of at least 11 cells or indexing throws.
        this.aiScores = new int[11][11];
        this.playerScores = new int[11][11];
        // Holds nulls until reset(), which computeBestMove always calls before any scoring.
        this.lineStatuses = new LifeState[4];
        this.board = board;
        this.playerPiece = player;
        this.aiPiece = aiPlayer;

    }

    //    lineStatuses 的下标表示方向
    private int scoreHorizontal(int row, int col, Piece player) {
        // count starts at 1 for (row, col) itself, which computeBestMove only passes when empty,
        // and grows by adjacent player stones to the right, then the left. lineStatuses[0] ends
        // ALIVE when both neighbours of that solid run are empty, DIED when one side or the far
        // end of a gap-joined run is blocked by the edge or another piece, and HALFALIVE when
        // stones past an empty neighbour were counted and the cell after them is empty. A run
        // closed at both ends, or a gap-joined run of five or more, returns 0.
        int result = 0;
        int rightEnd = col + 1;
        int count = 1;
        // Scans at most four cells; four player stones here make five with (row, col) and return
        // at once, leaving lineStatuses[0] unchanged, which scorePoint never reads because it
        // returns 100 for five before checking any status.
        for (int right = col + 1; right < col + 5; ++right) {
            if (right >= 11) {
                this.lineStatuses[0] = LifeState.DIED;
                break;
            }

            if (this.board[row][right] != player) {
                // The first cell that is not player sets the first state: empty gives ALIVE and
                // rightEnd keeps its column for the gap scan, another piece gives DIED, as does
                // leaving the board.
                this.lineStatuses[0] = this.board[row][right] == Piece.NONE ? LifeState.ALIVE : LifeState.DIED;
                rightEnd = right;
                break;
            }

            if (++count >= 5) {
                return count;
            }
        }
        int left = col - 1;
        while (true) {
            if (left > col - 5) {
                if (left < 0) {
                    // Left edge reached: if the right side was already DIED the run is closed at
                    // both ends and result stays 0, otherwise count returns with DIED.
                    if (this.lineStatuses[0] == LifeState.DIED && count < 5) {
                        break;
                    }
                    this.lineStatuses[0] = LifeState.DIED;
                    result = count;
                    break;
                }

                if (this.board[row][left] == player) {
                    ++count;
                    if (count >= 5) {
                        result = count;
                        break;
                    }

                    --left;
                    continue;
                }

                // Right side blocked: another piece here returns 0 as a run closed at both ends,
                // while an empty cell skips the break and returns count with DIED at the exit
                // below.
                if (this.lineStatuses[0] == LifeState.DIED) {
                    if (count < 5 && this.board[row][left] != Piece.NONE) {
                        break;
                    }
                } else {
                    // Right side open: another piece on the left returns count with DIED, and an
                    // empty left cell means both ends are open, so the gap scans run.
                    this.lineStatuses[0] = this.board[row][left] == Piece.NONE ? LifeState.ALIVE : LifeState.DIED;
                    if (this.lineStatuses[0] == LifeState.ALIVE) {
                        // 越过右侧空位继续统计
                        int rightScan = rightEnd + 1;
                        int rightCount = count;
                        boolean rightOpen;
                        while (true) {
                            if (rightScan >= rightEnd + 5) {
                                rightOpen = false;
                                break;
                            }
                            if (rightScan >= 11) {
                                rightOpen = false;
                                break;
                            }
                            if (this.board[row][rightScan] == player) {
                                ++rightScan;
                                ++rightCount;
                                continue;
                            }
                            rightOpen = this.board[row][rightScan] == Piece.NONE;
                            break;
                        }
                        // 越过左侧空位继续统计
                        int leftScan = left - 1;
                        int leftCount = count;
                        boolean leftOpen;
                        while (true) {
                            if (leftScan <= left - 5) {
                                leftOpen = false;
                                break;
                            }
                            if (leftScan < 0) {
                                leftOpen = false;
                                break;
                            }
                            if (this.board[row][leftScan] != player) {
                                leftOpen = this.board[row][leftScan] == Piece.NONE;
                                break;
                            }
                            --leftScan;
                            ++leftCount;
                        }

                        // No stones beyond either gap: the solid run returns with both ends open
                        // and status ALIVE.
                        if (rightCount == count && leftCount == count) {
                            result = count;
                            break;
                        }

                        // Equal reach counts one side's extension, not both: stones at col-2 and
                        // col+2 with col-3, col-1, col+1 and col+3 empty give 2 and HALFALIVE; a
                        // closed far end on either side gives DIED.
                        if (rightCount == leftCount) {
                            this.lineStatuses[0] = rightOpen && leftOpen ? LifeState.HALFALIVE : LifeState.DIED;
                            result = rightCount;
                            break;
                        }

                        int longest;
                        if (rightCount > leftCount) {
                            longest = rightCount;
                        } else {
                            longest = leftCount;
                        }

                        // The longer extension wins and its own far end decides HALFALIVE or DIED:
                        // stones at col-1 and col+2, with col-3, col-2, col+1 and col+3 empty,
                        // give leftCount 2 and rightCount 3, so 3 with HALFALIVE. A longer side of
                        // five or more skips this block and returns 0 with the status still ALIVE.
                        if (longest < 5) {
                            if (rightCount > leftCount) {
                                this.lineStatuses[0] = rightOpen ? LifeState.HALFALIVE : LifeState.DIED;
                                result = longest;
                                break;
                            }
                            this.lineStatuses[0] = leftOpen ? LifeState.HALFALIVE : LifeState.DIED;
                            result = longest;
                        }
                        break;
                    }
                }
            }
            result = count;
            break;
        }
        return result;
    }

    /**
     * Clears scores left from the previous search and sets every direction status to DIED before
     * the board is rescored.
     */
    private void reset() {
        for (int row = 0; row < 11; ++row) {
            for (int col = 0; col < 11; ++col) {
                this.aiScores[row][col] = 0;
                this.playerScores[row][col] = 0;
            }
        }

        for (int i = 0; i < this.lineStatuses.length; ++i) {
            this.lineStatuses[i] = LifeState.DIED;
        }
    }

    /**
     * Same method as scoreHorizontal but down a column, with state in lineStatuses[1].
     */
    private int scoreVertical(int row, int col, Piece player) {
        int result = 0;
        int downEnd = row + 1;
        int count = 1;

        // Moves toward higher row indices first; as in the horizontal scan, four matching stones
        // return 5 at once and leave lineStatuses[1] unchanged.
        for (int down = row + 1; down < row + 5; ++down) {
            if (down >= 11) {
                this.lineStatuses[1] = LifeState.DIED;
                break;
            }
            if (this.board[down][col] != player) {
                this.lineStatuses[1] = this.board[down][col] == Piece.NONE ? LifeState.ALIVE : LifeState.DIED;
                downEnd = down;
                break;
            }
            if (++count >= 5) {
                return count;
            }
        }

        int up = row - 1;
        while (true) {
            if (up > row - 5) {
                if (up >= 0) {
                    if (this.board[up][col] == player) {
                        ++count;
                        if (count >= 5) {
                            result = count;
                            break;
                        }
                        --up;
                        continue;
                    }
                    // Lower side already blocked: another piece above returns 0 because both ends
                    // are closed, while an empty cell above returns count with DIED.
                    if (this.lineStatuses[1] == LifeState.DIED) {
                        if (this.board[up][col] != Piece.NONE && count < 5) {
                            break;
                        }
                        result = count;
                        break;
                    }
                    this.lineStatuses[1] = this.board[up][col] == Piece.NONE ? LifeState.ALIVE : LifeState.DIED;
                    if (this.lineStatuses[1] == LifeState.ALIVE) {
                        // 越过下方空位继续统计
                        int downScan = downEnd + 1;
                        int downCount = count;
                        boolean downOpen;
                        while (true) {
                            if (downScan >= downEnd + 5) {
                                downOpen = false;
                                break;
                            }
                            if (downScan >= 11) {
                                downOpen = false;
                                break;
                            }
                            if (this.board[downScan][col] == player) {
                                ++downCount;
                                ++downScan;
                                continue;
                            }
                            downOpen = this.board[downScan][col] == Piece.NONE;
                            break;
                        }

                        // 越过上方空位继续统计
                        int upScan = up - 1;
                        int upCount = count;
                        boolean upOpen;
                        while (true) {
                            if (upScan <= up - 5) {
                                upOpen = false;
                                break;
                            }
                            if (upScan < 0) {
                                upOpen = false;
                                break;
                            }
                            if (this.board[upScan][col] != player) {
                                upOpen = this.board[upScan][col] == Piece.NONE;
                                break;
                            }
                            ++upCount;
                            --upScan;
                        }

                        // Skipped when neither gap scan found stones, so count returns with ALIVE
                        // through the exit below.
                        if (downCount != count || upCount != count) {
                            if (downCount == upCount) {
                                this.lineStatuses[1] = downOpen && upOpen ? LifeState.HALFALIVE : LifeState.DIED;
                                count = downCount;
                            } else {
                                if (downCount > upCount) {
                                    count = downCount;
                                } else {
                                    count = upCount;
                                }

                                // A broken run of five or more leaves result at 0, as in the
                                // other directions.
                                if (count >= 5) {
                                    break;
                                }

                                if (downCount > upCount) {
                                    this.lineStatuses[1] = downOpen ? LifeState.HALFALIVE : LifeState.DIED;
                                } else {
                                    this.lineStatuses[1] = upOpen ? LifeState.HALFALIVE : LifeState.DIED;
                                }
                            }
                        }
                    }
                } else {
                    // Top edge reached: a run closed at both ends gives 0, otherwise the run
                    // counts with DIED.
                    if (this.lineStatuses[1] == LifeState.DIED && count < 5) {
                        break;
                    }
                    this.lineStatuses[1] = LifeState.DIED;
                }
            }
            result = count;
            break;
        }
        return result;
    }

    /**
     * Rebuilds both score tables from the board as it stands, then picks one cell; the returned
     * Point holds the row index in x and the column index in y.
     */
    private Point computeBestMove() {
        this.reset();

        for (int row = 0; row < 11; ++row) {
            for (int col = 0; col < 11; ++col) {
                // Occupied cells are skipped, so the scorers only ever count through an empty
                // (row, col).
                if (this.board[row][col] == Piece.NONE) {
                    this.aiScores[row][col] = this.scorePoint(row, col, this.aiPiece);
                    this.playerScores[row][col] = this.scorePoint(row, col, this.playerPiece);
                }
            }
        }


        Random random = new Random();
        // Only empty cells are picked. The maxima start below any score, so the first empty cell
        // is always taken; (-1,-1) is returned only when the board is full.
        Point aiBest = new Point(-1, -1);
        // Read only when playerMax exceeds aiMax, which needs at least one empty cell, so its (0,
        // 0) start is never returned.
        Point playerBest = new Point();

        int playerMax = -1;
        int aiMax = -1;

        for (int row = 0; row < 11; ++row) {
            for (int col = 0; col < 11; ++col) {
                if (this.board[row][col] != Piece.NONE) {
                    continue;
                }
                // 分数相同时随机决定是否替换
                if (aiMax == this.aiScores[row][col]) {
                    // nextInt(10) % 2 == 0 holds for five of the ten values, so each later cell
                    // with an equal score replaces the pick with probability one half; of several
                    // tied cells the last one found is taken half the time.
                    if (random.nextInt(10) % 2 == 0) {
                        aiMax = this.aiScores[row][col];
                        aiBest.x = row;
                        aiBest.y = col;
                    }
                } else if (aiMax < this.aiScores[row][col]) {
                    aiMax = this.aiScores[row][col];
                    aiBest.x = row;
                    aiBest.y = col;
                }

                if (playerMax == this.playerScores[row][col]) {
                    if (random.nextInt(10) % 2 == 0) {
                        playerMax = this.playerScores[row][col];
                        playerBest.x = row;
                        playerBest.y = col;
                    }
                } else if (playerMax < this.playerScores[row][col]) {
                    playerMax = this.playerScores[row][col];
                    playerBest.x = row;
                    playerBest.y = col;
                }
            }
        }

        // If both maxima fall in 90..99, the AI's own best cell is chosen. Otherwise the higher
        // maximum wins, e.g. the player's 95 against the AI's 60 plays at the player's cell to
        // block it, and a tie goes to the AI.
        return aiMax < 90 || aiMax >= 100 || playerMax < 90 || playerMax >= 100
                ? (playerMax > aiMax ? playerBest : aiBest)
                : aiBest;
    }

    /**
     * Same run and status rules as scoreHorizontal along the diagonal through (row+1, col+1) and
     * (row-1, col-1), written to lineStatuses[2]. Here count itself is returned, set to 0 when the
     * run is closed at both ends or a gap-joined run reaches five or more.
     */
    private int scoreDiagonal(int row, int col, Piece player) {
        int count = 1;
        int forwardRowEnd = row + 1;
        int forwardColEnd = col + 1;
        int forwardRow = row + 1;
        int forwardCol = col + 1;

        while (forwardRow < row + 5) {
            // Leaving the board in either index ends the line, so near a corner fewer than four
            // cells are scanned and that side counts as blocked.
            if (forwardRow >= 11 || forwardCol >= 11) {
                this.lineStatuses[2] = LifeState.DIED;
                break;
            }

            if (this.board[forwardRow][forwardCol] != player) {
                this.lineStatuses[2] = this.board[forwardRow][forwardCol] == Piece.NONE ? LifeState.ALIVE : LifeState.DIED;
                forwardColEnd = forwardCol;
                forwardRowEnd = forwardRow;
                break;
            }

            if (++count >= 5) {
                return count;
            }

            ++forwardRow;
            ++forwardCol;
        }

        int backwardCol = col - 1;
        int backwardRow = row - 1;

        while (backwardRow > row - 5) {
            if (backwardRow < 0 || backwardCol < 0) {
                if (this.lineStatuses[2] == LifeState.DIED && count < 5) {
                    count = 0;
                    break;
                }

                this.lineStatuses[2] = LifeState.DIED;
                break;
            }

            if (this.board[backwardRow][backwardCol] == player) {
                ++count;
                if (count >= 5) {
                    break;
                }

                --backwardCol;
                --backwardRow;
                continue;
            }

            if (this.lineStatuses[2] == LifeState.DIED) {
                // Both sides closed gives 0; an empty cell here instead keeps count with DIED.
                if (count < 5 && this.board[backwardRow][backwardCol] != Piece.NONE) {
                    count = 0;
                }
            } else {
                this.lineStatuses[2] = this.board[backwardRow][backwardCol] == Piece.NONE ? LifeState.ALIVE : LifeState.DIED;
                if (this.lineStatuses[2] == LifeState.ALIVE) {
                    // Stays false when the backward scan stops at the board edge or after four
                    // stones.
                    boolean backwardOpen = false;
                    // 越过前方空位继续统计
                    ++forwardColEnd;
                    int scanRow = forwardRowEnd + 1;
                    int forwardCount = count;
                    boolean forwardOpen;
                    while (true) {
                        if (scanRow >= forwardRowEnd + 5 || scanRow >= 11) {
                            forwardOpen = false;
                            break;
                        }

                        if (forwardColEnd >= 11) {
                            forwardOpen = false;
                            break;
                        }

                        if (this.board[scanRow][forwardColEnd] == player) {
                            ++forwardColEnd;
                            ++scanRow;
                            ++forwardCount;
                            continue;
                        }

                        forwardOpen = this.board[scanRow][forwardColEnd] == Piece.NONE;
                        break;
                    }

                    // 越过后方空位继续统计
                    int scanBackCol = backwardCol - 1;
                    int scanBackRow = backwardRow - 1;
                    int backwardCount = count;
                    while (scanBackRow > backwardRow - 5 && scanBackRow >= 0 && scanBackCol >= 0) {
                        if (this.board[scanBackRow][scanBackCol] != player) {
                            backwardOpen = this.board[scanBackRow][scanBackCol] == Piece.NONE;
                            break;
                        }

                        --scanBackCol;
                        --scanBackRow;
                        ++backwardCount;
                    }

                    // No stones beyond either gap: count returns with ALIVE.
                    if (forwardCount == count && backwardCount == count) {
                        break;
                    }

                    if (forwardCount == backwardCount) {
                        this.lineStatuses[2] = forwardOpen && backwardOpen ? LifeState.HALFALIVE : LifeState.DIED;
                        count = forwardCount;
                        break;
                    }

                    if (forwardCount > backwardCount) {
                        count = forwardCount;
                    } else {
                        count = backwardCount;
                    }

                    // A gap-joined run of five or more returns 0 with status ALIVE, not 5.
                    if (count >= 5) {
                        count = 0;
                        break;
                    }

                    if (forwardCount > backwardCount) {
                        this.lineStatuses[2] = forwardOpen ? LifeState.HALFALIVE : LifeState.DIED;
                        break;
                    }

                    this.lineStatuses[2] = backwardOpen ? LifeState.HALFALIVE : LifeState.DIED;
                }
            }
            break;
        }

        return count;
    }

    /**
     * Mirror of scoreDiagonal on the other diagonal, through (row+1, col-1) and (row-1, col+1),
     * written to lineStatuses[3], with the same counts, states and zero cases.
     */
    private int scoreAntiDiagonal(int row, int col, Piece player) {
        int count = 1;
        int forwardRowEnd = row + 1;
        int forwardColEnd = col + 1;
        int forwardRow = row + 1;
        int forwardCol = col - 1;

        while (forwardRow < row + 5) {
            // Here the forward column shrinks, so the left board edge ends the forward side.
            if (forwardRow >= 11 || forwardCol < 0) {
                this.lineStatuses[3] = LifeState.DIED;
                break;
            }

            if (this.board[forwardRow][forwardCol] != player) {
                this.lineStatuses[3] = this.board[forwardRow][forwardCol] == Piece.NONE ? LifeState.ALIVE : LifeState.DIED;
                forwardColEnd = forwardCol;
                forwardRowEnd = forwardRow;
                break;
            }

            if (++count >= 5) {
                return count;
            }

            ++forwardRow;
            --forwardCol;
        }

        int backwardRow = row - 1;
        int backwardCol = col + 1;

        while (backwardRow > row - 5) {
            if (backwardRow < 0 || backwardCol >= 11) {
                if (this.lineStatuses[3] == LifeState.DIED && count < 5) {
                    count = 0;
                    break;
                }

                this.lineStatuses[3] = LifeState.DIED;
                break;
            }

            if (this.board[backwardRow][backwardCol] == player) {
                ++count;
                if (count >= 5) {
                    break;
                }

                ++backwardCol;
                --backwardRow;
                continue;
            }

            if (this.lineStatuses[3] == LifeState.DIED) {
                if (count < 5 && this.board[backwardRow][backwardCol] != Piece.NONE) {
                    count = 0;
                }
            } else {
                this.lineStatuses[3] = this.board[backwardRow][backwardCol] == Piece.NONE ? LifeState.ALIVE : LifeState.DIED;
                if (this.lineStatuses[3] == LifeState.ALIVE) {
                    // 越过前方空位继续统计
                    int scanRow = forwardRowEnd + 1;
                    // The gap scan continues one row down and one column left past the empty
                    // forward cell.
                    int scanCol = forwardColEnd - 1;
                    int forwardCount = count;
                    boolean forwardOpen;
                    while (true) {
                        if (scanRow >= forwardRowEnd + 5 || scanRow >= 11) {
                            forwardOpen = false;
                            break;
                        }

                        if (scanCol < 0) {
                            forwardOpen = false;
                            break;
                        }

                        if (this.board[scanRow][scanCol] == player) {
                            ++scanRow;
                            --scanCol;
                            ++forwardCount;
                            continue;
                        }

                        forwardOpen = this.board[scanRow][scanCol] == Piece.NONE;
                        break;
                    }

                    // 越过后方空位继续统计
                    int scanBackRow = backwardRow - 1;
                    int scanBackCol = backwardCol + 1;
                    int backwardCount = count;
                    boolean backwardOpen;
                    while (true) {
                        if (scanBackRow <= backwardRow - 5 || scanBackRow < 0) {
                            backwardOpen = false;
                            break;
                        }

                        if (scanBackCol >= 11) {
                            backwardOpen = false;
                            break;
                        }

                        if (this.board[scanBackRow][scanBackCol] == player) {
                            ++backwardCount;
                            --scanBackRow;
                            ++scanBackCol;
                            continue;
                        }

                        backwardOpen = this.board[scanBackRow][scanBackCol] == Piece.NONE;
                        break;
                    }

                    if (forwardCount == count && backwardCount == count) {
                        break;
                    }

                    if (forwardCount == backwardCount) {
                        this.lineStatuses[3] = forwardOpen && backwardOpen ? LifeState.HALFALIVE : LifeState.DIED;
                        count = forwardCount;
                        break;
                    }

                    if (forwardCount > backwardCount) {
                        count = forwardCount;
                    } else {
                        count = backwardCount;
                    }

                    if (count >= 5) {
                        count = 0;
                        break;
                    }

                    if (forwardCount > backwardCount) {
                        this.lineStatuses[3] = forwardOpen ? LifeState.HALFALIVE : LifeState.DIED;
                        break;
                    }

                    this.lineStatuses[3] = backwardOpen ? LifeState.HALFALIVE : LifeState.DIED;
                }
            }
            break;
        }

        return count;
    }

    /**
     * Combines the four count and status pairs for player at (row, col) into one score by testing
     * a fixed ladder from 100 (five in a row) down to 10 (a two marked DIED), returning at the
     * first rule that matches; 0 means none did. Order matters: a four marked DIED alone reaches
     * 50, but with a three marked ALIVE or HALFALIVE in another direction it returns 91 earlier.
     */
    private int scorePoint(int row, int col, Piece player) {
        int score = 0;
        // The initializer calls the scorers in array order and each writes only its own
        // lineStatuses slot, so counts[d] pairs with lineStatuses[d] below; another scorer call
        // before the ladder would overwrite a slot.
        int[] counts = new int[]{scoreHorizontal(row, col, player), scoreVertical(row, col, player), scoreDiagonal(row, col, player), scoreAntiDiagonal(row, col, player)};

        // 返回 100分
        for (int direction = 0; direction < counts.length; ++direction) {
            // Five or more in any direction wins whatever its status.
            if (counts[direction] >= 5) {
                return 100;
            }
        }

        // 返回 99
        int fourCount = 0;
        // Here a four is count 4 with status ALIVE or HALFALIVE; the second such direction returns
        // 99.
        for (int direction = 0; direction < counts.length; ++direction) {
            if (counts[direction] == 4 && this.lineStatuses[direction] != LifeState.DIED) {
                ++fourCount;
            }

            if (fourCount == 2) {
                return 99;
            }
        }

        // 返回 98
        boolean hasFour = false;
        boolean hasAliveFour = false;
        // A four marked ALIVE sets both flags in the same pass, so it alone returns 98; a
        // HALFALIVE four sets only hasFour.
        for (int direction = 0; direction < counts.length; ++direction) {
            if (counts[direction] == 4 && this.lineStatuses[direction] == LifeState.ALIVE) {
                hasAliveFour = true;
            }

            if (counts[direction] == 4 && this.lineStatuses[direction] != LifeState.DIED) {
                hasFour = true;
            }

            if (hasAliveFour && hasFour) {
                return 98;
            }
        }

        // 返回 96分
        boolean hasAliveThree = false;
        hasFour = false;
        for (int direction = 0; direction < counts.length; ++direction) {
            if (counts[direction] == 4 && this.lineStatuses[direction] != LifeState.DIED) {
                hasFour = true;
            }

            // An ALIVE three beside a four that is not DIED gives 96, while a HALFALIVE three with
            // that four drops to the 95 rule.
            if (counts[direction] == 3 && this.lineStatuses[direction] == LifeState.ALIVE) {
                hasAliveThree = true;
            }

            if (hasFour && hasAliveThree) {
                return 96;
            }
        }

        // 返回 95分
        boolean hasThree = false;
        hasFour = false;
        for (int direction = 0; direction < counts.length; ++direction) {
            if (counts[direction] == 4 && this.lineStatuses[direction] != LifeState.DIED) {
                hasFour = true;
            }

            if (counts[direction] == 3 && this.lineStatuses[direction] != LifeState.DIED) {
                hasThree = true;
            }

            if (hasFour && hasThree) {
                return 95;
            }
        }

        // 返回 94
        boolean hasTwo = false;
        hasFour = false;
        // The two here must be DIED or HALFALIVE, while the 90 rule below takes any two that is
        // not DIED.
        for (int direction = 0; direction < counts.length; ++direction) {
            if (counts[direction] == 4 && this.lineStatuses[direction] != LifeState.DIED) {
                hasFour = true;
            }

            if (counts[direction] == 2 && this.lineStatuses[direction] != LifeState.ALIVE) {
                hasTwo = true;
            }

            if (hasFour && hasTwo) {
                return 94;
            }
        }

        // 返回 93
        for (int direction = 0; direction < counts.length; ++direction) {
            if (counts[direction] == 4 && this.lineStatuses[direction] == LifeState.ALIVE) {
                return 93;
            }
        }

        // 返回分数 92
        int deadFourCount = 0;
        // Two directions holding a four marked DIED give 92.
        for (int direction = 0; direction < counts.length; ++direction) {
            if (counts[direction] == 4 && this.lineStatuses[direction] == LifeState.DIED) {
                ++deadFourCount;
            }

            if (deadFourCount == 2) {
                return 92;
            }
        }

        // 返回分数 91
        hasThree = false;
        boolean hasDeadFour = false;
        for (int direction = 0; direction < counts.length; ++direction) {
            if (counts[direction] == 4 && this.lineStatuses[direction] == LifeState.DIED) {
                hasDeadFour = true;
            }

            if (counts[direction] == 3 && this.lineStatuses[direction] != LifeState.DIED) {
                hasThree = true;
            }

            if (hasDeadFour && hasThree) {
                return 91;
            }
        }

        // 返回分数 90
        hasTwo = false;
        hasDeadFour = false;
        for (int direction = 0; direction < counts.length; ++direction) {
            if (counts[direction] == 4 && this.lineStatuses[direction] == LifeState.DIED) {
                hasDeadFour = true;
            }

            if (counts[direction] == 2 && this.lineStatuses[direction] != LifeState.DIED) {
                hasTwo = true;
            }

            if (hasDeadFour && hasTwo) {
                return 90;
            }
        }

        // 返回分数 80
        int threeCount = 0;
        // Two directions with a three marked ALIVE or HALFALIVE give 80.
        for (int direction = 0; direction < counts.length; ++direction) {
            if (counts[direction] == 3 && this.lineStatuses[direction] != LifeState.DIED) {
                ++threeCount;
            }

            if (threeCount == 2) {
                return 80;
            }
        }

        // 返回分数 70
        boolean hasDeadThree = false;
        hasAliveThree = false;
        // Needs one ALIVE three and one DIED three, necessarily in different directions.
        for (int direction = 0; direction < counts.length; ++direction) {
            if (counts[direction] == 3 && this.lineStatuses[direction] == LifeState.ALIVE) {
                hasAliveThree = true;
            }

            if (counts[direction] == 3 && this.lineStatuses[direction] == LifeState.DIED) {
                hasDeadThree = true;
            }

            if (hasAliveThree && hasDeadThree) {
                return 70;
            }
        }

        // 返回分数 60
        for (int direction = 0; direction < counts.length; ++direction) {
            if (counts[direction] == 3 && this.lineStatuses[direction] == LifeState.ALIVE) {
                return 60;
            }
        }

        // 返回分数 50
        for (int direction = 0; direction < counts.length; ++direction) {
            if (counts[direction] == 4 && this.lineStatuses[direction] == LifeState.DIED) {
                return 50;
            }
        }

        // 返回分数 70
        boolean hasHalfAliveThree = false;
        hasDeadThree = false;
        // Checked only after the 50 rule, so this pairing of a DIED three with a HALFALIVE three
        // scores 70 just when no four is present, since any four with a HALFALIVE three returns 95
        // or 91 above.
        for (int direction = 0; direction < 4; ++direction) {
            if (counts[direction] == 3 && this.lineStatuses[direction] == LifeState.DIED) {
                hasDeadThree = true;
            }

            if (counts[direction] == 3 && this.lineStatuses[direction] == LifeState.HALFALIVE) {
                hasHalfAliveThree = true;
            }

            if (hasDeadThree && hasHalfAliveThree) {
                return 70;
            }
        }

        //返回分数 40
        int aliveTwoCount = 0;
        for (int direction = 0; direction < 4; ++direction) {
            if (counts[direction] == 2 && this.lineStatuses[direction] == LifeState.ALIVE) {
                ++aliveTwoCount;
            }

            if (aliveTwoCount == 2) {
                return 40;
            }
        }

        // 返回分数 30
        for (int direction = 0; direction < 4; ++direction) {
            if (counts[direction] == 3 && this.lineStatuses[direction] == LifeState.DIED) {
                return 30;
            }
        }

        // 返回分数 20
        for (int direction = 0; direction < 4; ++direction) {
            if (counts[direction] == 2 && this.lineStatuses[direction] == LifeState.ALIVE) {
                return 20;
            }
        }

        // 返回分数10
        for (int direction = 0; direction < 4; ++direction) {
            if (counts[direction] == 2 && this.lineStatuses[direction] == LifeState.DIED) {
                return 10;
            }
        }

        // score is never changed, so a cell matching no rule, such as one with count 1 in every
        // direction, scores 0.
        return score;
    }

    /**
     * Each call repeats the full scoring of all 121 cells and draws fresh random tie breaks, so
     * two calls on the same board can return different cells.
     */
    public Point getBestMove() {
        return computeBestMove();
    }
}
