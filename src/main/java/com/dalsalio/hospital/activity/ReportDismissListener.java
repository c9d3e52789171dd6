/*
 * Cancel callback for the report screen: it cancels the pending request on serviceClient, then
 * dismisses the loading dialog.
 */
package com.dalsalio.hospital.activity;

import com.dalsalio.zsyybz.util.CancelCallback;

/**
 * 取消报告查询
 */
final class ReportDismissListener implements CancelCallback {
	
	final ReportActivity activity;

	ReportDismissListener(ReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void cancel() {
		activity.serviceClient.cancel();
		activity.loadingDialog.dismiss();
	}

}
