/*
 * Delayed action for the hospital-details grid item: for the special hospital it stores hospitalId
 * "19", then starts the details screen with the stored hospital name and id as extras.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.AppPrefs;

final class HomepageHospitalDetailRunnable implements Runnable {
	final HomepageGridClickListener listener;

	HomepageHospitalDetailRunnable(HomepageGridClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		//医院详情
		if (listener.grid.getString(R.string.showHosId)
				.equals(listener.grid.specialHosId)) {
			AppPrefs.writeString("hospitalId", "19");
		}

		Intent intent = new Intent(listener.grid, HospitalDetailActivity.class);

		// Read after the optional write, so for the special hospital "19" is the id passed on;
		// missing values go out as empty strings.
		String tjhospitalName = AppPrefs.readString("hospitalName", "");
		String tjhospitalId = AppPrefs.readString("hospitalId", "");

		intent.putExtra("hospitalName", tjhospitalName);
		intent.putExtra("hospitalId", tjhospitalId);

		listener.grid.startActivity(intent);
	}
}
