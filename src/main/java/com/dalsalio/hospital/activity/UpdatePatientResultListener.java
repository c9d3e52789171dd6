/*
 * Handles server replies for the patient-profile screen, told apart by request code: 1 is the
 * ModifyPatient submission, and 2 is answered with verification-code messages. On a code "0" reply
 * to 1, the values still in the form fields are copied into AppPrefs, and the reply's data text,
 * if any, is shown with dialogClickListener attached; a failure shows the data text alone. Replies
 * to 2 show a fixed success or failure message. The loading dialog is dismissed after every reply,
 * whatever the code or parse result.
 */
package com.dalsalio.hospital.activity;

import android.text.TextUtils;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.util.DialogUtils;
import com.dalsalio.zsyybz.util.JsonUtils;
import com.dalsalio.zsyybz.util.ResponseCallback;

import org.json.JSONObject;

final class UpdatePatientResultListener implements ResponseCallback {
    final UpdatePatientActivity activity;

    UpdatePatientResultListener(UpdatePatientActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response, int requestCode) {
        JSONObject result = JsonUtils.parseObject(response);
        if (requestCode == 1) {
            // A reply that cannot be parsed shows nothing and only falls through to the dismiss.
            if (result != null) {
                if ("0".equals(JsonUtils.getString(result, "code"))) {
                    // Saved values come from the form as it is now, not from the reply, so they
                    // match what was sent only if the fields were not edited while the request
                    // ran.
                    long cardType = this.activity.cardTypeSpinner.getSelectedItemId();
                    String mediCard = this.activity.medicardNumberField.getText().toString();
                    String email = this.activity.emailField.getText().toString();
                    String address = this.activity.addressField.getText().toString();
                    String phone = this.activity.phoneText.getText().toString();
                    String name = this.activity.nameText.getText().toString();
                    AppPrefs.writeString("userEmail", email);
                    AppPrefs.writeString("userAddress", address);
                    AppPrefs.writeString("mediCard", mediCard);
                    // The spinner's item id is stored as text, e.g. 2 becomes "2".
                    AppPrefs.writeString("mediCardType", String.valueOf(cardType));
                    AppPrefs.writeString("phoneNumber", phone);
                    AppPrefs.writeString("username", name);
                    String message = JsonUtils.getString(result, "data");
                    if (!TextUtils.isEmpty(message)) {
                        // Only the success dialog gets dialogClickListener; an empty data text
                        // means no dialog at all.
                        DialogUtils.showMessage(this.activity, this.activity.getResources().getString(R.string.hint), message, this.activity.dialogClickListener);
                    }
                } else {
                    String message = JsonUtils.getString(result, "data");
                    if (!TextUtils.isEmpty(message)) {
                        DialogUtils.showMessage(this.activity, this.activity.getResources().getString(R.string.hint), message);
                    }
                }
            }
        } else if (requestCode == 2 && result != null) {
            if ("0".equals(JsonUtils.getString(result, "code"))) {
                DialogUtils.showMessage(this.activity, this.activity.getResources().getString(R.string.hint), "验证码发送成功，请注意查收短信");
            } else {
                DialogUtils.showMessage(this.activity, this.activity.getResources().getString(R.string.hint), "验证码发送失败，请稍后再试");
            }
        }

        // Placed after both branches so every reply closes the loading dialog.
        this.activity.loadingDialog.dismiss();
    }
}
