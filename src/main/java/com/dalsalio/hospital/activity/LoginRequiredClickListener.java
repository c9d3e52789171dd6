/*
 * Sends a user with no stored token to LoginActivity and closes the current screen. When a token
 * exists, the click does nothing.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.dalsalio.zsyybz.data.AppPrefs;

final class LoginRequiredClickListener implements View.OnClickListener {
    final NumberSelectHospitalActivity activity;

    LoginRequiredClickListener(NumberSelectHospitalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String token = AppPrefs.readString("token", null);
        if (TextUtils.isEmpty(token)) {
            // Stores the "0000" to "0008" preference pair before the switch to the login screen.
            AppPrefs.writeString("0000", "0008");
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
            activity.finish();
        }

    }

}
