// Stand-in for the ad network's banner size (outside code that can't be had).
package com.hfluorw.ads;

public final class AdSize {
	/** The standard banner. */
	public static final AdSize a = new AdSize();
}
