/*
 * Delayed step for department selection. It logs an analytics event, resets the stored doctor name
 * to the default resource string, and clears the saved reservation number, date and time. It then
 * starts the department screen under request code 2 and finishes the current screen.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;

import com.umeng.analytics.MobclickAgent;
import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.AppPrefs;

final class SelectDepartmentRunnable implements Runnable {
	final DelayedSelectDepartmentClickListener clickListener;

	SelectDepartmentRunnable(DelayedSelectDepartmentClickListener clickListener) {
		this.clickListener = clickListener;
	}

	public final void run() {
		MobclickAgent.onEvent(clickListener.activity, "toSelectDepartmentActivity");
		Intent intent = new Intent(clickListener.activity, SelectDepartmentActivity.class);
		// The preferences are rewritten before the intent is started, so the saved doctor and
		// reservation values are reset before the department screen opens.
		AppPrefs.writeString("doctorName", clickListener.activity.getResources().getString(R.string.default_doctor));
		AppPrefs.writeString("resNumber", null);
		AppPrefs.writeString("resDate", null);
		AppPrefs.writeString("resTime", null);
		clickListener.activity.startActivityForResult(intent, 2);
		clickListener.activity.finish();
	}
}
