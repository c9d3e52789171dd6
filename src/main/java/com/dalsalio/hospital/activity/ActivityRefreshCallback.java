/*
 * Cancels the vaccine screen's pending request through its requestService, then dismisses its
 * loading dialog, when the user aborts loading.
 */
package com.dalsalio.hospital.activity;

import com.dalsalio.zsyybz.util.CancelCallback;

final class ActivityRefreshCallback implements CancelCallback {
	final YiMiaoJieZhongActivity activity;

	ActivityRefreshCallback(YiMiaoJieZhongActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void cancel() {
		this.activity.requestService.cancel();
		this.activity.loadingDialog.dismiss();
	}
}
