/*
 * Processes the type 1 login reply. Code "0" stores the login data and credentials, then either
 * sends the user to CheckLoginActivity or hands the data back through deliverLoginResult. Code "1"
 * opens the reset password screen, and any other code shows the server message. The loading helper
 * is dismissed first, so it also closes for unparsable replies.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.util.DialogUtils;
import com.dalsalio.zsyybz.util.JsonUtils;
import com.dalsalio.zsyybz.util.ResponseCallback;

import org.json.JSONObject;

final class LoginResultListener implements ResponseCallback {
    final LoginActivity activity;

    LoginResultListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response, int type) {
        if (type == 1) {
            this.activity.loadingHelper.dismiss();
            JSONObject json = JsonUtils.parseObject(response);
            if (json != null) {
                if ("0".equals(JsonUtils.getString(json, "code"))) {
                    JSONObject data = JsonUtils.getChildObject(json, "data");
                    if (data != null) {
                        AppDataStore.saveLoginInfo(data);
                        // autoLoginPending comes from the checkbox state captured by
                        // LoginClickListener; the password is persisted only when it is true.
                        AppPrefs.writeBoolean("autologin", this.activity.autoLoginPending);
                        // The trimmed username saved under "idcard" is later read by
                        // ForgotPasswordClickListener to prefill the reset screen.
                        AppPrefs.writeString("idcard", this.activity.usernameEdit.getText().toString().trim());
                        AppPrefs.writeString("lastSuccessIdCard", this.activity.usernameEdit.getText().toString().trim());
                        if (this.activity.autoLoginPending) {
                            AppPrefs.writeString("password", this.activity.passwordEdit.getText().toString());
                        }

                        JSONObject patient = JsonUtils.getChildObject(data, "patient");
                        String patientCheck = JsonUtils.getString(data, "patientCheck");
                        String patientId = JsonUtils.getString(patient, "patientId");
                        String patientMobile = JsonUtils.getString(patient, "patientMobile");
                        // patientCheck "1" routes to CheckLoginActivity with the patient id and
                        // mobile, and its result returns under request code 17. deliverLoginResult
                        // is called only on the other path.
                        if ("1".equals(patientCheck)) {
                            response = patientId;
                            Intent intent = new Intent();
                            intent.putExtra("patientId", response);
                            intent.putExtra("patientMobile", patientMobile);
                            intent.setClass(this.activity, CheckLoginActivity.class);
                            this.activity.startActivityForResult(intent, 17);
                        } else {
                            LoginActivity.deliverLoginResult(this.activity, data);
                        }
                    }
                } else if ("1".equals(JsonUtils.getString(json, "code"))) {
                    // Code "1" opens the reset screen with the name as typed, untrimmed, under
                    // request code 23 instead of completing the login.
                    Intent intent = new Intent(this.activity, ResetPasswordActivity.class);
                    intent.putExtra("idCard", this.activity.usernameEdit.getText().toString());
                    intent.putExtra("title", "重置密码");
                    this.activity.startActivityForResult(intent, 23);
                } else {
                    // A reply without a message shows nothing.
                    String message = JsonUtils.getString(json, "message");
                    if (!TextUtils.isEmpty(message)) {
                        DialogUtils.showMessageDialog(this.activity, this.activity.getResources().getString(R.string.hint), message);
                        return;
                    }
                }
            }

        }
    }
}
