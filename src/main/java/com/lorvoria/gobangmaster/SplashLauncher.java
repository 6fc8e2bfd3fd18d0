package com.lorvoria.gobangmaster;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens the game screen and finishes the splash that posted it.
 */
class SplashLauncher implements Runnable {
    final Activity splash;

    SplashLauncher(Activity splash) {
        this.splash = splash;
    }

    @Override
    public void run() {
        this.splash.startActivity(new Intent(this.splash, MainActivity.class));
        // Finishing drops the splash from the back stack, so Back from the game skips it.
        this.splash.finish();
    }
}
