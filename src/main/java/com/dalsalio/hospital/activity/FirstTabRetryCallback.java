/*
 * Pull-to-refresh handler for the all list. With no network it shows a toast and stops the refresh
 * with an empty time label; otherwise it calls querySchemeList.
 */
package com.dalsalio.hospital.activity;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.util.NetworkUtils;
import com.dalsalio.zsyybz.view.ActionListener;

final class FirstTabRetryCallback implements ActionListener {
	final SelectDoctorActivity activity;

	FirstTabRetryCallback(SelectDoctorActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh() {
		if(!NetworkUtils.isNetworkAvailable(this.activity)) {
			this.activity.showToast(this.activity.getString(R.string.no_network));
			this.activity.allList.stopRefresh("");
		} else {
			this.activity.querySchemeList();
		}

	}
}
