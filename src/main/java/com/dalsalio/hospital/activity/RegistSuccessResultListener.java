/*
 * Handles the SMS resend response. For tag 1, code "0" shows a toast and any other code shows the
 * server message in a hint dialog; the progress dialog is then dismissed.
 */
package com.dalsalio.hospital.activity;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.util.DialogUtils;
import com.dalsalio.zsyybz.util.JsonUtils;
import com.dalsalio.zsyybz.util.ResponseCallback;

import org.json.JSONObject;

/**
 * 重新发送短信
 */
final class RegistSuccessResultListener implements ResponseCallback {
	final RegistSuccessActivity activity;

	RegistSuccessResultListener(RegistSuccessActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onResponse(String response, int tag) {
		// Parsed before the tag check, but the result is used only for tag 1; other tags leave the
		// progress dialog open.
		JSONObject obj = JsonUtils.parseObject(response);
		if (tag == 1) {
			if(null != obj){
				String msg = JsonUtils.getString(obj, "message");
				String code = JsonUtils.getString(obj, "code");
				if("0".equals(code)){
					activity.showToast("\u77ed\u4fe1\u5df2\u53d1\u9001\uff0c\u8bf7\u6ce8\u610f\u67e5\u6536");
				}else{
					DialogUtils.showDialog(activity, activity.getResources().getString(R.string.hint), msg);
				}
			}
			// Dismissed even when the reply did not parse.
			activity.progressHelper.dismiss();
		}
	}

}
