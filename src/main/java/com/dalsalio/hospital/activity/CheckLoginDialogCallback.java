/*
 * Cancelling the check login loading dialog aborts the activity's in-flight request through
 * httpRequester and then dismisses the dialog.
 */
package com.dalsalio.hospital.activity;

final class CheckLoginDialogCallback implements com.dalsalio.zsyybz.util.CancelCallback {
	@Override
	public final void cancel() {
		activity.httpRequester.cancel();
		activity.loadingDialog.dismiss();
	}

	CheckLoginDialogCallback(CheckLoginActivity checkloginactivity) {
		activity = checkloginactivity;
	}

	final CheckLoginActivity activity;
}
