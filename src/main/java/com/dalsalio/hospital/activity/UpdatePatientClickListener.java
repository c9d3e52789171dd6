/*
 * Logs an analytics event and opens UpdatePatientActivity from the my-service screen.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class UpdatePatientClickListener implements View.OnClickListener {
	final MyServiceActivity activity;

	UpdatePatientClickListener(MyServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		MobclickAgent.onEvent(this.activity, "myServicetoUpdatePatient");
		Intent intent = new Intent();
		intent.setClass(this.activity, UpdatePatientActivity.class);
		this.activity.startActivity(intent);
	}
}
