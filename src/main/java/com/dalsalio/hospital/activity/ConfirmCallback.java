package com.dalsalio.hospital.activity;

import com.dalsalio.zsyybz.util.CancelCallback;

/**
 * Loading-dialog cancel hook for the order screen: aborts the request and dismisses the dialog.
 */
final class ConfirmCallback implements CancelCallback {

	final ConfirmOrderActivity activity;
	
	ConfirmCallback(ConfirmOrderActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void cancel() {
		// Cancel the remote invocation, and close the loading dialog.
		activity.httpService.cancel();
		activity.loadingDialog.dismiss();
	}
}
