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

		Bundle data = paramMessage.getData();
		int status = data.getInt("gameStatus");
		if (gameView.activity != null) {
			if (status == 3) {
				int isFast = this.gameView.gameLogic.getFastMode();
				int score = this.gameView.gameLogic.getScore();
				GameView.showGameOver(this.gameView, status, isFast, score);
				GameView.finishActivity(this.gameView);
			} else if (status == 4) {
				this.gameView.activity.showAd(status);
			}
		}
	}
}
