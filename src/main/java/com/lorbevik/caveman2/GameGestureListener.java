/*
 * Turns gestures over MainActivity's touch events into game view calls. A press asks the view
 * which cell was touched: cell 3 shows ad 2 and stops the music, and cell 4 hides the ads and
 * restarts the music. Flings, scrolls and single taps each advance the game with updateGame, and a
 * long press passes its point to handleTouch.
 */
package com.lorbevik.caveman2;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class GameGestureListener extends GestureDetector.SimpleOnGestureListener {

	final MainActivity activity;

	GameGestureListener(MainActivity paramMainActivity) {
		activity = paramMainActivity;
	}

	/**
	 * Double taps are consumed and do nothing.
	 */
	public final boolean onDoubleTap(MotionEvent paramMotionEvent) {
		return true;
	}

	public final boolean onDown(MotionEvent paramMotionEvent) {
		int x = (int) paramMotionEvent.getX();
		int y = (int) paramMotionEvent.getY();
		// Pixel coordinates are truncated to ints before the view maps them to a cell number;
		// cells other than 3 and 4 do nothing here.
		int cell = this.activity.gameView.queryCell(x, y);
		if (cell == 3) {
			this.activity.showAd(2);
			this.activity.stopSound();
		} else if (cell == 4) {
			this.activity.hideAds();
			this.activity.playBackgroundMusic();
		}
		return true;
	}

	public final boolean onFling(MotionEvent e1, MotionEvent e2,
			float velocityX, float velocityY) {
		this.activity.gameView.updateGame();
		return true;
	}

	public final void onLongPress(MotionEvent paramMotionEvent) {
		int x = (int) paramMotionEvent.getX();
		int y = (int) paramMotionEvent.getY();
		this.activity.gameView.handleTouch(x, y);
	}

	public final boolean onScroll(MotionEvent e1, MotionEvent e2,
			float distanceX, float distanceY) {
		this.activity.gameView.updateGame();
		return true;
	}

	public final void onShowPress(MotionEvent paramMotionEvent) {
	}

	public final boolean onSingleTapUp(MotionEvent paramMotionEvent) {
		this.activity.gameView.updateGame();
		return true;
	}
}
