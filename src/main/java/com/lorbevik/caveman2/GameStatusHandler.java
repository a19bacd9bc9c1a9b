package com.lorbevik.caveman2;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

final class GameStatusHandler extends Handler {
	final GameView gameView;

	GameStatusHandler(GameView paramGameView) {
		super();
		gameView = paramGameView;
	}

	/**
	 * Ignores the message once the view has no activity. Status 3 passes status, fast mode and
	 * distance to the view; status 4 shows the game-over ad.
	 */
	public final void handleMessage(Message paramMessage) {

		Bundle b = paramMessage.getData();
		int i = b.getInt("gameStatus");
		if (gameView.activity != null) {
			if (i == 3) {
				int j = this.gameView.gameLogic.getFastMode();
				int k = this.gameView.gameLogic.getScore();
				GameView.showGameOver(this.gameView, i, j, k);
				GameView.finishActivity(this.gameView);
			} else if (i == 4) {
				this.gameView.activity.showAd(i);
			}
		}
	}
}
