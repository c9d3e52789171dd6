/*
 * Submits the new password only when validatePasswords accepts both entries and a reset token
 * exists.
 */
package com.dalsalio.hospital.activity;

import android.text.TextUtils;
import android.view.View;

/**
 * 重置密码
 */
final class ResetPasswordConfirmClickListener implements View.OnClickListener {
	final ResetPasswordActivity activity;
	ResetPasswordConfirmClickListener(ResetPasswordActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		String password = activity.passwordEdit.getText().toString();
		// Because of &&, validatePasswords is called first, and the token is checked only if
		// validation passes.
		String confirmPassword = activity.passwordConfirmEdit.getText().toString();
		// 密码格式判断
		if(ResetPasswordActivity.validatePasswords(activity, password, confirmPassword) && !TextUtils.isEmpty(activity.resetToken)){
			//重置密码
			ResetPasswordActivity.submitNewPassword(activity);
		}
	}
}
