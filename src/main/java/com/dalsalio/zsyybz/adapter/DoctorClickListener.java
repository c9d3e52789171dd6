/*
 * Opens the doctor schedule-and-memo screen for the hospital and department stored in preferences.
 * Before opening it, records the general doctor name and an analytics event.
 */
package com.dalsalio.zsyybz.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.dalsalio.hospital.activity.DoctorSchemeAndMemo;
import com.dalsalio.zsyybz.data.AppPrefs;

final class DoctorClickListener implements android.view.View.OnClickListener {
	final DoctorAdapter adapter;

	DoctorClickListener(DoctorAdapter doctoradapter) {
		adapter = doctoradapter;
	}

	@Override
	public final void onClick(View view) {
		// adapter.context must be an Activity, because it is cast to one to start the screen with
		// request code 15. That request code comes back to that Activity's onActivityResult.
		Intent intent = new Intent(adapter.context, DoctorSchemeAndMemo.class);
		intent.putExtra("hospitalId", AppPrefs.readString("hospitalId", null));
		intent.putExtra("hisDepartmentId", AppPrefs.readString("deptHisCode", null));
		AppPrefs.writeString("doctorName", "普通医生");

		// 统计
		MobclickAgent.onEvent(adapter.context, "SelectDoctorToDoctorSchemeAndMemo");
		((Activity) adapter.context).startActivityForResult(intent, 15);
	}
}
