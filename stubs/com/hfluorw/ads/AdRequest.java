// Stand-in for the ad network's banner request (outside code that can't be had).
package com.hfluorw.ads;

public final class AdRequest {
}
