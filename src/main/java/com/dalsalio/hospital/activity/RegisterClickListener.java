/*
 * Opens the user registration screen and resets the "isAccept" preference to false.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.view.View;

import com.dalsalio.zsyybz.data.AppPrefs;

final class RegisterClickListener implements View.OnClickListener {
    final LoginActivity activity;

    RegisterClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(this.activity, UserRegisterActivity.class);
        this.activity.startActivity(intent);
        // startActivity returns before the new screen is created, so the flag is already false
        // when registration starts.
        AppPrefs.writeBoolean("isAccept", false);
    }
}
