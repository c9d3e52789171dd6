/*
 * Logs an analytics event, then opens PasswordManagerActivity when the password-manager entry is
 * tapped.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class PasswordManagerClickListener implements View.OnClickListener {
	final MyServiceActivity activity;

	PasswordManagerClickListener(MyServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		MobclickAgent.onEvent(this.activity, "myServicePasswordManager");
		Intent intent = new Intent(this.activity,
				PasswordManagerActivity.class);
		this.activity.startActivity(intent);
	}
}
