/*
 * Hosts the game screen: it measures the display into a ScreenSize, inflates the layout holding
 * the GameView and a banner ad, and handles menu choices and the back key. The retry menu item
 * restarts play through GameView.restartGame, and exit finishes the activity. The ad view is
 * paused, resumed and destroyed along with the activity's lifecycle.
 */
package com.lorvoria.gobangmaster;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MainActivity extends Activity {

    private GameView gameView = null;
	private long lastBackPressTime; // 上一次回退按钮按下的时间
	private ScreenSize screenConfig;
	private AdView adView;

	private void initScreenConfig() {

		int height, width;
		height = getWindowManager().getDefaultDisplay().getHeight();
		width = getWindowManager().getDefaultDisplay().getWidth();

		this.screenConfig = new ScreenSize(width, height);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Runs before setContentView, which inflates the GameView whose sizing reads
		// ScreenSize.width and height.
		initScreenConfig();
		setContentView(R.layout.activity_main);
		this.gameView = this.findViewById(R.id.gv);
		adView = findViewById(R.id.ad_view);
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice("ABCDEF012345").build();
		adView.loadAd(adRequest);
	}

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The items carry only titles, so onOptionsItemSelected tells them apart by comparing
        // title text.
        menu.add(R.string.retry);
		menu.add(R.string.exit);
        return true;
    }

    @Override
    public void onDestroy() {
        if(adView != null)
        {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && keyCode == KeyEvent.KEYCODE_BACK) {
            // lastBackPressTime starts at 0, so the first press always shows the hint; a second
            // press within 2000 ms, for example 1500 ms later, finishes the activity.
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000L) // 两秒内按两次有效
            {
                Toast.makeText(this.getApplicationContext(),
                        R.string.hint_exit_click, Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
                // Returning true consumes the first press, so the activity stays open.
                return true;
            } else {
                this.finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getTitle().equals(this.getResources().getString(R.string.retry)))
            this.gameView.restartGame();
		else if (item.getTitle().equals(this.getResources().getString(R.string.exit))) {
			finish();
		}

		return super.onOptionsItemSelected(item);
	}

    @Override
    public void onPause() {
        if(adView != null)
        {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if(adView != null)
        {
            adView.resume();
        }
    }



}
