/*
 * Opens UserRegisterActivity and writes false to the stored isAccept flag, so the flag is reset
 * each time registration is opened from here.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.view.View;

import com.dalsalio.zsyybz.data.AppPrefs;

final class RegisterClickListener2 implements View.OnClickListener {
	final MyServiceActivity activity;

	RegisterClickListener2(MyServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(this.activity, UserRegisterActivity.class);
		this.activity.startActivity(intent);
		AppPrefs.writeBoolean("isAccept", false);
	}
}
