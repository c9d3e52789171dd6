/*
 * Opens UpdatePasswordActivity from the password manager on click, with no extras and without
 * closing the current screen.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.view.View;

final class UpdatePasswordClickListener implements View.OnClickListener {
    final PasswordManagerActivity activity;
    UpdatePasswordClickListener(PasswordManagerActivity activity) {
      this.activity = activity;
   }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, UpdatePasswordActivity.class);
        activity.startActivity(intent);
    }
}
