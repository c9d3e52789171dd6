/*
 * Requests patient info when both captchaCode and cid are set; if either is empty, it reloads the
 * reset info instead.
 */
package com.dalsalio.hospital.activity;

import android.text.TextUtils;
import android.view.View;

/**
 * 提交
 */
final class ResetPasswordSubmitClickListener implements View.OnClickListener {
	final ResetPasswordActivity activity;
	ResetPasswordSubmitClickListener(ResetPasswordActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		if(!TextUtils.isEmpty(activity.captchaCode) && !TextUtils.isEmpty(activity.cid)){
			//提交
			ResetPasswordActivity.requestPatientInfo(activity);
		}else{
			//刷新
			activity.loadResetInfo();
		}
	}
}
