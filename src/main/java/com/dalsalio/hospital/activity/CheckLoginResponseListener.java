/*
 * Handles server replies on the check login screen and tells the request kinds apart by the int
 * passed with each response. Both branches parse the body as JSON and treat a "code" of "0" as
 * success. A failure shows the server's "message" in a hint dialog.
 */
package com.dalsalio.hospital.activity;

import android.app.Activity;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.util.DialogUtils;
import com.dalsalio.zsyybz.util.JsonUtils;

import org.json.JSONObject;

final class CheckLoginResponseListener implements com.dalsalio.zsyybz.util.ResponseCallback {
	CheckLoginResponseListener(CheckLoginActivity checkloginactivity) {
		activity = checkloginactivity;
	}

	final CheckLoginActivity activity;

	@Override
	public final void onResponse(String s, int i) {
		// Request 1 is the captcha send and request 2 is the check login; on success the screen
		// closes with RESULT_OK.
		if (i == 1) {
			JSONObject jsonobject = JsonUtils.parseObject(s);
			// When parseObject returns null no dialog appears, but the loading dialog is still
			// dismissed below.
			if (jsonobject != null) {
				if ("0".equals(JsonUtils.getString(jsonobject, "code")))
					DialogUtils
							.showDialog(
									activity,
									activity.getResources().getString(
											R.string.hint),
									"\u9a8c\u8bc1\u7801\u5c06\u53d1\u9001\u5230\u60a8\u7684\u624b\u673a\u4e0a\uff0c\u8bf7\u6ce8\u610f\u67e5\u6536!");
				else
					DialogUtils.showDialog(activity, activity.getResources()
							.getString(R.string.hint),
							JsonUtils.getString(jsonobject, "message"));
			}
		} else if (i == 2) {
			JSONObject jsonobject1 = JsonUtils.parseObject(s);
			if (jsonobject1 != null)
				if ("0".equals(JsonUtils.getString(jsonobject1, "code"))) {
					activity.setResult(Activity.RESULT_OK);
					activity.finish();
				} else
					DialogUtils.showDialog(activity, activity.getResources()
							.getString(R.string.hint),
							JsonUtils.getString(jsonobject1, "message"));
		}
		// Runs after both branches and also for any other request id, so the loading dialog is
		// closed after every reply.
		activity.loadingDialog.dismiss();
	}
}
