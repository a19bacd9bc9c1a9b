/*
 * Main menu: each button click plays sound 1, then leads to the tips screen, the leaderboard, the
 * options screen, a more-games page, a share chooser or exit. onCreate builds the buttons, a
 * banner and the menu music, initialises SoundManager and slides the buttons in. onResume rereads
 * the sound and vibrate settings, which the options screen may have changed, pushes them into
 * SoundManager and starts or stops the music to match. finish releases SoundManager, then calls
 * App.exit.
 */
package com.lorbevik.caveman2;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.gamead.sdk.GameAd;
import com.hfluorw.ads.AdSize;
import com.hfluorw.ads.gdweer;
import com.jarpac.CommonLoad;
import com.lorbevik.cav.game.R;
import com.lorbevik.caveman2.sound.SoundManager;
import com.scoreloop.client.android.ui.LeaderboardsScreenActivity;

public class MenuActivity extends Activity implements View.OnClickListener {
	private SharedPreferences prefs;
	private MenuMusicPlayer musicPlayer;
	private ImageView image = null;

	/**
	 * Sound defaults to on when the key has never been written.
	 */
	private boolean isSoundOn() {
		return prefs.getBoolean("isSound", true);
	}

	/**
	 * Releases the SoundManager that onCreate initialised, then calls App.exit.
	 */
	public void finish() {
		super.finish();
		SoundManager.release();
		App.exit();
	}

	/**
	 * Most cases leave an intent for the single start at the end. Leaderboard and share start
	 * their own intent and leave none, and exit returns early.
	 */
	public void onClick(View paramView) {
		Intent localIntent = null;
		// The click sound plays before any branch, exit included.
		SoundManager.playSound(1);
		switch (paramView.getId()) {
		case R.id.btn_play:
			localIntent = new Intent(this, TipsActivity.class);
			break;
		case R.id.btn_highsocre:
			localIntent = new Intent(this, LeaderboardsScreenActivity.class);
			localIntent.putExtra("mode", 0);
			localIntent.putExtra("leaderboard", 0);
			startActivity(localIntent);
			// Cleared so that the start after the switch does not launch the leaderboard a second
			// time.
			localIntent = null;
			break;
		case R.id.btn_options:
			localIntent = new Intent(this, Prefs.class);
			break;
		case R.id.btn_more:
			// the intent built here is started after the switch
			localIntent = new Intent();
			String url = GameAd.getMoreGamesUrl();
			// A valid URL opens in AdWebMoreGame with the package name added as the p query
			// parameter, so a URL u becomes u?p=<package>. Otherwise the market URL opens in
			// whatever handles ACTION_VIEW.
			if (GameAd.isValidUrl(url)) {
				url = url + "?p=" + getPackageName();
				localIntent.setClass(this, AdWebMoreGame.class);
				Log.v("MenuActivity", "url=" + url);
				localIntent.putExtra("gamead.webview.url", url);
			} else {
				localIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(GameAd.getMarketUrl()));
			}
			break;
		case R.id.btn_share:
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_SUBJECT,
					"Share Game");
			intent.putExtra(Intent.EXTRA_TEXT,
					"I enjoy playing this game 'Canveman2' , "
							+ "https://market.android.com/details?id=" + getPackageName());
			// A chooser lets the user pick the app that sends the text.
			startActivity(Intent.createChooser(intent, "Complete action using"));
			break;
		case R.id.btn_exit:
			localIntent = new Intent(this, AdSplash.class);
			// finish releases SoundManager and calls App.exit; the early return skips the common
			// start below.
			finish();
			return;
		}
		if (localIntent != null)
			startActivity(localIntent);
	}

	public void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		// requestWindowFeature must precede setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window localWindow = getWindow();
		localWindow.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		localWindow.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.menu_activity);
		Button playButton = findViewById(R.id.btn_play);
		playButton.setOnClickListener(this);
		Button highScoreButton = findViewById(R.id.btn_highsocre);
		highScoreButton.setOnClickListener(this);
		Button moreButton = findViewById(R.id.btn_more);
		moreButton.setOnClickListener(this);
		Button optionsButton = findViewById(R.id.btn_options);
		optionsButton.setOnClickListener(this);
		Button exitButton = findViewById(R.id.btn_exit);
		exitButton.setOnClickListener(this);

		Button shareBtn = findViewById(R.id.btn_share);
		shareBtn.setOnClickListener(this);

		gdweer adView = new gdweer(this, AdSize.a, App.getAdUnitId());
		LinearLayout localLinearLayout = findViewById(R.id.ad_layout);
		localLinearLayout.addView(adView);
		// prefs must be loaded before isSoundOn, which reads it.
		prefs = getBaseContext().getSharedPreferences("caveman",
				Activity.MODE_PRIVATE);
		boolean sound = isSoundOn();
		// The player takes its enabled flag from the stored setting before playMusic, which does
		// nothing while disabled.
		musicPlayer = new MenuMusicPlayer(this);
		musicPlayer.setEnabled(sound);
		musicPlayer.playMusic();
		SoundManager.init(getBaseContext());

		// Play slides in from the left over 800 ms; the other four animated buttons share one
		// right-slide animation of 500 ms, so they move together. The share button is not
		// animated.
		Animation slideLeft = AnimationUtils.loadAnimation(this, R.anim.slide_in_left);
		slideLeft.setStartTime(1500);
		slideLeft.setDuration(800);
		playButton.startAnimation(slideLeft);

		Animation slideRight = AnimationUtils.loadAnimation(this, R.anim.slide_in_right);
		slideRight.setStartTime(500);
		slideRight.setDuration(500);
		highScoreButton.startAnimation(slideRight);
		moreButton.startAnimation(slideRight);
		optionsButton.startAnimation(slideRight);
		exitButton.startAnimation(slideRight);

		GameAd.init();
	}

	/**
	 * The back key is consumed, so the menu can only be left through the exit button.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent paramKeyEvent) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, paramKeyEvent);
	}

	/**
	 * Pauses rather than stops, so onResume can continue the track with start.
	 */
	protected void onPause() {
		super.onPause();
		if ((this.musicPlayer.mediaPlayer != null)
				&& (this.musicPlayer.mediaPlayer.isPlaying()))
			this.musicPlayer.mediaPlayer.pause();
	}

	protected void onResume() {
		super.onResume();
		new CommonLoad(this);
		boolean isSound = isSoundOn();
		// Settings are pushed into SoundManager on every resume, which is how changes made on the
		// options screen reach it.
		SoundManager.setSoundOn(isSound);
		boolean isVibrate = prefs.getBoolean("isVibrate",
				true);
		SoundManager.setVibrate(isVibrate);
		if (isVibrate) {
			Log.v("MenuActivity", "SoundManager.vibrate=true");
		} else {
			Log.v("MenuActivity", "SoundManager.vibrate=flase");
		}
		// When sound is on, an existing player is resumed if it is paused, and a released one is
		// rebuilt by playMusic. When sound is off, the player is stopped and released.
		if (musicPlayer != null) {
			musicPlayer.setEnabled(isSound);

			if (isSound) {
				if (musicPlayer.mediaPlayer != null) {
					if (musicPlayer.enabled) {
						if (!musicPlayer.mediaPlayer.isPlaying()) {
							musicPlayer.mediaPlayer.start();
						}
					}
				} else if (musicPlayer.enabled) {
					musicPlayer.playMusic();
				}
			} else {
				musicPlayer.stopMusic();
			}
		}
	}
}
