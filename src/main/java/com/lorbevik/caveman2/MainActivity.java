/*
 * Hosts the game view and routes input, sound and ad banners around it. onCreate wires up the view
 * and a gesture detector, and starts looping background music when sound is on. Touch events pass
 * through onTouchEvent to the detector and its GameGestureListener, which call back into showAd,
 * hideAds, stopSound and playBackgroundMusic. Two banners, one for pause and one for game over,
 * are created lazily and shown one at a time. Pausing the activity, or pressing back in stage 1,
 * moves the view to stage 2; finish clears running and stops the music.
 */
package com.lorbevik.caveman2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.media.AsyncPlayer;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.hfluorw.ads.AdRequest;
import com.hfluorw.ads.AdSize;
import com.hfluorw.ads.gdweer;
import com.jarpac.CommonLoad;
import com.lorbevik.cav.game.R;
import com.lorbevik.caveman2.sound.SoundManager;

/**
 * Caveman 2.
 */
public class MainActivity extends Activity {
	private GestureDetector gestureDetector = null;
	GameView gameView;

	/**
	 * Each banner is created on the first showAd call with status 2 or 4 respectively and is null
	 * until then, so every use checks for null.
	 */
	gdweer pauseAd;
	gdweer gameoverAd;

	/**
	 * Looping music player; it is null while stopped and is recreated by playBackgroundMusic.
	 */
	private AsyncPlayer soundPlayer = null;
	private SharedPreferences prefs;

	/**
	 * Set after a multi-pointer event has queried its two cells, so later multi-pointer events
	 * take the fixed-point branch; any single-pointer event clears it.
	 */
	private boolean multiTouchActive = false;
	private boolean running;

	private void pauseGame() {
		if (gameView != null) {
			gameView.setStage(2);
			showAd(2);
		}
	}

	/**
	 * Stops the player and drops it, so the next playBackgroundMusic builds a new one.
	 */
	final void stopSound() {
		if (soundPlayer != null) {
			soundPlayer.stop();
			soundPlayer = null;
		}
	}

	/**
	 * Only statuses 2 and 4 act. Each creates its banner in its own layout once, shows it and
	 * hides the other, so at most one banner is visible; any other value changes nothing.
	 */
	public final void showAd(int status) {
		if (status == 4) {
			if (null == gameoverAd) {
				gameoverAd = new gdweer(this, AdSize.a, App.getAdUnitId());
				LinearLayout localLinearLayout = findViewById(R.id.ad_layout_gameover);
				localLinearLayout.addView(gameoverAd);
			}
			this.gameoverAd.setVisibility(View.VISIBLE);
			if (null != this.pauseAd)
				this.pauseAd.setVisibility(View.GONE);
		} else if (status == 2) {
			if (null == this.pauseAd) {
				this.pauseAd = new gdweer(this, AdSize.a, App.getAdUnitId());
				LinearLayout localLinearLayout = findViewById(R.id.ad_layout_pause);
				localLinearLayout.addView(this.pauseAd);
				this.pauseAd.a(new AdRequest());
			}
			this.pauseAd.setVisibility(View.VISIBLE);
			if (null != this.gameoverAd)
				this.gameoverAd.setVisibility(View.GONE);
		}
	}

	/**
	 * True from the end of onCreate until finish is called.
	 */
	public final boolean isRunning() {
		return running;
	}

	public final void hideAds() {
		if (pauseAd != null)
			pauseAd.setVisibility(View.GONE);
		if (gameoverAd != null)
			gameoverAd.setVisibility(View.GONE);
	}

	/**
	 * Returns without playing when SoundManager reports sound off. The track is addressed by an
	 * android.resource URI built from the package name and the raw resource id, and is played
	 * looping on the music stream; a call while music is playing makes the AsyncPlayer replace
	 * what it was playing.
	 */
	public final void playBackgroundMusic() {
		if (!SoundManager.isSoundOn())
			return;
		if (soundPlayer == null) {
			soundPlayer = new AsyncPlayer("aPlayer");
			if (soundPlayer == null)
				return;
		}
		Uri localUri = Uri.parse("android.resource://" + getPackageName()
				+ "/" + R.raw.m_game);
		soundPlayer.play(getBaseContext(), localUri, true,
				AudioManager.STREAM_MUSIC);
	}

	/**
	 * Running is cleared before the music stops, so isRunning reads false once finishing starts.
	 */
	public void finish() {
		running = false;
		stopSound();
		super.finish();
	}

	public void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		// requestWindowFeature must come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window win = getWindow();
		win.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		win.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.main);
		gameView = findViewById(R.id.gameview);
		// The view gets a reference back to this activity, which GameStatusHandler uses to show
		// ads and to check that the activity is still set.
		gameView.setActivity(this);
		gestureDetector = new GestureDetector(this, new GameGestureListener(
				this));
		// Reads the same 'caveman' preferences that the options screen writes; sound defaults to
		// on.
		prefs = getBaseContext().getSharedPreferences("caveman",
				Activity.MODE_PRIVATE);
		if (prefs.getBoolean("isSound", true))
			playBackgroundMusic();
		running = true;
	}

	public boolean onKeyDown(int keyCode, KeyEvent paramKeyEvent) {
		boolean result = false;
		new CommonLoad(this);
		// The back key never reaches super.onKeyDown. In stage 1 it pauses the game and asks
		// before exiting; in other stages it does nothing.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (gameView.getStage() == 1) {
				// Pausing first moves the view to stage 2 and shows the pause banner behind the
				// dialog; Yes then sets stage 3, and Cancel leaves stage 2.
				pauseGame();
				AlertDialog dialog = new AlertDialog.Builder(this)
						.setMessage("Do you want to exit?").setTitle("Exit")
						.setIcon(R.drawable.icon)
						.setPositiveButton("Yes", new ExitConfirmListener(this))
						.setNeutralButton("Cancel", new ExitCancelListener(this))
						.create();
				dialog.setOnDismissListener(new ExitDialogDismissListener(this));
				dialog.show();
			}
		} else {
			result = super.onKeyDown(keyCode, paramKeyEvent);
		}
		return result;
	}

	/**
	 * Music stops and the game pauses on every onPause; onResume restarts only the music, not the
	 * stage.
	 */
	protected void onPause() {
		super.onPause();
		stopSound();
		pauseGame();
	}

	protected void onResume() {
		super.onResume();
		// This also runs right after onCreate, where music may already be playing; the AsyncPlayer
		// then starts the track again.
		playBackgroundMusic();
	}

	/**
	 * With one pointer, or below API 5, the event goes to the gesture detector, and a lift
	 * (ACTION_UP) also calls updateGame. The first event with two or more pointers queries the
	 * cells under the first two; later ones query the fixed point (10, 310).
	 */
	public boolean onTouchEvent(MotionEvent paramMotionEvent) {
		boolean handled = true;
		// multi-touch needs API level 5 and at least two pointers
		boolean multiTouch = Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.ECLAIR;
		// Build.VERSION.SDK is the API level as a string, so it is parsed on every event.
		if ((multiTouch) && (paramMotionEvent.getPointerCount() < 2))
			multiTouch = false;
		if (!multiTouch) {
			this.multiTouchActive = false;
			if (paramMotionEvent.getAction() == MotionEvent.ACTION_UP)
				this.gameView.updateGame();
			super.onTouchEvent(paramMotionEvent);
			// The gesture detector's result is what this method returns; the result of the super
			// call is discarded.
			handled = this.gestureDetector.onTouchEvent(paramMotionEvent);
		} else if (this.multiTouchActive) {
			this.gameView.queryCell(10, 310);
		} else {
			this.multiTouchActive = true;
			// Only pointers 0 and 1 are queried, even when more pointers are down.
			for (int i = 0; i < 2; ++i)
				this.gameView.queryCell((int) paramMotionEvent.getX(i),
						(int) paramMotionEvent.getY(i));
		}
		return handled;
	}
}
