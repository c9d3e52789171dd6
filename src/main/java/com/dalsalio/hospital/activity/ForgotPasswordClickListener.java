/*
 * Opens the password reset screen in find-password mode, prefilling the ID card number stored
 * under "idcard", which LoginResultListener writes after a successful login. An empty string is
 * passed when none is stored.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.view.View;

import com.dalsalio.zsyybz.data.AppPrefs;

final class ForgotPasswordClickListener implements View.OnClickListener {
    final LoginActivity activity;

    ForgotPasswordClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity, ResetPasswordActivity.class);
        intent.putExtra("title", "找回密码");
        intent.putExtra("idCard", AppPrefs.readString("idcard", ""));
        this.activity.startActivity(intent);
    }
}
