/*
 * On click, calls sendCaptcha with the activity's patientMobile; the reply comes back as request 1
 * in CheckLoginResponseListener.
 */
package com.dalsalio.hospital.activity;

import android.view.View;

final class CheckLoginClickListener implements android.view.View.OnClickListener {
	@Override
	public final void onClick(View view) {
		activity.sendCaptcha(activity.patientMobile);
	}

	CheckLoginClickListener(CheckLoginActivity checkloginactivity) {
		activity = checkloginactivity;
	}

	final CheckLoginActivity activity;
}
