/*
 * Delayed action for the lab-report grid item. For the special hospital it first stores hospitalId
 * "59". A signed-in user goes to CheckActivity. A signed-out user goes to ReportActivity, but only
 * if both a hospital id and name are stored; the id and name are first copied to the report keys
 * and scanType is cleared. Both screens receive specialHosId as an extra.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.AppPrefs;

final class HomepageCheckRunnable implements Runnable {
	final HomepageGridClickListener listener;

	HomepageCheckRunnable(HomepageGridClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		// 检验报告事件
		if (listener.grid.getString(R.string.showHosId).equals(listener.grid.specialHosId)) // 检验报告
		{
			AppPrefs.writeString("hospitalId", "59");
		}

		// 判断是否登陆
		String token = AppPrefs.readString("token", null);

		if (TextUtils.isEmpty(token)) {
			String reportHospitalId = AppPrefs.readString("hospitalId", "");
			String reportHospitalName = AppPrefs.readString("hospitalName", "");

			// If either stored value is empty, the click does nothing for a signed-out user.
			if (!TextUtils.isEmpty(reportHospitalId) && !TextUtils.isEmpty(reportHospitalName)) {

				AppPrefs.writeString("scanType", "");
				AppPrefs.writeString("reportHospitalId", reportHospitalId);
				AppPrefs.writeString("reportHospitalName", reportHospitalName);

				Intent intent = new Intent(listener.grid, ReportActivity.class);
				intent.putExtra("specialHosId",listener.grid.specialHosId);
				listener.grid.startActivity(intent);
			}
		} else {
			Intent intent = new Intent(listener.grid, CheckActivity.class);
			intent.putExtra("specialHosId",listener.grid.specialHosId);
			listener.grid.startActivity(intent);
		}
	}
}
