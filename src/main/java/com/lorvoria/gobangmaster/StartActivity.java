/*
 * Shows the start layout, then after 3000 ms runs a SplashLauncher, given this activity, through a
 * Handler on the main thread.
 */
package com.lorvoria.gobangmaster;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

public class StartActivity extends Activity
{

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        new Handler().postDelayed(new SplashLauncher(this), 3000);
    }

}
