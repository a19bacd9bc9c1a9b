/*
 * Checks pausing and the back-key exit dialog on a run whose surface has come and gone, so only
 * the test moves the run. The activity's private fields are read by reflection.
 */
package com.lorbevik.caveman2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.lorbevik.caveman2.engine.GameLogic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Pausing and leaving a run. */
@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {
	/**
	 * The menu is opened before the game, and the game then gets a surface and loses it, which
	 * keeps the run built and without a draw thread.
	 */
	private MainActivity startGame() {
		Robolectric.setupActivity(MenuActivity.class);
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		Host.surfaceComesAndGoes(activity);
		return activity;
	}

	@Test
	public void thePauseCellPausesWithTheAdAndNoMusicAndATouchGoesOn() throws Exception {
		MainActivity activity = startGame();
		assertNotNull(Host.field(activity, "soundPlayer"));

		// On the 800 px screen the cells are 100 px wide, so x 790 falls in column 7 and y 10 in
		// row 0: the pause cell.
		Host.tap(activity, Host.WIDTH - 10, 10);
		assertEquals(2, activity.gameView.getStage());
		assertEquals(View.VISIBLE, activity.pauseAd.getVisibility());
		// While paused, the music player field is empty.
		assertNull(Host.field(activity, "soundPlayer"));

		// While paused, a tap on any cell resumes, since getCell returns 4.
		Host.tap(activity, 400, 300);
		assertEquals(1, activity.gameView.getStage());
		assertEquals(View.GONE, activity.pauseAd.getVisibility());
		assertNotNull(Host.field(activity, "soundPlayer"));
	}

	private AlertDialog pressBack(MainActivity activity) {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void backAsksAndYesEndsTheRunOnTheGameOverScreen() throws Exception {
		MainActivity activity = startGame();
		GameLogic logic = activity.gameView.gameLogic;
		// Stops at the first frame whose score reaches 20, the value later checked as curScore and
		// highScore.
		while (logic.getScore() < 20)
			logic.advance();

		AlertDialog dialog = pressBack(activity);
		// Pressing back pauses the run while the dialog is showing.
		assertEquals(2, logic.stage);
		assertEquals("Do you want to exit?", shadowOf(dialog).getMessage());
		// The neutral button closes the dialog and leaves the run paused.
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertEquals(2, logic.stage);

		// A tap resumes the run before back is pressed again.
		Host.tap(activity, 400, 300);
		pressBack(activity).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Yes ends the run at once with stage 3, skipping the down phase.
		assertEquals(3, logic.stage);

		// A new surface starts a draw thread, which sees stage 3 and sends the game-over message.
		Host.surface(activity);
		Intent next = Host.nextStarted(activity);
		assertEquals(GameoverActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(20, next.getIntExtra("curScore", -1));
		assertEquals(20, next.getIntExtra("highScore", -1));
		// The best score and the mode are saved in the "caveman" preferences; isFast 0 is the
		// normal speed.
		SharedPreferences prefs = activity.getSharedPreferences("caveman", 0);
		assertEquals(20, prefs.getInt("highScore", -1));
		assertEquals(0, prefs.getInt("isFast", -1));
		assertTrue(activity.isFinishing());
	}
}
