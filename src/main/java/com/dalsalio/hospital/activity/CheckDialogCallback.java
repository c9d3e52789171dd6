/*
 * When the loading dialog is cancelled, aborts the activity's pending HTTP request and then
 * dismisses the dialog.
 */
package com.dalsalio.hospital.activity;

final class CheckDialogCallback implements com.dalsalio.zsyybz.util.CancelCallback {
	@Override
	public final void cancel() {
		activity.httpRequester.cancel();
		activity.loadingDialog.dismiss();
	}

	CheckDialogCallback(CheckActivity checkactivity) {
		activity = checkactivity;
	}

	final CheckActivity activity;
}
