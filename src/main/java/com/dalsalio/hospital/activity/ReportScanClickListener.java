/*
 * Opens the barcode scanner for a result with request code 0, passing type "1" when the stored
 * scanType is "0" and type "3" otherwise, which includes the case where no scanType was saved.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.view.View;

import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.zxing.activity.CaptureActivity;

/**
 * 扫描图标
 */
final class ReportScanClickListener implements View.OnClickListener {
	
	final ReportActivity activity;

	ReportScanClickListener(ReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// scanType is written by HospitalItemClickListener3 when a hospital is chosen.
		String registerType = AppPrefs.readString("scanType", null);
		if("0".equals(registerType)){
			Intent intent = new Intent(activity, CaptureActivity.class);
			intent.putExtra("type", "1");
			activity.startActivityForResult(intent, 0);
		}else{
			Intent intent = new Intent(activity, CaptureActivity.class);
			intent.putExtra("type", "3");
			activity.startActivityForResult(intent, 0);
		}
	}

}
