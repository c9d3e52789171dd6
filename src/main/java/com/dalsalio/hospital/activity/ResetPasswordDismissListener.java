/*
 * Cancel callback for the password reset screen: it cancels the pending request on serviceClient,
 * then dismisses the loading dialog.
 */
package com.dalsalio.hospital.activity;

import com.dalsalio.zsyybz.util.CancelCallback;

/**
 * 取消请求
 */
final class ResetPasswordDismissListener implements CancelCallback {
	final ResetPasswordActivity activity;
	ResetPasswordDismissListener(ResetPasswordActivity activity){
		this.activity = activity;
	}
	@Override
	public void cancel() {
		activity.serviceClient.cancel();
		activity.loadingDialog.dismiss();
	}
}
