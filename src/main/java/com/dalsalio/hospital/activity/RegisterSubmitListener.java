/*
 * Validates the registration form when submit is clicked. The keyboard is hidden first, then the
 * six fields are read as text. A nested chain of checks shows one message for the first failing
 * rule. Only when every check passes does it either register the user or first send them to the
 * agreement screen.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.util.DialogUtils;
import com.dalsalio.zsyybz.util.InputValidator;
import com.dalsalio.zsyybz.util.StringUtils;

final class RegisterSubmitListener implements View.OnClickListener {
   final UserRegisterActivity activity;


   RegisterSubmitListener(UserRegisterActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      View focused = this.activity.getCurrentFocus();
      // The keyboard is hidden only when some view has focus; flag 2 is
      // InputMethodManager.HIDE_NOT_ALWAYS.
      if(focused != null) {
         ((InputMethodManager)this.activity.getSystemService("input_method")).hideSoftInputFromWindow(focused.getWindowToken(), 2);
      }

      String name = this.activity.nameField.getText().toString();
      String phone = this.activity.phoneField.getText().toString();
      String idCard = this.activity.cardField.getText().toString();
      String password = this.activity.passwordField.getText().toString();
      String confirmPassword = this.activity.password2Field.getText().toString();
      String captcha = this.activity.captchaField.getText().toString();
      // rejected is never changed, and each failure branch copies it into valid, so valid is true
      // only on the single branch where all checks pass.
      boolean rejected = false;
      boolean valid;
      // Checks run in the order name, phone, ID card, password, confirmation and captcha. A blank
      // or whitespace-only entry stops the chain with that field's "不能为空" (cannot be empty)
      // message.
      if(name != null && !"".equals(name.trim())) {
         if(phone != null && !"".equals(phone.trim())) {
            if(!InputValidator.isValidPhone(phone)) {
               DialogUtils.showMessage(this.activity, "提示", "手机号码输入不正确");
               valid = rejected;
            } else if(idCard != null && !"".equals(idCard.trim())) {
               if(password != null && !"".equals(password.trim())) {
                  // Length is measured after trimming, so "  abc123  " counts as 6 characters and
                  // passes, while "abc12" fails with the 6-to-12 message.
                  if(password.trim().length() >= 6 && password.trim().length() <= 12) {
                     if(confirmPassword != null && !"".equals(confirmPassword.trim())) {
                        // The match compares the untrimmed strings, so "abc123" and "abc123 " are
                        // reported as not matching.
                        if(!password.equals(confirmPassword)) {
                           DialogUtils.showMessage(this.activity, "提示", "两次密码输入不一致");
                           valid = rejected;
                        } else if(!StringUtils.containsChinese(password.trim()) && !StringUtils.containsChinese(confirmPassword.trim())) {
                           if(captcha != null && !"".equals(captcha.trim())) {
                              valid = true;
                           } else {
                              DialogUtils.showMessage(this.activity, "提示", "验证码不能为空");
                              valid = rejected;
                           }
                        } else {
                           DialogUtils.showMessage(this.activity, "提示", "密码不能有汉字");
                           valid = rejected;
                        }
                     } else {
                        DialogUtils.showMessage(this.activity, "提示", "确认密码不能为空");
                        valid = rejected;
                     }
                  } else {
                     DialogUtils.showMessage(this.activity, "提示", "密码在6到12位字符之间");
                     valid = rejected;
                  }
               } else {
                  DialogUtils.showMessage(this.activity, "提示", "密码不能为空");
                  valid = rejected;
               }
            } else {
               DialogUtils.showMessage(this.activity, "提示", "身份证号码不能为空");
               valid = rejected;
            }
         } else {
            DialogUtils.showMessage(this.activity, "提示", "手机号码不能为空");
            valid = rejected;
         }
      } else {
         DialogUtils.showMessage(this.activity, "提示", "姓名不能为空");
         valid = rejected;
      }

      if(valid) {
         // Registration goes ahead only once the user agreement has been accepted
         if(AppPrefs.readBoolean("isAccept", false)) {
            this.activity.register(name, phone, idCard, password, captcha);
         } else {
            // Without the isAccept flag, the agreement screen is opened for a result with request
            // code 21, and register is not called in this click.
            Intent intent = new Intent(this.activity, UserRegisterAgreement.class);
            this.activity.startActivityForResult(intent, 21);
         }
      }

   }
}
