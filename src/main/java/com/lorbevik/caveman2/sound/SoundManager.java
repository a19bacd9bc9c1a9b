/*
 * Holds sound and vibration state as statics shared by the whole app. init creates a four-stream
 * pool and loads the click. playSound plays only index 1, vibrate buzzes for 100 ms, and each
 * checks its own on switch.
 */
package com.lorbevik.caveman2.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Vibrator;

import com.lorbevik.cav.game.R;

/**
 * Short sounds (index 1 is the click) and the vibration when the caveman is hurt. Calls before
 * init or after release do nothing.
 */
public final class SoundManager {
	private static Context context;
	private static SoundPool soundPool;
	private static int clickId;
	private static boolean soundOn = true;
	private static boolean vibrateOn = true;

	public static void init(Context c) {
		context = c;
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		clickId = soundPool.load(c, R.raw.click, 1);
	}

	public static void release() {
		if (soundPool != null)
			soundPool.release();
		// With the pool null, playSound does nothing until init runs again.
		soundPool = null;
		context = null;
	}

	public static void playSound(int i) {
		if (soundOn && soundPool != null && i == 1)
			soundPool.play(clickId, 1f, 1f, 1, 0, 1f);
	}

	public static boolean isSoundOn() {
		return soundOn;
	}

	public static void setSoundOn(boolean on) {
		soundOn = on;
	}

	public static void setVibrate(boolean on) {
		vibrateOn = on;
	}

	public static void vibrate() {
		// Needs the context from init; after release it is null and nothing vibrates.
		if (vibrateOn && context != null)
			((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(100);
	}
}
