/*
 * Sends the user to LoginActivity only when no token is stored; when a token is present, a tap
 * does nothing.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.dalsalio.zsyybz.data.AppPrefs;

final class LoginRedirectClickListener implements View.OnClickListener {
	final MyServiceActivity activity;

	LoginRedirectClickListener(MyServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// TextUtils.isEmpty treats both a null token and an empty string as logged out.
		if (TextUtils.isEmpty(AppPrefs.readString(
				"token", null))) {
			this.activity.startActivity(new Intent(this.activity,
					LoginActivity.class));
		}
	}
}
