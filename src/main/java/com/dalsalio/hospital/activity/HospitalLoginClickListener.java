/*
 * Opens the login screen for a result with request code 5 when no token is stored; if a token is
 * present, the click does nothing.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.dalsalio.zsyybz.data.AppPrefs;

/**
 * 登录
 */
final class HospitalLoginClickListener implements View.OnClickListener {
	final ReportSelectHospitalActivity activity;
	HospitalLoginClickListener(ReportSelectHospitalActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		String token = AppPrefs.readString("token", null);
		if(TextUtils.isEmpty(token)){
			Intent intent = new Intent(activity, LoginActivity.class);
			activity.startActivityForResult(intent, 5);
		}	
	}
}
