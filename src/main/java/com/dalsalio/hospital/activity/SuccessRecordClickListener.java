/*
 * Logs a Umeng analytics event, then closes the registration success screen with result code 9,
 * which differs from the back button's result code 1.
 */
package com.dalsalio.hospital.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class SuccessRecordClickListener implements View.OnClickListener {

	final RegistSuccessActivity activity;

	SuccessRecordClickListener(RegistSuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(activity, "successToOrderRecordActivity");
		activity.setResult(9);
		activity.finish();
		
	}

}
