/*
 * Puts booking behind login. With no stored token it writes "0006" under the "0000" key in
 * AppPrefs and opens LoginActivity; otherwise it calls startBooking on the activity directly.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.dalsalio.zsyybz.data.AppPrefs;

final class LoginGuardClickListener implements View.OnClickListener {
    final HospitalDetailActivity activity;

    LoginGuardClickListener(HospitalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (TextUtils.isEmpty(AppPrefs.readString("token", (String) null))) {
            AppPrefs.writeString("0000", "0006");
            Intent intent = new Intent(this.activity, LoginActivity.class);
            this.activity.startActivity(intent);
        } else {
            this.activity.startBooking();
        }
    }
}
