/*
 * Runs once on the Timer thread: opens AdSplash with Dialog_is_exit set to false, then cancels the
 * activity's timer so the 300 ms period never repeats it.
 */
package com.lorbevik.caveman2;

import android.content.Intent;

import java.util.TimerTask;

final class TipsTimerTask extends TimerTask {

	final TipsActivity activity;

	TipsTimerTask(TipsActivity paramTipsActivity) {
		super();
		activity = paramTipsActivity;
	}

	public final void run() {
		Intent localIntent = new Intent();
		localIntent.setClass(activity, AdSplash.class);
		localIntent
				.putExtra("Dialog_is_exit", false);
		activity.startActivity(localIntent);
		activity.timer.cancel();
	}
}
