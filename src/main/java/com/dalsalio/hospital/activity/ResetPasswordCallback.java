/*
 * Handles the server replies of the password-reset flow, telling the steps apart by actionId: 1
 * brings a captcha and cid, 2 looks up the patient and a reset token, 3 sends an SMS code, 4
 * checks that code, and 5 changes the password. A reply counts as successful only when its string
 * field code equals "0". Results are written straight into ResetPasswordActivity fields and views.
 * Step 1 must leave captchaCode and cid set before requestPatientInfo runs, and step 4 swaps the
 * check sections for the new-password fields.
 */
package com.dalsalio.hospital.activity;

import android.text.TextUtils;
import android.view.View;

import com.dalsalio.jxzyyy.R;

import com.dalsalio.zsyybz.util.DialogUtils;
import com.dalsalio.zsyybz.util.JsonUtils;
import com.dalsalio.zsyybz.util.ResponseCallback;

import org.json.JSONObject;

final class ResetPasswordCallback implements ResponseCallback {
    final ResetPasswordActivity activity;

    ResetPasswordCallback(ResetPasswordActivity activity) {
        this.activity = activity;
    }

	@Override
	public final void onResponse(String responseBody, int actionId) {
		// root is null when parsing fails; each branch checks it, and a null root goes straight to
		// the dialog dismissal at the end.
		JSONObject root = JsonUtils.parseObject(responseBody);
		if (actionId == 1) {
			if ((root != null) && "0".equals(JsonUtils.getString(root, "code"))) {
				JSONObject data = JsonUtils.getChildObject(root, "data");
				if (data != null) {
					String captchaCode = JsonUtils.getString(data, "captcha");
					String cid = JsonUtils.getString(data, "cid");
					
					// Empty values keep the earlier captchaCode or cid instead of clearing them.
					if (!TextUtils.isEmpty(captchaCode)) {
						this.activity.captchaCode = captchaCode;
					}
					if (!TextUtils.isEmpty(cid)) {
						this.activity.cid = cid;
					}
					
					// Patient lookup starts by itself only once a card number has been typed and
					// both captchaCode and cid are set, whether they are new or kept from an
					// earlier reply.
					if (!TextUtils.isEmpty(this.activity.cardEdit.getText().toString()) && (!TextUtils.isEmpty(this.activity.captchaCode)) && (!TextUtils.isEmpty(this.activity.cid))) {
						ResetPasswordActivity.requestPatientInfo(this.activity);
                    }
				}
			}
			
		} else if (actionId == 2) {
            // Success fills the name and phone fields from data.patient. Failure shows the server
            // message in a dialog, but only if one was sent.
            if (root != null) {
                String message = JsonUtils.getString(root, "message");
                if ("0".equals(JsonUtils.getString(root, "code"))) {
                    JSONObject data = JsonUtils.getChildObject(root, "data");
                    if (data != null) {
                        JSONObject patient = JsonUtils.getChildObject(data, "patient");
                        String resetToken = JsonUtils.getString(data, "resetToken");
                        if (!TextUtils.isEmpty(resetToken)) {
                            this.activity.resetToken = resetToken;
                        }
                        if (patient != null) {
                            String patientName = JsonUtils.getString(patient, "patientName");
                            String patientMobile = JsonUtils.getString(patient, "patientMobile");
                            if (!TextUtils.isEmpty(patientName)) {
                                this.activity.usernameView.setText(patientName);
                            }

                            if (!TextUtils.isEmpty(patientMobile)) {
                                this.activity.phoneView.setText(patientMobile);
                            }
                        }
                    }
                } else if (!TextUtils.isEmpty(message)) {
                    String title = activity.getResources().getString(R.string.hint);
                    DialogUtils.showAlert(activity, title, message);
                }
            }
		} else if (actionId == 3) {
            if (root != null) {
                if ("0".equals(JsonUtils.getString(root, "code"))) {
                    JSONObject data = JsonUtils.getChildObject(root, "data");
                    if (data != null) {
                        String cid = JsonUtils.getString(data, "cid");
                        if (!TextUtils.isEmpty(cid)) {
                            this.activity.resetCid = cid;
                        }
                        // The success alert is shown whenever data is present, even if cid itself
                        // was empty.
                        String title = activity.getResources().getString(R.string.hint);
                        DialogUtils.showAlert(activity, title, "获取验证码成功，请注意查收短信");
                    }
                } else {
                    String title = activity.getResources().getString(R.string.hint);
                    DialogUtils.showAlert(activity, title, "获取验证码失败，请稍后再试");
                }
            }
		} else if (actionId == 4) {
            // Success hides the captcha and check sections and shows both password fields and the
            // reset layout.
            if (root != null) {
                if ("0".equals(JsonUtils.getString(root, "code"))) {
                    this.activity.captchaLayout.setVisibility(View.GONE);
                    this.activity.checkLayout.setVisibility(View.GONE);
                    this.activity.passwordLayout.setVisibility(View.VISIBLE);
                    this.activity.passwordConfirmLayout.setVisibility(View.VISIBLE);
                    this.activity.resetLayout.setVisibility(View.VISIBLE);
                } else {
                    String title = activity.getResources().getString(R.string.hint);
                    DialogUtils.showAlert(activity, title, "验证码校验失败");
                }
            }
		} else if (actionId == 5) {
			// A failed password change shows nothing; the activity stays open and only the dialog
			// below is dismissed.
			if ((root != null) && "0".equals(JsonUtils.getString(root, "code"))) {
				this.activity.showToast("修改密码成功");
				this.activity.finish();
			}
		}
		
		// Runs for every actionId, known or not, so the loading dialog closes after each reply
		// whatever its outcome.
		this.activity.loadingDialog.dismiss();
	}
}
