/*
 * Cancel hook for the report screen that stops the call on its serviceClient and then dismisses
 * the loading dialog.
 */
package com.dalsalio.hospital.activity;

import com.dalsalio.zsyybz.util.CancelCallback;

final class BodyReportRefreshCallback implements CancelCallback {
	final BodyReportActivity activity;

	BodyReportRefreshCallback(BodyReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void cancel() {
		this.activity.serviceClient.cancel();
		this.activity.loadingDialog.dismiss();
	}
}
