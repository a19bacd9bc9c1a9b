/*
 * Writes the vibrate checkbox, after a click sound, to the 'isVibrate' boolean in the shared
 * preferences; MenuActivity.onResume passes the stored value on to SoundManager.setVibrate.
 */
package com.lorbevik.caveman2;

import android.widget.CompoundButton;

import com.lorbevik.caveman2.sound.SoundManager;

final class VibrateCheckListener implements CompoundButton.OnCheckedChangeListener {

	final Prefs prefsActivity;

	VibrateCheckListener(Prefs paramPrefs) {
		prefsActivity = paramPrefs;
	}

	public final void onCheckedChanged(CompoundButton paramCompoundButton,
			boolean isChecked) {
		SoundManager.playSound(1);
		if (isChecked)
			prefsActivity.prefs.edit()
					.putBoolean("isVibrate", true).commit();
		else
			prefsActivity.prefs.edit()
					.putBoolean("isVibrate", false).commit();
	}
}
