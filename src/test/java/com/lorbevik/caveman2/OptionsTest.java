/*
 * Checks that the options screen shows and stores three settings in the app's "caveman"
 * preferences, and that the menu, game and vibration then follow them. Both tests read and write
 * the same preferences the activities use. So a box click is judged by the stored value, and its
 * effect by a later menu or game that reads it afresh.
 */
package com.lorbevik.caveman2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.os.Vibrator;
import android.widget.CheckBox;

import com.lorbevik.cav.game.R;
import com.lorbevik.caveman2.engine.GameLogic;
import com.lorbevik.caveman2.sound.SoundManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The options screen and what its choices do. */
@RunWith(RobolectricTestRunner.class)
public class OptionsTest {
	/**
	 * Same file name and private mode as the app's screens use, so values written here are the
	 * ones the activities read.
	 */
	private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("caveman", 0);

	/**
	 * Asks Robolectric's shadow of the sound pool held in SoundManager's soundPool field whether
	 * the click sound was played through it.
	 */
	private static boolean clicked() throws Exception {
		return shadowOf((SoundPool) Host.field(SoundManager.class, "soundPool")).wasResourcePlayed(R.raw.click);
	}

	@Test
	public void eachBoxShowsAndStoresItsKeyAtOnceAndBackCloses() {
		// Vibrate is stored false before the screen opens, so its box must start unchecked; sound
		// and fast stay unset, so the screen's own defaults show.
		prefs.edit().putBoolean("isVibrate", false).commit();
		Prefs options = Robolectric.setupActivity(Prefs.class);
		CheckBox vibrate = options.findViewById(R.id.options_vibrate_checkbox);
		CheckBox sounds = options.findViewById(R.id.options_sounds_checkbox);
		CheckBox fast = options.findViewById(R.id.options_fast_checkbox);
		assertFalse(vibrate.isChecked());
		assertTrue(sounds.isChecked());
		assertFalse(fast.isChecked());

		// Each click must store its key at once, because the store is read right after with no
		// save or back step; fast is kept as int 1, not as a boolean.
		vibrate.performClick();
		assertTrue(prefs.getBoolean("isVibrate", false));
		sounds.performClick();
		assertFalse(prefs.getBoolean("isSound", true));
		fast.performClick();
		assertEquals(1, prefs.getInt("isFast", 0));

		options.findViewById(R.id.btn_back).performClick();
		assertTrue(options.isFinishing());
	}

	@Test
	public void soundOffVibrateOffAndFastOnTakeEffect() throws Exception {
		// With default settings sound is on, so the options button plays the click.
		MenuActivity menu = Robolectric.setupActivity(MenuActivity.class);
		menu.findViewById(R.id.btn_options).performClick();
		assertTrue(clicked());

		Prefs options = Robolectric.setupActivity(Prefs.class);
		// Each click flips its setting from the default; after this the test expects no click,
		// fast mode 1 and no vibration.
		options.findViewById(R.id.options_vibrate_checkbox).performClick();
		options.findViewById(R.id.options_sounds_checkbox).performClick();
		options.findViewById(R.id.options_fast_checkbox).performClick();

		// A fresh menu picks up the new sound setting, so the same button is now silent.
		menu = Robolectric.setupActivity(MenuActivity.class);
		menu.findViewById(R.id.btn_options).performClick();
		assertFalse(clicked());

		MainActivity game = Robolectric.setupActivity(MainActivity.class);
		// With sound off the game holds no sound player at all.
		assertNull(Host.field(game, "soundPlayer"));
		Host.surfaceComesAndGoes(game);
		GameLogic logic = game.gameView.gameLogic;
		assertEquals(1, logic.getFastMode());
		// Runs frames until the first hurt costs blood, the moment a vibration would start if
		// vibrate were on.
		while (logic.getBlood() == GameLogic.MAX_BLOOD)
			logic.advance();
		Vibrator vibrator = (Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE);
		assertFalse(shadowOf(vibrator).isVibrating());
	}
}
