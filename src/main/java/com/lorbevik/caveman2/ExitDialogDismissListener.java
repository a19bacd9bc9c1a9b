/*
 * Dismiss listener attached to MainActivity's exit dialog; its onDismiss takes no action, so
 * dismissal has no side effect here.
 */
package com.lorbevik.caveman2;

import android.content.DialogInterface;

final class ExitDialogDismissListener implements DialogInterface.OnDismissListener {

	final MainActivity activity;

	ExitDialogDismissListener(MainActivity paramMainActivity) {
		activity = paramMainActivity;
	}

	public final void onDismiss(DialogInterface paramDialogInterface) {
	}
}
