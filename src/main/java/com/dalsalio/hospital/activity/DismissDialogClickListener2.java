/*
 * Click listener that dismisses the dialog it was built with when its view is tapped, and does
 * nothing else.
 */
package com.dalsalio.hospital.activity;

import android.app.Dialog;
import android.view.View;

final class DismissDialogClickListener2 implements View.OnClickListener {
	final YiMiaoJieZhongActivity activity;
	private final Dialog dialog;

	DismissDialogClickListener2(YiMiaoJieZhongActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	public final void onClick(View view) {
		this.dialog.dismiss();
	}
}
