/*
 * Records an analytics event and opens SearchDoctorActivity with request code 3. Its result comes
 * back to SelectDoctorActivity's onActivityResult under that code.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class SearchDoctorClickListener implements View.OnClickListener {
	final SelectDoctorActivity activity;

	SearchDoctorClickListener(SelectDoctorActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		MobclickAgent.onEvent(this.activity, "SelectDoctorToSearchDoctor");
		Intent intent = new Intent(this.activity, SearchDoctorActivity.class);
		this.activity.startActivityForResult(intent, 3);
	}
}
