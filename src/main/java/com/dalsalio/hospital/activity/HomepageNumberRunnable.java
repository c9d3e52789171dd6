/*
 * Delayed action for the queue-calling grid item. For the special hospital it stores hospitalId
 * "19". Then, if both a hospital id and a name are stored, it copies them to the report keys and
 * opens the queue screen that needs no login.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.AppPrefs;

final class HomepageNumberRunnable implements Runnable {
	final HomepageGridClickListener listener;

	HomepageNumberRunnable(HomepageGridClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		//排队叫号
		if (listener.grid.getString(R.string.showHosId)
				.equals(listener.grid.specialHosId)) {
			AppPrefs.writeString("hospitalId", "19");
		}

		String reportHospitalId = AppPrefs.readString("hospitalId", "");
		String reportHospitalName = AppPrefs.readString("hospitalName", "");

		// If either value is empty, the click does nothing visible.
		if (!TextUtils.isEmpty(reportHospitalId) && !TextUtils.isEmpty(reportHospitalName)) {
			
			AppPrefs.writeString("reportHospitalId", reportHospitalId);
			AppPrefs.writeString("reportHospitalName", reportHospitalName);

			Intent intent = new Intent(listener.grid,
					NumberActivityNoLogin.class);
			listener.grid.startActivity(intent);
		}
	}
}
