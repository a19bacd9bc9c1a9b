/*
 * Click handler on GameoverActivity's ratePopup that calls openMarket, then markRated, then
 * dismisses the popup.
 */
package com.lorbevik.caveman2;

import android.view.View;

final class GameoverActionListener implements View.OnClickListener {

	final GameoverActivity activity;

	GameoverActionListener(GameoverActivity gameoverActivity) {
		activity = gameoverActivity;
	}

	public final void onClick(View paramView) {
		GameoverActivity.openMarket(this.activity);
		GameoverActivity.markRated(this.activity);
		this.activity.ratePopup.dismiss();
	}
}
