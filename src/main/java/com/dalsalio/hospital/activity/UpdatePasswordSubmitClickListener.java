/*
 * Submits a password change. The three field values go through
 * UpdatePasswordActivity.validatePasswords, and only when that passes and the fields are non-empty
 * is a JSON body with oldPassword and newPassword sent as the patientService UpdatePassword call.
 * The loading dialog is shown first, with the activity's progressListener attached, and the reply
 * goes to responseListener tagged with request code 1.
 */
package com.dalsalio.hospital.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

final class UpdatePasswordSubmitClickListener implements View.OnClickListener {
    final UpdatePasswordActivity activity;

    UpdatePasswordSubmitClickListener(UpdatePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String oldPassword = this.activity.currentPasswordField.getText().toString();
        String newPassword = this.activity.newPasswordField.getText().toString();
        String confirmPassword = this.activity.confirmPasswordField.getText().toString();
        if (UpdatePasswordActivity.validatePasswords(this.activity, oldPassword, newPassword, confirmPassword) && !TextUtils.isEmpty(oldPassword) && !TextUtils.isEmpty(newPassword) && !TextUtils.isEmpty(newPassword)) {
            JSONObject request = new JSONObject();

            try {
                request.put("oldPassword", oldPassword);
                request.put("newPassword", newPassword);
                // Showing the dialog comes after both puts, so a failed put leaves no dialog open.
                this.activity.loadingDialog.show(this.activity, "正在提交中...", this.activity.progressListener);
                this.activity.requester.send("patientService", "UpdatePassword", request.toString(), "PC2", this.activity.responseListener, 1);
            } catch (JSONException e) {
                // If a put fails, the error is only logged and no request is sent.
                Log.v("me", "修改密码出错" + e.getMessage());
            }
        }

    }
}
