/*
 * Timer task that sends message 1 to AdSplash's handler, moving the work from the timer thread to
 * the handler's thread.
 */
package com.lorbevik.caveman2;

import android.os.Message;

import java.util.TimerTask;

final class SplashTimerTask extends TimerTask {

	final AdSplash splash;

	SplashTimerTask(AdSplash paramSplash) {
		super();
		splash = paramSplash;
	}

	public final void run() {
		Message localMessage = new Message();
		localMessage.what = 1;
		this.splash.handler.sendMessage(localMessage);
	}
}
