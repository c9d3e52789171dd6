/*
 * Dialog button handler that asks ConfirmOrderActivity to fetch a new captcha, whichever button
 * was pressed.
 */
package com.dalsalio.hospital.activity;

import android.content.DialogInterface;

final class RetryDialogListener implements DialogInterface.OnClickListener {
	
	final ConfirmOrderActivity activity;
	
	RetryDialogListener(ConfirmOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int whichButton) {
		activity.requestCaptcha();
	}
}
