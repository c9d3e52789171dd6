/*
 * Cancelling the my-service request stops the service client's pending call and dismisses its
 * progress dialog.
 */
package com.dalsalio.hospital.activity;

import com.dalsalio.zsyybz.util.CancelCallback;

final class SyncCallback implements CancelCallback {
	final MyServiceActivity activity;

	SyncCallback(MyServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void cancel() {
		this.activity.serviceClient.cancel();
		this.activity.progressRequest.dismiss();
	}
}
