/*
 * Handles the reply to a password-change request by closing the activity's loading dialog, showing
 * success or the server's message, and, if auto-login is enabled, saving the new password to
 * preferences.
 */
package com.dalsalio.hospital.activity;

import android.text.TextUtils;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.util.DialogUtils;
import com.dalsalio.zsyybz.util.JsonUtils;
import com.dalsalio.zsyybz.util.ResponseCallback;

import org.json.JSONObject;

final class UpdatePasswordResultListener implements ResponseCallback {
    final UpdatePasswordActivity activity;

    UpdatePasswordResultListener(UpdatePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response, int requestCode) {
        // Only request code 1 is handled, and only this branch dismisses the loading dialog.
        if (requestCode == 1) {
            this.activity.loadingDialog.dismiss();
            JSONObject result = JsonUtils.parseObject(response);
            String message = JsonUtils.getString(result, "message");
            if (result != null) {
                // A "code" of "0" counts as success; any other code shows the message only if one
                // is present.
                if ("0".equals(JsonUtils.getString(result, "code"))) {
                    DialogUtils.showMessage(this.activity, this.activity.getResources().getString(R.string.hint), "修改密码成功", this.activity.dialogClickListener);
                    // The flag defaults to false, so the stored password is updated only when
                    // auto-login was explicitly saved as on.
                    if (AppPrefs.readBoolean("autologin", false)) {
                        AppPrefs.writeString("password", this.activity.newPasswordField.getText().toString());
                    }
                } else if (!TextUtils.isEmpty(message)) {
                    DialogUtils.showMessage(this.activity, this.activity.getResources().getString(R.string.hint), message);
                }
            }
        }

    }
}
