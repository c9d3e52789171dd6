/*
 * Submit button handler. It logs a submitClickEvent analytics event, then submits the order only
 * when a network is available, and shows a no-network toast otherwise.
 */
package com.dalsalio.hospital.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.util.NetworkUtils;

final class SubmitClickListener implements View.OnClickListener {
	
	final ConfirmOrderActivity activity;
	
	SubmitClickListener(ConfirmOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// The event is logged before the network check, so taps made while offline are counted
		// too.
		MobclickAgent.onEvent(activity, "submitClickEvent");

		if (!NetworkUtils.isNetworkAvailable(activity)) {
			activity.showToast(activity.getString(R.string.no_network));
		} else {
			activity.submitOrder();
		}
	}
}
