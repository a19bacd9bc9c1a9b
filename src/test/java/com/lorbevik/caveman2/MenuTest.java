/*
 * Checks the menu. It covers each button's target intent, that back is consumed, the more-games
 * page or market link chosen by a system property, exit releasing the sounds and killing the
 * process, and the music switch read from the "caveman" preferences.
 */
package com.lorbevik.caveman2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Process;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.lorbevik.cav.game.R;
import com.lorbevik.caveman2.sound.SoundManager;
import com.scoreloop.client.android.ui.LeaderboardsScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

/** The menu's buttons, its music, and leaving the app. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	/**
	 * Returns the next started intent, or null when the click starts nothing.
	 */
	static Intent click(android.app.Activity activity, int id) {
		activity.findViewById(id).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	static String target(Intent intent) {
		return intent.getComponent().getClassName();
	}

	@Test
	public void buttonsOpenTheirScreensAndBackIsConsumed() {
		MenuActivity menu = Robolectric.setupActivity(MenuActivity.class);
		assertEquals(TipsActivity.class.getName(), target(click(menu, R.id.btn_play)));
		Intent board = click(menu, R.id.btn_highsocre);
		assertEquals(LeaderboardsScreenActivity.class.getName(), target(board));
		// The high-score board opens in mode 0, the distance list.
		assertEquals(0, board.getIntExtra("mode", -1));
		assertEquals(Prefs.class.getName(), target(click(menu, R.id.btn_options)));
		Intent share = click(menu, R.id.btn_share);
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		// Share wraps a text intent in a chooser; the text ends with the app's package id.
		Intent text = share.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=com.lorbevik.cav.game"));

		// Back returns true and does not finish the menu.
		assertTrue(menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertFalse(menu.isFinishing());
	}

	@Test
	public void moreOpensTheMoreGamesPageOrElseTheMarket() {
		MenuActivity menu = Robolectric.setupActivity(MenuActivity.class);
		// With an ftp address, the button opens a market link instead of the page.
		System.setProperty("gamead.moregames.url", "ftp://games.example/more");
		try {
			Intent market = click(menu, R.id.btn_more);
			assertEquals(Intent.ACTION_VIEW, market.getAction());
			assertEquals("market", market.getData().getScheme());

			// With an https address, the page opens with the package added as the p query
			// parameter.
			System.setProperty("gamead.moregames.url", "https://games.example/more");
			Intent page = click(menu, R.id.btn_more);
			assertEquals(AdWebMoreGame.class.getName(), target(page));
			AdWebMoreGame web = Robolectric.buildActivity(AdWebMoreGame.class, page).setup().get();
			assertEquals("https://games.example/more?p=com.lorbevik.cav.game",
					shadowOf((WebView) shadowOf(web).getContentView()).getLastLoadedUrl());
		} finally {
			// Cleared in finally so the property cannot carry over into other tests run in the
			// same JVM.
			System.clearProperty("gamead.moregames.url");
		}
	}

	@Test
	public void exitClosesTheMenuFreesTheSoundsAndEndsTheApp() throws Exception {
		MenuActivity menu = Robolectric.setupActivity(MenuActivity.class);
		// Exit starts no screen.
		assertNull(click(menu, R.id.btn_exit));
		assertTrue(menu.isFinishing());
		// SoundManager's pool field, read by reflection, is null after exit.
		assertNull(Host.field(SoundManager.class, "soundPool"));
		// Robolectric records the kill instead of ending the test's process.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void theMenuMusicFollowsTheSoundSetting() throws Exception {
		MenuActivity menu = Robolectric.setupActivity(MenuActivity.class);
		assertTrue(((MenuMusicPlayer) Host.field(menu, "musicPlayer")).enabled);
		// The setting is read when a menu is created, so a second menu is built after changing it.
		RuntimeEnvironment.getApplication().getSharedPreferences("caveman", 0).edit()
				.putBoolean("isSound", false).commit();
		menu = Robolectric.setupActivity(MenuActivity.class);
		assertFalse(((MenuMusicPlayer) Host.field(menu, "musicPlayer")).enabled);
		// The same setting also turns off SoundManager's sounds.
		assertFalse(SoundManager.isSoundOn());
	}
}
