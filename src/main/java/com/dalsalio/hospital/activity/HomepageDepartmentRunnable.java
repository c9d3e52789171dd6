/*
 * Delayed action for the expert-introduction grid item: for the special hospital it stores
 * hospitalId "7", then opens the special department selection screen.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.AppPrefs;

final class HomepageDepartmentRunnable implements Runnable {
	final HomepageGridClickListener listener;

	HomepageDepartmentRunnable(HomepageGridClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		//专家介绍
		if (listener.grid.getString(R.string.showHosId)
				.equals(listener.grid.specialHosId)) {
			AppPrefs.writeString("hospitalId", "7");
		}

		// This screen opens in every case; only the stored hospital id depends on specialHosId.
		Intent intent = new Intent(listener.grid, SelectSpecialDepartmentActivity.class);
		listener.grid.startActivity(intent);
	}
}
