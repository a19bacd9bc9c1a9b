/*
 * Stores the options screen's fast checkbox after playing sound 1, writing an int to the Prefs
 * activity's shared preferences: 1 when checked, 0 otherwise.
 */
package com.lorbevik.caveman2;

import android.widget.CompoundButton;

import com.lorbevik.caveman2.sound.SoundManager;

final class FastCheckListener implements CompoundButton.OnCheckedChangeListener {

	final Prefs prefsActivity;

	FastCheckListener(Prefs paramPrefs) {
		prefsActivity = paramPrefs;
	}

	public final void onCheckedChanged(CompoundButton paramCompoundButton,
			boolean isChecked) {
		SoundManager.playSound(1);
		// The value must stay an int, because Prefs.onCreate reads isFast with getInt and checks
		// it for 1.
		if (isChecked)
			prefsActivity.prefs.edit().putInt("isFast", 1)
					.commit();
		else
			prefsActivity.prefs.edit().putInt("isFast", 0)
					.commit();
	}
}
