/*
 * Dialog button handler that restarts the given GameView's game, ignoring which button was
 * pressed.
 */
package com.lorvoria.gobangmaster;

import android.content.DialogInterface;

class RestartClickListener implements DialogInterface.OnClickListener {
    final GameView view;

    RestartClickListener(GameView view) {
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.view.restartGame();
    }
}
