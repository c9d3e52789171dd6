/*
 * Click handler for the hospital selection screen that closes the screen by finishing the activity
 * it was built with.
 */
package com.dalsalio.hospital.activity;

import android.view.View;

/**
 * 返回
 */
final class HospitalBackClickListener implements View.OnClickListener {
	final ReportSelectHospitalActivity activity;
	HospitalBackClickListener(ReportSelectHospitalActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
