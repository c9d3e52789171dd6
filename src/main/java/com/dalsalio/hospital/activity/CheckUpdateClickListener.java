/*
 * Starts an update check: builds a JSON body with the app's version code and the apk name from
 * resources, shows a cancellable progress dialog, then sends the body to updateService as
 * CheckUpdate with request code 1, which the activity's serviceCallback receives.
 */
package com.dalsalio.hospital.activity;

import android.view.View;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.util.AppVersion;

import org.json.JSONException;
import org.json.JSONObject;

final class CheckUpdateClickListener implements View.OnClickListener {
	final MyServiceActivity activity;

	CheckUpdateClickListener(MyServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		JSONObject params = new JSONObject();
		try {
			String str1 = String.valueOf(AppVersion.getVersionCode(this.activity));
			params.put("version", str1);
			String str2 = this.activity.getString(R.string.param_name);
			params.put("apkName", str2);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		this.activity.progressRequest
				.show(this.activity, "正在检查更新中...", this.activity.loadingCallback);
		this.activity.serviceClient.send("updateService",
				"CheckUpdate", params.toString(), "MT",
				this.activity.serviceCallback, 1);
	}
}
