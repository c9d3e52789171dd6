/*
 * Cancelling the symptom loading dialog aborts the pending serviceClient request and then
 * dismisses the dialog.
 */
package com.dalsalio.hospital.activity;

final class SymptomDialogCallback implements
		com.dalsalio.zsyybz.util.CancelCallback {
	SymptomDialogCallback(BodySymptomActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void cancel() {
		activity.serviceClient.cancel();
		activity.loadingDialog.dismiss();
	}

	final BodySymptomActivity activity;
}
