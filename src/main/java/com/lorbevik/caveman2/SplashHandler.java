/*
 * Runs on the thread that created it and finishes AdSplash when any message arrives, unless
 * autoFinish is false.
 */
package com.lorbevik.caveman2;

import android.os.Handler;
import android.os.Message;

final class SplashHandler extends Handler {
	final AdSplash splash;

	SplashHandler(AdSplash paramSplash) {
		super();
		splash = paramSplash;
	}

	public final void handleMessage(Message msg) {
		if (splash.autoFinish)
			this.splash.finish();
	}
}
