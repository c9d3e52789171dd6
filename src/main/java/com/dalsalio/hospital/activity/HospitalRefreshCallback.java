/*
 * When loading is cancelled, cancels the activity's pending request and hides the loading
 * indicator.
 */
package com.dalsalio.hospital.activity;

import com.dalsalio.zsyybz.util.CancelCallback;

final class HospitalRefreshCallback implements CancelCallback {
	final SelectHospitalActivity activity;

	HospitalRefreshCallback(SelectHospitalActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void cancel() {
		this.activity.requestService.cancel();
		this.activity.loadingHelper.dismiss();
	}
}
