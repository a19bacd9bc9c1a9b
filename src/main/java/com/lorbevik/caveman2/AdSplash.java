package com.lorbevik.caveman2;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;

import java.util.Timer;

/**
 * Shows the house ad. A click reports it and closes; unless opened with "Dialog_is_exit" true,
 * it closes by itself after a few seconds.
 */
public class AdSplash extends Activity {
	/**
	 * Delay before the one-shot timer task runs, in milliseconds: 3000 is three seconds.
	 */
	static final long SHOW_MS = 3000L;

	boolean autoFinish;
	Handler handler;
	private final Timer timer = new Timer();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Button ad = new Button(this);
		ad.setText("House ad: more games");
		ad.setOnClickListener(new SplashClickListener(this));
		setContentView(ad);
		// A missing extra reads as false, so by default the screen closes by itself.
		autoFinish = !getIntent().getBooleanExtra("Dialog_is_exit", false);
		handler = new SplashHandler(this);
		timer.schedule(new SplashTimerTask(this), SHOW_MS);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling discards the pending task, so it cannot fire after the activity is gone.
		timer.cancel();
	}
}
