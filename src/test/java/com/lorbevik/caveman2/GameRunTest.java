/*
 * Plays one run under Robolectric, stepping GameLogic by hand after the surface has come and gone,
 * then hands the end of the run to a new draw thread.
 */
package com.lorbevik.caveman2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.lorbevik.caveman2.engine.GameLogic;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Plays a run from the menu to the game-over screen. */
@RunWith(RobolectricTestRunner.class)
public class GameRunTest {
	@Test
	public void aRunJumpsStrikesCollectsIsHurtAndEndsOnTheGameOverScreen() throws Exception {
		Robolectric.setupActivity(MenuActivity.class);
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		// The run is built but has no draw thread, so only this test's advance calls move it.
		Host.surfaceComesAndGoes(activity);
		GameLogic logic = activity.gameView.gameLogic;
		assertEquals(1, logic.stage);

		// A quick tap at the middle of the screen, away from the pause cell, starts a jump.
		Host.tap(activity, 400, 300);
		assertTrue(logic.getStageInfo().getJumpEffect().isActive());

		// The first coin lies at 20 m on the road; the 30 m cap keeps the loop finite.
		while (logic.getCoinCount() == 0 && logic.getScore() < 30)
			logic.advance();
		assertEquals(1, logic.getCoinCount());

		// Steps until the first enemy is within 3 m ahead, inside the 4 m strike reach.
		while (logic.enemies.isEmpty() || logic.enemies.get(0).x - logic.getDistance() > 3)
			logic.advance();
		GameLogic.Thing enemy = logic.enemies.get(0);
		Host.touch(activity, MotionEvent.ACTION_DOWN, 400, 300);
		// Holding the touch past the long-press timeout is what this test expects to turn it into
		// a strike.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
		Host.touch(activity, MotionEvent.ACTION_UP, 400, 300);
		assertTrue(enemy.dead);
		assertTrue(logic.getStageInfo().getFireEffect().isActive());

		// The next live enemy reaches the caveman on the ground; the 100 m cap keeps the loop
		// finite.
		while (logic.getBlood() == GameLogic.MAX_BLOOD && logic.getScore() < 100)
			logic.advance();
		assertEquals(GameLogic.MAX_BLOOD - 1, logic.getBlood());
		Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
		assertTrue(shadowOf(vibrator).isVibrating());

		// Stepping on through later enemies takes the last blood and sets stage 4.
		while (logic.stage == 1)
			logic.advance();
		assertEquals(4, logic.stage);
		int distance = logic.getScore();

		// a new surface, changed once more: its one draw thread carries the run to its end
		Host.surface(activity);
		Object drawThread = Host.field(activity.gameView, "drawThread");
		Host.surface(activity);
		assertSame(drawThread, Host.field(activity.gameView, "drawThread"));
		// The draw thread counts down the down frames, sends 3, and the handler then opens the
		// game-over screen.
		Intent next = Host.nextStarted(activity);
		assertEquals(3, logic.stage);
		assertEquals(GameoverActivity.class.getName(), next.getComponent().getClassName());
		// Down frames do not move the distance, so curScore equals the score at the moment of
		// going down.
		assertEquals(distance, next.getIntExtra("curScore", -1));
		assertEquals(logic.getCoinCount(), next.getIntExtra("collectCoin", -1));
		assertTrue(activity.isFinishing());
		assertFalse(activity.isRunning());
	}
}
