/*
 * Checks the game-over screen built from its intent extras. It covers the texts shown, submitting
 * to the leaderboard screens, try again, and when quit shows the rate popup, whose state lives in
 * the "caveman" preferences.
 */
package com.lorbevik.caveman2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import com.lorbevik.cav.game.R;
import com.scoreloop.client.android.ui.LeaderboardsScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The game-over screen: results, submit, try again, quit and the rate popup. */
@RunWith(RobolectricTestRunner.class)
public class GameoverTest {
	/**
	 * Builds the screen as a run's end would, with the curScore, highScore and collectCoin extras.
	 */
	private GameoverActivity open(int curScore, int highScore, int coins) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameoverActivity.class)
				.putExtra("curScore", curScore).putExtra("highScore", highScore).putExtra("collectCoin", coins);
		return Robolectric.buildActivity(GameoverActivity.class, intent).setup().get();
	}

	private static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("caveman", 0);
	}

	@Test
	public void showsTheDistanceTheBestAndTheCoins() {
		GameoverActivity activity = open(1200, 1500, 7);
		assertEquals("1200m", text(activity, R.id.tv_cur_score));
		assertEquals("1500m", text(activity, R.id.tv_high_score));
		assertEquals("7", text(activity, R.id.tv_kill_enemys));

		// With no extras, the distance and coin texts fall back to zero.
		GameoverActivity bare = Robolectric.setupActivity(GameoverActivity.class);
		assertEquals("0m", text(bare, R.id.tv_cur_score));
		assertEquals("0", text(bare, R.id.tv_kill_enemys));
	}

	@Test
	public void submitSendsTheBestThenTheCoinsAndTheHighScoresListThem() {
		// The board later lists 123457, the best score, not the current one.
		GameoverActivity activity = open(900, 123457, 89);
		activity.findViewById(R.id.btn_submit).performClick();
		// The progress dialog shows while submitting and is gone once the main looper idles.
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(progress.isShowing());

		// The menu's high-score button supplies the board's intent. Mode 0 lists the best distance
		// and mode 1 the coins.
		MenuActivity menu = Robolectric.setupActivity(MenuActivity.class);
		menu.findViewById(R.id.btn_highsocre).performClick();
		Intent board = shadowOf(menu).getNextStartedActivity();
		LeaderboardsScreenActivity scores = Robolectric.buildActivity(LeaderboardsScreenActivity.class, board)
				.setup().get();
		// Each entry's value follows a dot and a space in the list text.
		assertTrue(text(scores).contains(". 123457"));
		board.putExtra("mode", 1);
		scores = Robolectric.buildActivity(LeaderboardsScreenActivity.class, board).setup().get();
		assertTrue(text(scores).contains(". 89"));
	}

	private static String text(LeaderboardsScreenActivity activity) {
		return ((TextView) shadowOf(activity).getContentView()).getText().toString();
	}

	@Test
	public void tryAgainOpensTips() {
		GameoverActivity activity = open(500, 500, 1);
		activity.findViewById(R.id.btn_tryagain).performClick();
		assertEquals(TipsActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// Try again finishes this screen as it opens the tips.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void quitAfterAGoodRunAsksForARating() {
		// With fresh preferences, a score of 1300 makes quit ask for a rating.
		GameoverActivity activity = open(1300, 1300, 1);
		activity.findViewById(R.id.btn_quit).performClick();
		// The screen stays open while the popup is up.
		assertFalse(activity.isFinishing());
		assertTrue(activity.ratePopup.isShowing());
		activity.ratePopup.getContentView().findViewById(R.id.btn_cancel).performClick();
		assertFalse(activity.ratePopup.isShowing());
		// Cancel hides the popup without marking the app as rated.
		assertFalse(prefs().getBoolean("isRate", false));

		// With the counter set to 3, the popup shows again.
		prefs().edit().putInt("not_rate_counter", 3).commit();
		activity = open(1300, 1300, 1);
		activity.findViewById(R.id.btn_quit).performClick();
		activity.ratePopup.getContentView().findViewById(R.id.btn_rate).performClick();
		Intent market = shadowOf(activity).getNextStartedActivity();
		// Rate opens the market page for the app's package, records isRate and hides the popup.
		assertEquals("market://details?id=com.lorbevik.cav.game", market.getDataString());
		assertTrue(prefs().getBoolean("isRate", false));
		assertFalse(activity.ratePopup.isShowing());
	}

	@Test
	public void noRatingUnder1300OnceRatedOrOffTheCounter() {
		// A score of 1299 is just under the bar: quit finishes at once and no popup is ever made.
		GameoverActivity activity = open(1299, 1299, 1);
		activity.findViewById(R.id.btn_quit).performClick();
		assertTrue(activity.isFinishing());
		assertNull(activity.ratePopup);

		// A counter of 1 skips the popup even at 5000 and counts this quit, moving the counter to
		// 2.
		prefs().edit().putInt("not_rate_counter", 1).commit();
		activity = open(5000, 5000, 1);
		activity.findViewById(R.id.btn_quit).performClick();
		assertTrue(activity.isFinishing());
		assertEquals(2, prefs().getInt("not_rate_counter", 0));

		// Once isRate is set, no popup is made, even with the counter at 0.
		prefs().edit().putInt("not_rate_counter", 0).putBoolean("isRate", true).commit();
		activity = open(5000, 5000, 1);
		activity.findViewById(R.id.btn_quit).performClick();
		assertTrue(activity.isFinishing());
		assertNull(activity.ratePopup);
	}
}
