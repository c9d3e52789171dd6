/*
 * Opens ResetPasswordActivity with a title extra and the stored idcard as idCard; with no stored
 * idcard the extra is an empty string rather than null.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.view.View;

import com.dalsalio.zsyybz.data.AppPrefs;

final class ResetPasswordClickListener implements View.OnClickListener {
	final MyServiceActivity activity;

	ResetPasswordClickListener(MyServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(this.activity,
				ResetPasswordActivity.class);
		intent.putExtra("title", "找回密码");
		String str = AppPrefs.readString(
				"idcard", "");
		intent.putExtra("idCard", str);
		this.activity.startActivity(intent);
	}
}
