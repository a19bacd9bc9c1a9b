/*
 * Click handler for AdSplash: reports the click through GameAd.clickAd, then closes the splash.
 */
package com.lorbevik.caveman2;

import android.view.View;

import com.gamead.sdk.GameAd;

final class SplashClickListener implements View.OnClickListener {
	
	final AdSplash splash;
	
	SplashClickListener(AdSplash paramSplash) {
		splash = paramSplash;
	}
	
	public final void onClick(View paramView) {
		GameAd.clickAd();
		splash.finish();
	}
}
