/*
 * Click handler for a hospital row's detail button. When both the id and the name are non-empty,
 * it logs an analytics event and then starts HospitalDetailActivity for result with request code
 * 8, passing the id and name as extras. The adapter's context is cast to Activity, so it must be
 * one.
 */
package com.dalsalio.zsyybz.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.dalsalio.hospital.activity.HospitalDetailActivity;

//详情监听
final class HospitalDetailClickListener implements View.OnClickListener {
	private final String hospitalId;
	private final String hospitalName;
	final HospitalAdapter2 adapter;

	HospitalDetailClickListener(HospitalAdapter2 adapter,
			String hospitalId, String hospitalName) {
		this.adapter = adapter;
		this.hospitalId = hospitalId;
		this.hospitalName = hospitalName;
	}

	@Override
	public final void onClick(View view) {
		// A row with an empty id or name does nothing when clicked.
		if ((TextUtils.isEmpty(this.hospitalId))
				|| (TextUtils.isEmpty(this.hospitalName)))
			return;
		MobclickAgent.onEvent(this.adapter.context,
				"SelectHospitailToHospitalDetail");
		Intent intent = new Intent(this.adapter.context,
				HospitalDetailActivity.class);
		intent.putExtra("hospitalId", this.hospitalId);
		intent.putExtra("hospitalName", this.hospitalName);
		((Activity) this.adapter.context).startActivityForResult(intent, 8);
	}
}
