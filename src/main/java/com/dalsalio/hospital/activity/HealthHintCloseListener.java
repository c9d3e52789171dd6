/*
 * Handles the dialog button that turns the health hint off: stores "0" under healthHint, swaps the
 * settings image to its closed drawable, and logs an analytics event.
 */
package com.dalsalio.hospital.activity;

import android.content.DialogInterface;

import com.umeng.analytics.MobclickAgent;
import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.AppPrefs;

final class HealthHintCloseListener implements DialogInterface.OnClickListener {
	final MyServiceActivity activity;

	HealthHintCloseListener(MyServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(
			DialogInterface dialog, int which) {
		AppPrefs.writeString("healthHint", "0");
		this.activity.settingImage
				.setImageResource(R.drawable.iv_setting_close);
		MobclickAgent.onEvent(this.activity, "closeMyServiceHealthHint");
	}
}
