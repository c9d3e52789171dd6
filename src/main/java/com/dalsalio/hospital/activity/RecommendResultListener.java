/*
 * Handles the recommendation response: for tag 1 it closes the progress dialog and, when the code
 * is not "0", shows the data field in a hint dialog.
 */
package com.dalsalio.hospital.activity;

import android.text.TextUtils;
import android.util.Log;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.util.DialogUtils;
import com.dalsalio.zsyybz.util.JsonUtils;
import com.dalsalio.zsyybz.util.ResponseCallback;

import org.json.JSONObject;

/**
 * 推荐结果
 */
final class RecommendResultListener implements ResponseCallback {
	final RecommendActivity activity;

	RecommendResultListener(RecommendActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onResponse(String response, int tag) {
		// Logs every raw response, whatever its tag.
		Log.i("me", "===========" + response);
		if (tag == 1) {
			// Closed before parsing, so it closes even when the reply is not valid JSON; for other
			// tags the dialog stays open.
			activity.progressHelper.dismiss();
			JSONObject obj = JsonUtils.parseObject(response);
			if(null != obj){
				String code = JsonUtils.getString(obj, "code");
				if (!"0".equals(code)) {
					//不成功
					String data = JsonUtils.getString(obj, "data");
					// A failure with empty data shows nothing, and a success shows nothing here
					// either.
					if(!TextUtils.isEmpty(data)){
						DialogUtils.showDialog(activity, activity.getString(R.string.hint), data);
					}
				}
			}
		}
	}
}
