/*
 * Opens ResetPasswordActivity from the password manager. It passes a fixed retrieve-password title
 * and the stored id card number, or an empty string when none is saved.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.view.View;

import com.dalsalio.zsyybz.data.AppPrefs;

final class ResetPasswordClickListener2 implements View.OnClickListener {
    final PasswordManagerActivity activity;
    ResetPasswordClickListener2(PasswordManagerActivity activity) {
      this.activity = activity;
   }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ResetPasswordActivity.class);
        intent.putExtra("title", "找回密码");
        intent.putExtra("idCard", AppPrefs.readString("idcard", ""));
        activity.startActivity(intent);
    }
}
