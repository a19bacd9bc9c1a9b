/*
 * Checks the tips screen's buttons, when it opens the ad splash, and how the splash closes. The
 * splash rule is watched through the "gamead_notshow_counter" preference, which each visit changes
 * and which drops to 0 when the splash opens. GameAd's static ready flag and click count persist
 * between visits, so the steps within a test run in a set order.
 */
package com.lorbevik.caveman2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.gamead.sdk.GameAd;
import com.lorbevik.cav.game.R;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The tips screen, its ad splash, and the splash itself. */
@RunWith(RobolectricTestRunner.class)
public class TipsTest {
	/**
	 * The app's own preferences, so counter values written here steer the next visit.
	 */
	private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("caveman", 0);

	@Test
	public void playOpensTheGameAndClosesTipsAndMoreOpensTheMarket() {
		// Play starts MainActivity and finishes tips; More starts an intent whose data has the
		// market scheme, as GameAd.getMarketUrl gives.
		TipsActivity tips = Robolectric.setupActivity(TipsActivity.class);
		assertEquals(MainActivity.class.getName(), MenuTest.target(MenuTest.click(tips, R.id.btn_play)));
		assertTrue(tips.isFinishing());
		assertEquals("market", MenuTest.click(tips, R.id.btn_more).getData().getScheme());
	}

	/** Visits Tips and tells whether the ad splash opened: the counter starts again when it does. */
	private boolean visit() throws InterruptedException {
		TipsActivity tips = Robolectric.setupActivity(TipsActivity.class);
		// The -1 default covers a missing key, which also counts as no splash.
		if (prefs.getInt("gamead_notshow_counter", -1) != 0)
			return false;
		// The started intent's exit flag defaults to true here, so a missing extra fails the
		// check.
		Intent next = Host.nextStarted(tips);
		assertEquals(AdSplash.class.getName(), MenuTest.target(next));
		assertFalse(next.getBooleanExtra("Dialog_is_exit", true));
		return true;
	}

	@Test
	public void theAdSplashOpensOnEveryThirdVisitWhenThereIsAnAd() throws Exception {
		GameAd.init();
		// After init the counter reaches 0 only on the third visit.
		assertFalse(visit());
		assertFalse(visit());
		assertTrue(visit());

		// With the counter gone and playCounter at 2, the very next visit opens the splash.
		prefs.edit().remove("gamead_notshow_counter").putInt("playCounter", 2).commit();
		assertTrue(visit());

		// Clears GameAd's private static ready flag by reflection, so hasGameAd reports no ad.
		Field ready = GameAd.class.getDeclaredField("ready");
		ready.setAccessible(true);
		ready.set(null, false);
		// Without an ad the counter goes 2, 3, 4 instead of restarting; once the ad is back, the
		// first visit opens the splash.
		prefs.edit().putInt("gamead_notshow_counter", 2).commit();
		assertFalse(visit());
		assertFalse(visit());
		assertEquals(4, prefs.getInt("gamead_notshow_counter", -1));
		GameAd.init();
		assertTrue(visit());
	}

	@Test
	public void theAdSplashReportsAClickAndClosesOrElseClosesByItself() throws Exception {
		AdSplash splash = Robolectric.setupActivity(AdSplash.class);
		int clicks = GameAd.getClickCount();
		// A click on the content calls through to GameAd.clickAd, so the count rises by exactly
		// one.
		shadowOf(splash).getContentView().performClick();
		assertEquals(clicks + 1, GameAd.getClickCount());
		assertTrue(splash.isFinishing());

		splash = Robolectric.setupActivity(AdSplash.class);
		// The close is timed in real time: sleep the show time, then idle the main looper every 20
		// ms for at most about two seconds until it finishes.
		Thread.sleep(AdSplash.SHOW_MS);
		for (int i = 0; i < 100 && !splash.isFinishing(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(splash.isFinishing());

		// With Dialog_is_exit true, message 1 on the splash handler leaves the screen open.
		Intent kept = new Intent(RuntimeEnvironment.getApplication(), AdSplash.class).putExtra("Dialog_is_exit", true);
		splash = Robolectric.buildActivity(AdSplash.class, kept).setup().get();
		splash.handler.sendEmptyMessage(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(splash.isFinishing());
	}
}
