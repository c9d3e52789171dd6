/*
 * Handles the submit button: reads captchaInput, shows a hint dialog and stops if the text is
 * empty, otherwise passes the text to the activity's submitCheckCode.
 */
package com.dalsalio.hospital.activity;

import android.text.TextUtils;
import android.view.View;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.util.DialogUtils;

/**
 * 提交按钮响应器
 */
final class CheckLoginSubmitListener implements View.OnClickListener {
	
	final CheckLoginActivity activity;

	CheckLoginSubmitListener(CheckLoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		final String captcha = activity.captchaInput.getText().toString();
		if (TextUtils.isEmpty(captcha)) {
			// 提示无验证码
			DialogUtils.showDialog(activity, activity.getResources().getString(R.string.hint),
					"验证码不能为空!");
			return;
		}
		
		// 执行验证
		activity.submitCheckCode(captcha);
	}

}
