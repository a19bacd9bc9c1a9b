package com.lorbevik.caveman2.engine;

import com.lorbevik.caveman2.sound.SoundManager;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * One run. The caveman runs by himself; lengths are in meters and each advance() is one frame.
 * stage is 1 running, 2 paused, 3 over, 4 down. Enemies and coins are placed by the distance, so
 * every run is the same.
 */
public final class GameLogic {
	/**
	 * The pause cell is the top-right cell of the grid.
	 */
	public static final int PAUSE_COLUMN = Grid.COLUMNS - 1;
	public static final int PAUSE_ROW = 0;
	public static final int MAX_BLOOD = 3;
	/** Meters on screen ahead of the caveman; one behind him is off screen. */
	public static final float SIGHT = 16f;
	static final float SPEED = 0.2f;
	static final float FAST_SPEED = 0.3f;
	static final float ENEMY_SPEED = 0.1f;
	static final int JUMP_FRAMES = 24;
	static final float JUMP_HEIGHT = 2.5f;
	static final int STRIKE_FRAMES = 10;
	static final float REACH = 4f;
	static final float TOUCH = 0.8f;
	static final int GRACE_FRAMES = 45;
	static final int DOWN_FRAMES = 60;
	static final float FIRST_ENEMY = 40f;
	static final float ENEMY_GAP = 35f;
	static final float FIRST_COIN = 20f;
	static final float COIN_GAP = 12f;
	static final float COIN_UP = 2f;

	/** An enemy or a coin on the road: where it is, how high, and whether it is dead. */
	public static final class Thing {
		public float x;
		public final float height;
		public boolean dead;

		Thing(float x, float height) {
			this.x = x;
			this.height = height;
		}
	}

	public int stage = 1;
	public final ArrayList<Thing> enemies = new ArrayList<Thing>();
	public final ArrayList<Thing> coins = new ArrayList<Thing>();
	private final int isFast;
	private final float speed;
	private final StageInfo stageInfo = new StageInfo();
	private float distance;
	private int coinCount;
	private int blood = MAX_BLOOD;
	private int graceFrames;
	private int downFrames;
	private float nextEnemy = FIRST_ENEMY;
	private float nextCoin = FIRST_COIN;
	private int coinsPlaced;

	public GameLogic(int isFast) {
		this.isFast = isFast;
		// Any value other than 1 runs at normal speed.
		speed = isFast == 1 ? FAST_SPEED : SPEED;
	}

	/**
	 * One frame: running moves everyone on, places what comes into sight, collects coins and lets
	 * enemies hurt; when down, it counts down to the end of the run.
	 */
	public synchronized void advance() {
		if (stage == 4) {
			// When down, the run lasts DOWN_FRAMES more frames: 60 at 33 ms is about two seconds,
			// and then it is over.
			if (--downFrames <= 0)
				stage = 3;
			return;
		}
		distance += speed;
		// The theme goes by whole meters.
		stageInfo.setDistance(getScore());
		stageInfo.jumpEffect.tick();
		stageInfo.fireEffect.tick();
		if (graceFrames > 0)
			graceFrames--;
		// Things are placed when they come within SIGHT meters. Enemies come every 35 m from 40 m;
		// coins every 12 m from 20 m.
		for (; nextEnemy <= distance + SIGHT; nextEnemy += ENEMY_GAP)
			enemies.add(new Thing(nextEnemy, 0));
		for (; nextCoin <= distance + SIGHT; nextCoin += COIN_GAP)
			coins.add(new Thing(nextCoin, coinsPlaced++ % 3 == 2 ? COIN_UP : 0));
		float height = getHeight();
		for (Iterator<Thing> it = enemies.iterator(); it.hasNext();) {
			Thing e = it.next();
			if (!e.dead)
				e.x -= ENEMY_SPEED;
			// Once 1 m behind, a thing is off screen and is dropped.
			if (e.x < distance - 1)
				it.remove();
			else if (!e.dead && graceFrames == 0 && height < 1 && Math.abs(e.x - distance) < TOUCH)
				hurt();
		}
		for (Iterator<Thing> it = coins.iterator(); it.hasNext();) {
			Thing c = it.next();
			// A raised coin, 2 m up, is only caught when the jump is between 1 and 3 m high.
			if (Math.abs(c.x - distance) < TOUCH && Math.abs(c.height - height) < 1) {
				coinCount++;
				it.remove();
			} else if (c.x < distance - 1) {
				it.remove();
			}
		}
	}

	private void hurt() {
		blood--;
		graceFrames = GRACE_FRAMES;
		SoundManager.vibrate();
		// The caveman is down at zero blood; later hits cannot lower blood further, because
		// advance returns early in stage 4.
		if (blood <= 0) {
			stage = 4;
			downFrames = DOWN_FRAMES;
		}
	}

	/** Jumps, only from the ground and while running. */
	public synchronized void update() {
		// A jump cannot restart in the air, and it is ignored while paused, down or over.
		if (stage == 1 && !stageInfo.jumpEffect.isActive())
			stageInfo.jumpEffect.start(JUMP_FRAMES);
	}

	/** Strikes: every enemy within reach dies. */
	public synchronized void onTouch(int col, int row) {
		if (stage != 1)
			return;
		// The strike shows even with nobody in reach. REACH counts both ways, 4 m ahead and
		// behind.
		stageInfo.fireEffect.start(STRIKE_FRAMES);
		for (Thing e : enemies)
			if (Math.abs(e.x - distance) <= REACH)
				e.dead = true;
	}

	/**
	 * While running, the pause cell pauses and gives 3; while paused, any cell goes on and gives 4;
	 * else 0.
	 */
	public synchronized int getCell(int col, int row) {
		if (stage == 1 && col == PAUSE_COLUMN && row == PAUSE_ROW) {
			stage = 2;
			return 3;
		}
		// While paused any cell resumes, the pause cell included.
		if (stage == 2) {
			stage = 1;
			return 4;
		}
		return 0;
	}

	/** Height above the road, on a parabola while a jump lasts. */
	public float getHeight() {
		// frames counts down from 24, so t runs 0 to 24. At t = 12 the height is 4 * 2.5 * 12 * 12
		// / 576 = 2.5 m; at 0 or 24 it is 0.
		int t = JUMP_FRAMES - stageInfo.jumpEffect.frames;
		return 4 * JUMP_HEIGHT * t * (JUMP_FRAMES - t) / (JUMP_FRAMES * JUMP_FRAMES);
	}

	public float getDistance() {
		return distance;
	}

	public int getScore() {
		// The score is whole meters, truncated: 19.9 m scores 19.
		return (int) distance;
	}

	public int getCoinCount() {
		return coinCount;
	}

	public int getBlood() {
		return blood;
	}

	public boolean isHurt() {
		return graceFrames > 0;
	}

	public int getFastMode() {
		return isFast;
	}

	public StageInfo getStageInfo() {
		return stageInfo;
	}
}
