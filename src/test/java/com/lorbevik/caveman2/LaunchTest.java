/*
 * Follows the launcher path on Robolectric's paused main looper. The splash must still be up at 2
 * s and finished by 2.6 s, having started the menu, whose six buttons must then all be visible.
 */
package com.lorbevik.caveman2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.lorbevik.cav.game.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app as the launcher does, from the splash into the menu. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Test
	public void splashOpensTheMenuAfterTwoAndAHalfSeconds() {
		SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
		// Idling moves the looper's clock forward, so the splash timer fires without any real
		// waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		assertFalse(splash.isFinishing());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		assertTrue(splash.isFinishing());
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MenuActivity.class.getName(), next.getComponent().getClassName());

		// The menu is built from the intent the splash started.
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, next).setup().get();
		for (int id : new int[] { R.id.btn_play, R.id.btn_highsocre, R.id.btn_more, R.id.btn_options,
				R.id.btn_exit, R.id.btn_share })
			assertEquals(View.VISIBLE, menu.findViewById(id).getVisibility());
	}
}
