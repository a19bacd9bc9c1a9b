/*
 * Tips screen shown before a game: Play opens MainActivity and closes this screen, and More opens
 * a more-games page or the market URL. onCreate also decides whether to schedule TipsTimerTask,
 * which opens the AdSplash screen, using a counter kept in the 'caveman' preferences across
 * visits.
 */
package com.lorbevik.caveman2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.gamead.sdk.GameAd;
import com.hfluorw.ads.AdSize;
import com.hfluorw.ads.gdweer;
import com.lorbevik.cav.game.R;
import com.lorbevik.caveman2.sound.SoundManager;

import java.util.Timer;
import java.util.TimerTask;

public class TipsActivity extends Activity implements View.OnClickListener {

	private SharedPreferences prefs;

	/**
	 * Used at most once: it is either scheduled in onCreate and then cancelled by TipsTimerTask,
	 * or cancelled right away.
	 */
	Timer timer = new Timer();
	TimerTask timerTask = new TipsTimerTask(this);

	public void onClick(View v) {
		switch (v.getId()) {
		// Finishing here keeps the tips screen off the back stack under the game.
		case R.id.btn_play:
			SoundManager.playSound(1);
			startActivity(new Intent(this, MainActivity.class));
			finish();
			break;
		case R.id.btn_more:
			Intent moreIntent = new Intent();
			String url = GameAd.getMoreGamesUrl();
			// Same branching as the menu's More button: a valid URL gets ?p=<package> and opens in
			// AdWebMoreGame; otherwise the market URL is viewed.
			if (GameAd.isValidUrl(url)) {
				url += "?p=" + getPackageName();
				moreIntent.setClass(this, AdWebMoreGame.class);
				Log.v("MenuActivity", "url=" + url);
				moreIntent.putExtra("gamead.webview.url", url);
				startActivity(moreIntent);
			} else {
				moreIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(GameAd.getMarketUrl()));
				startActivity(moreIntent);
			}
			break;
		}
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window win = getWindow();
		win.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		win.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.tips);
		prefs = getBaseContext().getSharedPreferences("caveman",
				Context.MODE_PRIVATE);
		Display display = ((WindowManager) getSystemService(WINDOW_SERVICE))
				.getDefaultDisplay();
		// The height is in pixels; displays taller than 480 get the bg_tips background, and others
		// keep the layout's own background.
		int h = display.getHeight();
		if (h > 480) {
			RelativeLayout tipsLayout = findViewById(R.id.bg_tips);
			tipsLayout.setBackgroundResource(R.drawable.bg_tips);
		}
		findViewById(R.id.btn_play).setOnClickListener(this);
		findViewById(R.id.btn_more).setOnClickListener(this);
		gdweer adView = new gdweer(this, AdSize.a, App.getAdUnitId());
		LinearLayout localLinearLayout = findViewById(R.id.ad_layout);
		localLinearLayout.addView(adView);
		// the game ad splash is shown at most every third time, after a reset
		int nGameOverNotShowCounter = prefs.getInt(
				"gamead_notshow_counter", -1);
		int playCounter = prefs.getInt("playCounter", 0);
		// A value of -1 means the counter was never stored. On a first visit with playCounter 2 or
		// more it starts at 3, so it reaches the check at 4; otherwise it starts at 0, and visits
		// then give 1, 2 and 3, so the third visit checks.
		if (nGameOverNotShowCounter == -1)
			if (playCounter >= 2)
				nGameOverNotShowCounter = 3;
			else {
				nGameOverNotShowCounter = 0;
			}
		nGameOverNotShowCounter++;
		boolean isShowed = false;
		// When an ad is available the counter resets to 0. When none is, the counter keeps growing
		// and every later visit checks again: a stored 3 becomes 4 on the next visit.
		if (nGameOverNotShowCounter >= 3) {
			if (GameAd.hasGameAd()) {
				// TipsTimerTask first runs after 500 ms, and its own cancel stops the 300 ms
				// repeats.
				timer.schedule(timerTask, 500L, 300L);
				isShowed = true;
			}
			if (isShowed) {
				nGameOverNotShowCounter = 0;
			}
		}
		// An unscheduled timer's thread is ended here; a scheduled one is cancelled by its task.
		if (!isShowed)
			timer.cancel();
		// The counter is written back on every visit, whether it was reset or not.
		prefs.edit().putInt("gamead_notshow_counter",
				nGameOverNotShowCounter).commit();
	}
}
