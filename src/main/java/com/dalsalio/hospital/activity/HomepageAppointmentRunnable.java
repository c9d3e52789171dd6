/*
 * Delayed action for the appointment grid item. When the grid's specialHosId equals the showHosId
 * resource, hospitalId is set to "7". It then logs an event, resets the stored doctor name to the
 * default and clears the reservation number, date and time. Finally it starts department
 * selection, expecting a result with request code 2.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;

import com.umeng.analytics.MobclickAgent;
import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.AppPrefs;

final class HomepageAppointmentRunnable implements Runnable {
	final HomepageGridClickListener listener;

	HomepageAppointmentRunnable(HomepageGridClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		if (listener.grid.getString(R.string.showHosId).equals(listener.grid.specialHosId)) // 预约挂号
		{
			AppPrefs.writeString("hospitalId", "7");
		}

		MobclickAgent.onEvent(listener.grid, "toSelectDepartmentActivity");

		Intent intent = new Intent(listener.grid, SelectDepartmentActivity.class);
		AppPrefs.writeString("doctorName", listener.grid.getResources().getString(R.string.default_doctor));
		AppPrefs.writeString("resNumber", null);
		AppPrefs.writeString("resDate", null);
		AppPrefs.writeString("resTime", null);

		listener.grid.startActivityForResult(intent, 2);
	}
}
