// Stand-in for the ad loader (outside code that can't be had): constructing it does nothing.
package com.jarpac;

import android.app.Activity;

public final class CommonLoad {
	public CommonLoad(Activity activity) {
	}
}
