/*
 * One-shot timer for SplashActivity: when it finishes it opens MenuActivity, with a fade
 * transition where supported, then closes the splash.
 */
package com.lorbevik.caveman2;

import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;

import com.lorbevik.cav.game.R;

final class SplashCountDownTimer extends CountDownTimer {
	final SplashActivity activity;

	SplashCountDownTimer(SplashActivity paramSplashActivity) {
		// The 1000 ms ticks are ignored, so only the 2500 ms total matters.
		super(2500L, 1000L);
		activity = paramSplashActivity;
	}

	public final void onFinish() {
		Intent localIntent = new Intent();
		localIntent.setClass(activity, MenuActivity.class);
		this.activity.startActivity(localIntent);
		// overridePendingTransition exists from API 5 on, so older devices get the default
		// transition; the call must follow startActivity.
		if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.ECLAIR)
			this.activity.overridePendingTransition(R.anim.alpha_in,
					R.anim.alpha_out);
		this.activity.finish();
	}

	public final void onTick(long paramLong) {
	}
}
