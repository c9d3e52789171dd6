/*
 * Handles the update-check reply for request code 1. It shows the server message when code is not
 * "0". Otherwise it starts an APK download from data.url into the download directory, unless
 * data.update is "0".
 */
package com.dalsalio.hospital.activity;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.util.ApkDownloadTask;
import com.dalsalio.zsyybz.util.DialogUtils;
import com.dalsalio.zsyybz.util.JsonUtils;
import com.dalsalio.zsyybz.util.ResponseCallback;

import org.json.JSONObject;

final class UpdateCheckCallback implements ResponseCallback {
	final MyServiceActivity activity;

	UpdateCheckCallback(MyServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(String response, int requestCode) {
		if (requestCode == 1) {
			// The dialog is dismissed before parsing, so it also closes for unparseable replies
			// and for replies with missing data.
			this.activity.progressRequest.dismiss();
			JSONObject json = JsonUtils.parseObject(response);
			if (json != null) {
				String str1 = JsonUtils.getString(json, "code");
				if (!"0".equals(str1)) {
					String str2 = JsonUtils.getString(json,
							"message");
					if (TextUtils.isEmpty(str2))
						return;
					DialogUtils.showDialog(this.activity, this.activity.getResources()
							.getString(R.string.hint), str2);
					return;
				}
				JSONObject data = JsonUtils.getChildObject(
						json, "data");
				if (data == null)
					return;
				String str3 = JsonUtils.getString(data, "url");
				String str4 = JsonUtils.getString(data, "update");
				// Only an update value of "0" skips the download; any other value goes on to start
				// it.
				if ("0".equals(str4))
					return;
				ApkDownloadTask downloadTask = new ApkDownloadTask();
				Context context = this.activity;
				// The target file is the apk_name resource appended to the download directory
				// path.
				String str5 = AppDataStore.getDownloadDir()
						+ this.activity.getString(R.string.apk_name);
				downloadTask.startUpdate((Activity) context, str3, str5);
			}
		}
	}
}
