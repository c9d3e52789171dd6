/*
 * Cancel callback for the hospital selection screen: it first cancels the activity's pending
 * service request, then dismisses its loading dialog.
 */
package com.dalsalio.hospital.activity;

import com.dalsalio.zsyybz.util.CancelCallback;

/**
 * 医院列表
 */
final class HospitalDismissListener implements CancelCallback {
	final ReportSelectHospitalActivity activity;
	HospitalDismissListener(ReportSelectHospitalActivity activity){
		this.activity = activity;
	}
	@Override
	public void cancel() {
		activity.serviceClient.cancel();
		activity.loadingDialog.dismiss();
	}
}
