/*
 * Opens XyjfActivity and logs an analytics event when a login token is stored; without a token it
 * opens UserRegisterActivity instead and logs nothing.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.dalsalio.zsyybz.data.AppPrefs;

final class XyjfClickListener implements View.OnClickListener {
	final MyServiceActivity activity;

	XyjfClickListener(MyServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		String str = AppPrefs.readString(
				"token", null);
		// A null token and an empty token both count as not logged in.
		if (!TextUtils.isEmpty(str)) {
			MobclickAgent.onEvent(this.activity, "myServiceToXyjfActivity");
			this.activity.startActivity(new Intent(this.activity,
					XyjfActivity.class));
			return;
		}
		this.activity.startActivity(new Intent(this.activity,
				UserRegisterActivity.class));
	}
}
