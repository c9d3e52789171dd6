/*
 * Without a stored token, it writes "0006" under the "0000" preference and opens the login screen.
 * With a token, it calls the activity's static saveDoctorCollect helper.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.dalsalio.zsyybz.data.AppPrefs;

final class OrderButtonClickListener implements View.OnClickListener {

	OrderButtonClickListener(DoctorSchemeAndMemo memo) {
		this.memo=memo;
	}

	private final DoctorSchemeAndMemo memo;

	@Override
	public final void onClick(View v) {
		String loginUser = AppPrefs.readString("token", null);
		if (TextUtils.isEmpty(loginUser)) {
			AppPrefs.writeString("0000", "0006");
			Intent intent = new Intent(this.memo, LoginActivity.class);
			this.memo.startActivity(intent);
		} else {
			DoctorSchemeAndMemo.saveDoctorCollect(this.memo);
		}

	}

}
