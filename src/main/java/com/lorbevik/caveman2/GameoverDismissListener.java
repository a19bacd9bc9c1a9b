/*
 * Click handler that only dismisses GameoverActivity's ratePopup, without calling openMarket or
 * markRated as the other popup button does.
 */
package com.lorbevik.caveman2;

import android.view.View;

final class GameoverDismissListener implements View.OnClickListener {

	final GameoverActivity activity;

	GameoverDismissListener(GameoverActivity gameoverActivity) {
		activity = gameoverActivity;
	}

	public final void onClick(View paramView) {
		this.activity.ratePopup.dismiss();
	}
}
