/*
 * Validates the edit-profile form and sends it as the patientService ModifyPatient call with
 * request code 1. Checks run in a fixed order, and the first failure shows one 提示 message and
 * stops: captcha, name, phone, card type when a card number is given, then email length and
 * format, card length and address length. The request body carries trimmed values, and the card
 * number is included only when a card type other than 0 is chosen.
 */
package com.dalsalio.hospital.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.dalsalio.zsyybz.util.DialogUtils;

import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

final class UpdatePatientSubmitClickListener implements View.OnClickListener {
    final UpdatePatientActivity activity;

    UpdatePatientSubmitClickListener(UpdatePatientActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String name = this.activity.nameText.getText().toString();
        String phone = this.activity.phoneText.getText().toString();
        long cardType = this.activity.cardTypeSpinner.getSelectedItemId();
        String mediCard = this.activity.medicardNumberField.getText().toString();
        String email = this.activity.emailField.getText().toString();
        String address = this.activity.addressField.getText().toString();
        String captcha = this.activity.captchaField.getText().toString();
        // The captcha is checked without trimming, so a captcha of spaces passes here and is sent
        // as an empty string.
        if (TextUtils.isEmpty(captcha)) {
            DialogUtils.showMessage(this.activity, "提示", "验证码不能为空");
        } else if (name != null && !"".equals(name.trim())) {
            if (phone != null && !"".equals(phone.trim())) {
                // Item id 0 counts as no card type, so a card number needs a type; a type without
                // a number still passes.
                if (!TextUtils.isEmpty(mediCard.trim()) && cardType == 0L) {
                    DialogUtils.showMessage(this.activity, "提示", "请选择医保类型");
                } else {
                    if (!TextUtils.isEmpty(email)) {
                        // Length is counted after trimming, so 30 visible characters with
                        // surrounding spaces still pass.
                        if (email.trim().length() > 30) {
                            DialogUtils.showMessage(this.activity, "提示", "您输入的电子邮箱过长");
                            return;
                        }

                        if (!Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*")
                                .matcher(email).find()) {
                            DialogUtils.showMessage(this.activity, "提示", "请输入正确的电子邮箱");
                            return;
                        }
                    }

                    // The limits are 30 characters for the card number and 50 for the address,
                    // both measured after trimming; empty values skip these checks.
                    if (!TextUtils.isEmpty(mediCard) && mediCard.trim().length() > 30) {
                        DialogUtils.showMessage(this.activity, "提示", "您输入的医保卡号过长");
                    } else if (!TextUtils.isEmpty(address) && address.trim().length() > 50) {
                        DialogUtils.showMessage(this.activity, "提示", "您输入的地址过长");
                    } else {
                        JSONObject request = new JSONObject();

                        try {
                            request.put("patientName", name.trim());
                            request.put("patientMobile", phone.trim());
                            request.put("patientMediCardType", cardType);
                            // Comparing the text of cardType with "0" leaves the card number out
                            // when no type is selected.
                            if (!"0".equals(String.valueOf(cardType))) {
                                request.put("patientMediCard", mediCard.trim());
                            }

                            request.put("patientAddr", address.trim());
                            request.put("patientEmail", email.trim());
                            request.put("captcha", captcha.trim());
                            // The loading dialog is opened before sending, with the activity's
                            // progressListener attached.
                            this.activity.loadingDialog.show(this.activity, "正在修改个人信息中...", this.activity.progressListener);
                            this.activity.requester.send("patientService", "ModifyPatient", request.toString(), "PC2", this.activity.responseListener, 1);
                        } catch (JSONException e) {
                            // If a put fails, the error is only logged; no dialog is shown and no
                            // request is sent.
                            Log.v("me", "UpdatePatientActivity修改资料出错" + e.getMessage());
                        }
                    }
                }
            } else {
                DialogUtils.showMessage(this.activity, "提示", "手机号码不能为空");
            }
        } else {
            DialogUtils.showMessage(this.activity, "提示", "姓名不能为空");
        }
    }
}
