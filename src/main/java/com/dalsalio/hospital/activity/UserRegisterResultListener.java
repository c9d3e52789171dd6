/*
 * Handles replies on the registration screen: request code 1 is the registration result, and 2 is
 * answered with verification-code messages. A code "0" registration reply stores the token and,
 * when the patient's id card, name and mobile are all present, those details and up to three
 * remembered account ids in selectAccountId; it then creates the user directory and opens
 * MyServiceActivity. Failures show the reply's message or data text, or a fixed wrong-details
 * message when neither exists or the reply cannot be parsed. Both handled codes dismiss the
 * loading dialog.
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

final class UserRegisterResultListener implements ResponseCallback {
    final UserRegisterActivity activity;

    UserRegisterResultListener(UserRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response, int requestCode) {
        if (requestCode == 1) {
            this.activity.loadingDialog.dismiss();
            JSONObject result = JsonUtils.parseObject(response);
            // outcome is "success" to navigate, a server text to display, or null for the fixed
            // fallback message.
            String outcome;
            if (result != null) {
                if ("0".equals(JsonUtils.getString(result, "code"))) {
                    JSONObject data = JsonUtils.getChildObject(result, "data");
                    if (data != null) {
                        String token = JsonUtils.getString(data, "token");
                        JSONObject patient = JsonUtils.getChildObject(data, "patient");
                        if (patient != null) {
                            // The token is saved whenever a patient object is present, even if the
                            // checks below fail and the other details are not stored.
                            AppPrefs.writeString("token", token);
                            String idCard = JsonUtils.getString(patient, "patientCard");
                            String name = JsonUtils.getString(patient, "patientName");
                            String mobile = JsonUtils.getString(patient, "patientMobile");
                            if (!TextUtils.isEmpty(idCard) && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(mobile)) {
                                AppPrefs.writeString("idcard", idCard);
                                AppPrefs.writeString("username", name);
                                AppPrefs.writeString("phoneNumber", mobile);
                                // selectAccountId holds comma-separated id card values, e.g.
                                // "A,B".
                                String savedIds = AppPrefs.readString("selectAccountId", null);
                                int savedCount = 0;
                                boolean isNewAccount = true;
                                String[] ids;
                                // The scan counts non-empty ids until it meets this id card or an
                                // empty entry; either one stops it and marks the account as not
                                // new. With "A,B" and id card "C", the count is 2 and "A,B,C" is
                                // saved; with "A,B,C" and "D", the count is 3 and nothing changes;
                                // with "A,B" and "A", the scan stops at once.
                                if (!TextUtils.isEmpty(savedIds) && (ids = savedIds.split(",")) != null && ids.length > 0) {
                                    for (String id : ids) {
                                        if (!TextUtils.isEmpty(id)) {
                                            ++savedCount;
                                        }

                                        if (TextUtils.isEmpty(id) || id.equals(idCard)) {
                                            isNewAccount = false;
                                            break;
                                        }
                                    }
                                }

                                // remember the account only while fewer than three are stored
                                if (isNewAccount && savedCount < 3) {
                                    // Appending keeps the earlier ids in order; an empty list
                                    // starts with this id alone.
                                    if (!TextUtils.isEmpty(savedIds)) {
                                        savedIds = savedIds + "," + idCard;
                                        AppPrefs.writeString("selectAccountId", savedIds);
                                    } else {
                                        AppPrefs.writeString("selectAccountId", idCard);
                                    }
                                }
                            }

                            // Reached on every code "0" reply with a patient object, even when the
                            // id card, name or mobile check failed.
                            AppDataStore.createUserDir();
                            outcome = "success";
                        } else {
                            outcome = null;
                        }
                    } else {
                        outcome = null;
                    }
                } else {
                    // message is preferred and data is the fallback; when both are empty, the
                    // fixed message is shown.
                    outcome = JsonUtils.getString(result, "message");
                    if (TextUtils.isEmpty(outcome)) {
                        outcome = JsonUtils.getString(result, "data");
                        if (TextUtils.isEmpty(outcome)) {
                            outcome = null;
                        }
                    }
                }
            } else {
                outcome = null;
            }

            if (outcome != null) {
                if (outcome.equals("success")) {
                    Intent intent = new Intent();
                    intent.setClass(this.activity, MyServiceActivity.class);
                    this.activity.startActivity(intent);
                    this.activity.finish();
                    AppPrefs.readBoolean("isAccept", false);
                } else {
                    DialogUtils.showMessage(this.activity, this.activity.getResources().getString(R.string.hint), outcome);
                }
            } else {
                // Also shown when a code "0" reply lacks data or patient, not only when parsing
                // fails.
                DialogUtils.showMessage(this.activity, this.activity.getResources().getString(R.string.hint), "身份证、手机号码或姓名不正确");
            }
        } else if (2 == requestCode) {
            JSONObject result = JsonUtils.parseObject(response);
            if (result != null) {
                if ("0".equals(JsonUtils.getString(result, "code"))) {
                    DialogUtils.showMessage(this.activity, this.activity.getResources().getString(R.string.hint), "验证码将发送到您的手机上，请注意查收!");
                } else {
                    // A failed code request shows message as it is, with no fallback text.
                    String message = JsonUtils.getString(result, "message");
                    DialogUtils.showMessage(this.activity, this.activity.getResources().getString(R.string.hint), message);
                }
            }

            // Dismissed even when the reply cannot be parsed.
            this.activity.loadingDialog.dismiss();
        }

    }
}
