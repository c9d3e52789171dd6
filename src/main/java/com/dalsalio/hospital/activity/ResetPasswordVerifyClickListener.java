/*
 * Checks the typed verification code: an empty field shows a hint, a filled one is sent to
 * verifyCaptcha only when resetCid is set, and otherwise a failure hint is shown.
 */
package com.dalsalio.hospital.activity;

import android.text.TextUtils;
import android.view.View;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.util.DialogUtils;

/**
 * 重置密码验证
 */
final class ResetPasswordVerifyClickListener implements View.OnClickListener {
	final ResetPasswordActivity activity;
	ResetPasswordVerifyClickListener(ResetPasswordActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// Not trimmed, so a code made only of spaces passes this check.
		if(TextUtils.isEmpty(activity.captchaEdit.getText().toString())){
			DialogUtils.showDialog(activity, activity.getResources().getString(R.string.hint), "\u9a8c\u8bc1\u7801\u4e0d\u80fd\u4e3a\u7a7a!");
		}else if(!TextUtils.isEmpty(activity.resetCid)){
			//验证码验证
			ResetPasswordActivity.verifyCaptcha(activity);
		}else{
			// Reached when text was typed but resetCid is empty, so no verification request is
			// sent.
			DialogUtils.showDialog(activity, activity.getResources().getString(R.string.hint), "\u9a8c\u8bc1\u7801\u6821\u9a8c\u5931\u8d25!");
		} 
	}
}
