// Stand-in for the house-ad SDK (outside code that can't be had): one local house ad, a click
// counter, and the more-games page read from the system property "gamead.moregames.url".
package com.gamead.sdk;

public final class GameAd {
	private static boolean ready;
	private static int clicks;

	/** Readies the one house ad. */
	public static void init() {
		ready = true;
	}

	public static boolean hasGameAd() {
		return ready;
	}

	public static void clickAd() {
		clicks++;
	}

	public static int getClickCount() {
		return clicks;
	}

	/** The more-games page; null unless the setting is given. */
	public static String getMoreGamesUrl() {
		return System.getProperty("gamead.moregames.url");
	}

	public static boolean isValidUrl(String url) {
		return url != null && (url.startsWith("http://") || url.startsWith("https://"))
				&& url.indexOf("://") + 3 < url.length();
	}

	public static String getMarketUrl() {
		return "market://search?q=games";
	}
}
