/*
 * Click handler that requests a new captcha from ConfirmOrderActivity when a network is available
 * and shows the no-network toast otherwise; unlike the submit handler, it logs no event.
 */
package com.dalsalio.hospital.activity;

import android.view.View;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.util.NetworkUtils;

final class SubmitNetworkListener implements View.OnClickListener {
	
	final ConfirmOrderActivity activity;
	
	SubmitNetworkListener(ConfirmOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (!NetworkUtils.isNetworkAvailable(activity)) {
			activity.showToast(activity.getString(R.string.no_network));
		} else {
			activity.requestCaptcha();
		}
	}
}
