/*
 * Runs when the user cancels the loading dialog. It cancels the adapter's outstanding socket
 * request, then dismisses the dialog.
 */
package com.dalsalio.zsyybz.adapter;

import com.dalsalio.zsyybz.util.CancelCallback;

final class ProgressDismissListener implements CancelCallback {

	final RegistRecordAdapter adapter;

	ProgressDismissListener(RegistRecordAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void cancel() {
		adapter.requester.cancel();
		adapter.loadingDialog.dismiss();
	}
}
