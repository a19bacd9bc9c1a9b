package com.lorbevik.caveman2.engine;

/**
 * HUD sizes, the theme of the stretch being run, and the jump and strike effects.
 */
public final class StageInfo {
	/**
	 * These sizes are static, so they are shared by every run.
	 */
	public static int scoreFrameWidth = 120;
	public static int scoreFrameHeight = 40;
	public static int bloodWidth = 100;
	public static int bloodHeight = 10;

	/** Meters run before the theme moves on: 1, 2, 3, then 1 again. */
	static final int THEME_LENGTH = 300;

	/** An effect lasts a number of frames. */
	public static final class Effect {
		int frames;

		void start(int n) {
			// Starting again overwrites the frames left; it does not add to them.
			frames = n;
		}

		void tick() {
			if (frames > 0)
				frames--;
		}

		public boolean isActive() {
			return frames > 0;
		}
	}

	int theme = 1;
	final Effect jumpEffect = new Effect();
	final Effect fireEffect = new Effect();

	void setDistance(int meters) {
		// For example, 0 to 299 m gives 1, 300 gives 2, 600 gives 3, and 900 gives 1 again.
		theme = 1 + (meters / THEME_LENGTH) % 3;
	}

	public int getTheme() {
		return theme;
	}

	public Effect getJumpEffect() {
		return jumpEffect;
	}

	public Effect getFireEffect() {
		return fireEffect;
	}
}
