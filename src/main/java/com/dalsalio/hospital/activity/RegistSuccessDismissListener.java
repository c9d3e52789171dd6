/*
 * Cancel callback for the registration success screen: it cancels the pending request on
 * requestService, then dismisses the progress dialog.
 */
package com.dalsalio.hospital.activity;

import com.dalsalio.zsyybz.util.CancelCallback;

/**
 * 返回时，取消请求
 */
final class RegistSuccessDismissListener implements CancelCallback {
	final RegistSuccessActivity activity;

	RegistSuccessDismissListener(RegistSuccessActivity activity) {
		this.activity = activity;
	}
	@Override
	public void cancel() {
		activity.requestService.cancel();
		activity.progressHelper.dismiss();
	}
}
