/*
 * Back button handler for the options screen: plays sound 1, then closes its Prefs activity.
 */
package com.lorbevik.caveman2;

import android.view.View;

import com.lorbevik.caveman2.sound.SoundManager;

final class BackClickListener implements View.OnClickListener {

	final Prefs prefsActivity;

	BackClickListener(Prefs paramPrefs) {
		prefsActivity = paramPrefs;
	}

	public final void onClick(View paramView) {
		SoundManager.playSound(1);
		prefsActivity.finish();
	}
}
