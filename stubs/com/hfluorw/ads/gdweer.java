// Stand-in for the ad network's banner view (outside code that can't be had): a plain, empty
// view that loads nothing.
package com.hfluorw.ads;

import android.app.Activity;
import android.view.View;

public class gdweer extends View {
	public gdweer(Activity activity, AdSize size, String adUnitId) {
		super(activity);
	}

	/** Loads an ad: a no-op here. */
	public void a(AdRequest request) {
	}
}
