/*
 * Click handler that sets the isSwitchAccount preference to true and opens LoginActivity for a
 * result under request code 5.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.view.View;

import com.dalsalio.zsyybz.data.AppPrefs;

final class SwitchAccountClickListener implements View.OnClickListener {
	
	final ConfirmOrderActivity activity;
	
	SwitchAccountClickListener(ConfirmOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// The flag is stored before the login screen is started.
		AppPrefs.writeBoolean("isSwitchAccount", true);
		Intent intent = new Intent(activity, LoginActivity.class);
		activity.startActivityForResult(intent, 5);
	}
}
