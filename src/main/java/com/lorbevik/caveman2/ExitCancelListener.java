/*
 * Cancel button of MainActivity's exit dialog: it only dismisses the dialog, so the game stays in
 * the stage that pauseGame set.
 */
package com.lorbevik.caveman2;

import android.content.DialogInterface;

final class ExitCancelListener implements DialogInterface.OnClickListener {

	final MainActivity activity;

	ExitCancelListener(MainActivity paramMainActivity) {
		activity = paramMainActivity;
	}

	public final void onClick(DialogInterface paramDialogInterface,
			int paramInt) {
		paramDialogInterface.dismiss();
	}
}
