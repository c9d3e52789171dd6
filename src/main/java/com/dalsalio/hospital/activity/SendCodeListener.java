/*
 * Requests a registration verification code from the phone and ID card fields. The phone must be
 * non-blank and pass InputValidator.isValidPhone, and the ID card must be non-empty; then both go
 * to UserRegisterActivity.sendRegisterCode. Each failure shows a message instead.
 */
package com.dalsalio.hospital.activity;

import android.text.TextUtils;
import android.view.View;

import com.dalsalio.zsyybz.util.DialogUtils;
import com.dalsalio.zsyybz.util.InputValidator;

final class SendCodeListener implements View.OnClickListener {
   final UserRegisterActivity activity;


   SendCodeListener(UserRegisterActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      String phone = this.activity.phoneField.getText().toString();
      String idCard = this.activity.cardField.getText().toString();
      if(phone != null && !"".equals(phone.trim())) {
         if(!InputValidator.isValidPhone(phone)) {
            DialogUtils.showMessage(this.activity, "提示", "手机号码输入不正确");
         } else if(TextUtils.isEmpty(idCard)) {
            DialogUtils.showMessage(this.activity, "提示", "身份证号码不能为空");
         } else {
            UserRegisterActivity.sendRegisterCode(this.activity, phone, idCard);
         }
      } else {
         DialogUtils.showMessage(this.activity, "提示", "手机号码不能为空");
      }

   }
}
