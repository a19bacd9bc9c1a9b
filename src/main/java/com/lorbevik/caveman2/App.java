package com.lorbevik.caveman2;

/**
 * App-wide state: the score mode being submitted, the banner's unit id, and leaving the app.
 */
final class App {
	private static final String AD_UNIT_ID = "caveman2-banner";
	private static GameMode mode;

	static void setMode(GameMode m) {
		mode = m;
	}

	static String getAdUnitId() {
		return AD_UNIT_ID;
	}

	/** Ends the app's process. */
	static void exit() {
		// This ends the process at once, so no later lifecycle callback runs.
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
