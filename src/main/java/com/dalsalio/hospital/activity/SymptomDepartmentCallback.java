/*
 * Handles the suggested-department query for ComplicatingSymptom. A response is ignored if its
 * requestType is not queryMode or it does not parse. Code "0" with a non-empty data.deptList
 * writes the data object to suggestDeptFile and opens SuggestDepartmentActivity with request code
 * 28; any other code shows the response's message as a toast when it has one. loadingDialog is
 * dismissed after every response.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.util.JsonUtils;
import com.dalsalio.zsyybz.util.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONObject;

final class SymptomDepartmentCallback implements ResponseCallback {

	final ComplicatingSymptom activity;

	SymptomDepartmentCallback(ComplicatingSymptom activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(String response, int requestType) {
		final JSONObject json = JsonUtils.parseObject(response);
		if (requestType == activity.queryMode && json != null) {
			if ("0".equals(JsonUtils.getString(json, "code"))) {
				final JSONObject contentObj = JsonUtils.getChildObject(json, "data");
				final JSONArray deptListarr = JsonUtils.getChildArray(contentObj, "deptList");
				// A successful code with an empty or absent list does nothing beyond closing the
				// dialog.
				if (deptListarr != null && deptListarr.length() > 0) {
					AppDataStore.writeTmpFile19(contentObj, activity.suggestDeptFile);
					final Intent intent = new Intent(activity, SuggestDepartmentActivity.class);
					activity.startActivityForResult(intent, 28);
				}
			} else {
				final String msg = JsonUtils.getString(json, "message");
				if (!TextUtils.isEmpty(msg)) {
					activity.showToast(msg);
				}
			}
		}

		activity.loadingDialog.dismiss();
	}

}
