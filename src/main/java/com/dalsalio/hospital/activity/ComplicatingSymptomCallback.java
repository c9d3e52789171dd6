/*
 * Cancel hook for the symptom screen: it stops the activity's httpService request and then
 * dismisses loadingDialog.
 */
package com.dalsalio.hospital.activity;

import com.dalsalio.zsyybz.util.CancelCallback;

/**
 * 症状界面取消查询回调
 */
final class ComplicatingSymptomCallback implements CancelCallback {

	final ComplicatingSymptom activity;

	ComplicatingSymptomCallback(ComplicatingSymptom activity) {
		this.activity = activity;
	}

	@Override
	public final void cancel() {
		activity.httpService.cancel();
		activity.loadingDialog.dismiss();
	}

}
