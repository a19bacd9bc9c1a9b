/*
 * Writes the sound checkbox, after a click sound, to the 'isSound' boolean in the shared
 * preferences. MenuActivity.onResume and MainActivity.onCreate read that value, so the change
 * applies when those screens next load it.
 */
package com.lorbevik.caveman2;

import android.widget.CompoundButton;

import com.lorbevik.caveman2.sound.SoundManager;

final class SoundCheckListener implements CompoundButton.OnCheckedChangeListener {

	final Prefs prefsActivity;

	SoundCheckListener(Prefs paramPrefs) {
		prefsActivity = paramPrefs;
	}

	public final void onCheckedChanged(CompoundButton paramCompoundButton,
			boolean isChecked) {
		SoundManager.playSound(1);
		if (isChecked)
			prefsActivity.prefs.edit()
					.putBoolean("isSound", true).commit();
		else
			prefsActivity.prefs.edit()
					.putBoolean("isSound", false).commit();
	}
}
