/*
 * Validates the login form and starts the login request with a progress text.
 */
package com.dalsalio.hospital.activity;

import android.view.View;

import com.dalsalio.zsyybz.util.DialogUtils;

final class LoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String username = this.activity.usernameEdit.getText().toString();
        String password = this.activity.passwordEdit.getText().toString();
        // The keyboard is hidden before validation, so it closes even when an error dialog
        // follows.
        LoginActivity.hideSoftInput(this.activity);
        // Trimming is used only for the emptiness check, and login receives the values as typed.
        // The name is checked before the password, so only one error shows.
        if (username != null && !"".equals(username.trim())) {
            if (password != null && !"".equals(password.trim())) {
                // Captured at submit time; LoginResultListener reads it to decide whether to
                // enable auto-login and save the password.
                this.activity.autoLoginPending = this.activity.autoLoginCheckBox.isChecked();
                this.activity.login(username, password, "正在登录中...");
            } else {
                DialogUtils.showMessageDialog(this.activity, "提示", "密码不能为空");
            }
        } else {
            DialogUtils.showMessageDialog(this.activity, "提示", "登录名不能为空");
        }
    }
}
