/*
 * Requests a verification code for the password reset, but only once a reset token is present;
 * without a token the click is ignored.
 */
package com.dalsalio.hospital.activity;

import android.text.TextUtils;
import android.view.View;

/**
 * 发送验证码
 */
final class ResetPasswordCodeClickListener implements View.OnClickListener {
	final ResetPasswordActivity activity;
	ResetPasswordCodeClickListener(ResetPasswordActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		if(!TextUtils.isEmpty(activity.resetToken)){
			//发送验证码
			ResetPasswordActivity.requestCaptcha(activity);
		}
	}
}
