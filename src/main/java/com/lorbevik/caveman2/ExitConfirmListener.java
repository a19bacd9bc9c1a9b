/*
 * Yes button of MainActivity's exit dialog: it dismisses the dialog, then moves the activity's
 * game view to stage 3.
 */
package com.lorbevik.caveman2;

import android.content.DialogInterface;

final class ExitConfirmListener implements DialogInterface.OnClickListener {

	final MainActivity activity;

	ExitConfirmListener(MainActivity paramMainActivity) {
		activity = paramMainActivity;
	}

	public final void onClick(DialogInterface paramDialogInterface,
			int paramInt) {
		paramDialogInterface.dismiss();
		this.activity.gameView.setStage(3);
	}
}
