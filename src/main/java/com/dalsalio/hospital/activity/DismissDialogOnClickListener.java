/*
 * Tap handler that closes the dialog it was given when the attached view is clicked, with no other
 * side effects.
 */
package com.dalsalio.hospital.activity;

import android.app.Dialog;
import android.view.View;

final class DismissDialogOnClickListener implements View.OnClickListener {
	final YiMiaoJieZhongActivity activity;
	private final Dialog dialog;

	DismissDialogOnClickListener(YiMiaoJieZhongActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	public final void onClick(View view) {
		this.dialog.dismiss();
	}
}
