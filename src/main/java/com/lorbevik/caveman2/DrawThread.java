/*
 * Runs the game loop on its own thread. Each pass locks the surface's canvas, advances the shared
 * GameLogic while it is running or down, draws the scene while holding the logic's lock, posts the
 * canvas and then sleeps for one frame. Status changes reach the UI only as messages on the given
 * handler, each carrying a "gameStatus" int. The loop ends on setRunning(false), on an interrupt
 * during the sleep, or right after the game-over message is sent.
 */
package com.lorbevik.caveman2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;

import com.lorbevik.caveman2.engine.GameLogic;
import com.lorbevik.caveman2.engine.Grid;
import com.lorbevik.caveman2.engine.StageInfo;

/**
 * Advances and draws the run once a frame. It tells the view's handler once when the caveman is
 * down (gameStatus 4), and when the run is over (gameStatus 3), after which it stops.
 */
final class DrawThread extends Thread {
	/**
	 * About 30 frames a second, but the sleep comes after drawing, so each real frame takes longer
	 * than this.
	 */
	static final long FRAME_MS = 33;

	private final GameView view;
	private final SurfaceHolder holder;
	private final Handler handler;
	/**
	 * Volatile so that a value set from another thread is seen by the loop's next check.
	 */
	private volatile boolean running;
	/**
	 * Stage stays 4 for many frames, so this flag keeps the down message to one per thread.
	 */
	private boolean downSent;
	/**
	 * Both rectangles are reused by draw and drawStrip on every blit instead of being allocated
	 * each frame.
	 */
	private final Rect src = new Rect();
	private final Rect dst = new Rect();

	DrawThread(GameView view, SurfaceHolder holder, Context context, Handler handler) {
		this.view = view;
		this.holder = holder;
		this.handler = handler;
	}

	void setRunning(boolean running) {
		this.running = running;
	}

	@Override
	public void run() {
		while (running) {
			// lockCanvas may return null. frame still runs, so the logic keeps advancing without a
			// surface, and the unlock is skipped.
			Canvas canvas = holder.lockCanvas();
			try {
				frame(canvas);
			} finally {
				if (canvas != null)
					holder.unlockCanvasAndPost(canvas);
			}
			try {
				sleep(FRAME_MS);
			} catch (InterruptedException e) {
				// An interrupt ends the thread at once and sends no message.
				return;
			}
		}
	}

	private void frame(Canvas canvas) {
		GameLogic logic = view.gameLogic;
		// Holds the same monitor as GameLogic's synchronized methods, so touches handled elsewhere
		// cannot change the run halfway through a frame.
		synchronized (logic) {
			// Paused (2) and over (3) runs are still drawn but not moved.
			if (logic.stage == 1 || logic.stage == 4)
				logic.advance();
			GameView.updateTheme(view);
			GameView.releaseUnusedEffects(view);
			draw(canvas, logic);
		}
		// The stage is read after the lock is released. advance turns stage 4 into 3 only after
		// DOWN_FRAMES frames, so the 4 message goes out before the 3 message.
		if (logic.stage == 4 && !downSent) {
			downSent = true;
			send(4);
		} else if (logic.stage == 3) {
			send(3);
			// The loop ends after this, so this thread sends game over only once.
			running = false;
		}
	}

	private void send(int gameStatus) {
		Message msg = handler.obtainMessage();
		Bundle data = new Bundle();
		data.putInt("gameStatus", gameStatus);
		msg.setData(data);
		handler.sendMessage(msg);
	}

	private void draw(Canvas c, GameLogic logic) {
		int w = Grid.width;
		int h = Grid.height;
		// The width holds the SIGHT meters ahead plus 4 more. For example, 800 px / 20 gives 40 px
		// per meter (this is float division, because SIGHT is a float).
		float ppm = w / (GameLogic.SIGHT + 4);
		// On an 800 by 480 screen, the caveman stands at x 160 and the road's top is at y 384.
		int heroX = w / 5;
		int groundY = h * 4 / 5;
		float distance = logic.getDistance();

		// the background scrolls at half the road's pace
		drawStrip(c, new Bitmap[] { view.bgBitmap, view.bgBitmap2 }, (int) (distance * ppm / 2), w, 0, groundY);
		drawStrip(c, new Bitmap[] { view.roadLeft, view.roadMid, view.roadRight }, (int) (distance * ppm), w / 6,
				groundY, h - groundY);

		// Things are placed relative to the caveman. A coin 5 m ahead at 40 px/m is drawn 200 px
		// right of heroX, and a raised coin of height 2 sits 80 px above the road.
		for (GameLogic.Thing coin : logic.coins)
			drawOnRoad(c, view.coinBitmap, heroX + (coin.x - distance) * ppm, groundY - coin.height * ppm);
		for (GameLogic.Thing e : logic.enemies)
			drawOnRoad(c, e.dead ? view.enemyDeadBitmap : view.enemyRunBitmap,
					heroX + (e.x - distance) * ppm, groundY);

		StageInfo info = logic.getStageInfo();
		Bitmap hero = view.rBin;
		// The order sets priority: down or over first, then hurt, then striking, then jumping, and
		// otherwise the plain run image.
		if (logic.stage == 3 || logic.stage == 4)
			hero = view.fallDownBitmap;
		else if (logic.isHurt())
			hero = view.hurtBitmap;
		else if (info.getFireEffect().isActive())
			hero = view.aBin;
		else if (info.getJumpEffect().isActive())
			hero = view.jBin;
		drawOnRoad(c, hero, heroX, groundY - logic.getHeight() * ppm);

		GameView.drawBitmap(c, view.scoreFrame, 4, 4, null);
		if (c != null)
			c.drawText(logic.getScore() + "m  " + logic.getCoinCount(), 10,
					4 + StageInfo.scoreFrameHeight * 2 / 3, view.infoPaint);
		int top = 8 + StageInfo.scoreFrameHeight;
		// The bar is cropped, not scaled. With bloodWidth 100 and 2 of 3 blood, integer division
		// keeps the leftmost 66 px.
		src.set(0, 0, StageInfo.bloodWidth * logic.getBlood() / GameLogic.MAX_BLOOD, StageInfo.bloodHeight);
		dst.set(4, top, 4 + src.right, top + StageInfo.bloodHeight);
		GameView.drawBitmapRegion(c, view.bloodBitmap, src, dst, null);
		// Drawn in the top-right touch cell, the same cell that getCell treats as pause.
		GameView.drawBitmap(c, view.pauseButton, GameLogic.PAUSE_COLUMN * Grid.cellWidth,
				GameLogic.PAUSE_ROW * Grid.cellHeight, null);
	}

	/** Draws the image centred on x with its bottom at y. */
	private static void drawOnRoad(Canvas c, Bitmap b, float x, float y) {
		if (b != null)
			GameView.drawBitmap(c, b, (int) x - b.getWidth() / 2, (int) y - b.getHeight(), null);
	}

	/** Draws the tiles in turn along the screen, each tile pixels wide, moved left by shift. */
	private void drawStrip(Canvas c, Bitmap[] tiles, int shift, int tile, int y, int h) {
		// Starts at the first tile that can be on screen and stops once a tile's left edge passes
		// the width. For example, shift 250 with 133 px tiles starts at i 1, drawn at x -117.
		for (int i = shift / tile; i * tile - shift < Grid.width; i++) {
			// Tiles repeat by index modulo their count, so the pattern stays fixed to the ground
			// as it scrolls. A null tile leaves a gap.
			Bitmap b = tiles[i % tiles.length];
			if (b == null)
				continue;
			src.set(0, 0, b.getWidth(), b.getHeight());
			dst.set(i * tile - shift, y, (i + 1) * tile - shift, y + h);
			GameView.drawBitmapRegion(c, b, src, dst, null);
		}
	}
}
