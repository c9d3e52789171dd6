/*
 * Handles the department-detail response. It dismisses the loading dialog, then, for a type 1
 * response, parses the JSON, caches its data object to a file and shows it.
 */
package com.dalsalio.hospital.activity;

import android.util.Log;

import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.util.JsonUtils;
import com.dalsalio.zsyybz.util.ResponseCallback;

import org.json.JSONObject;

final class DepartmentDetailCallback implements ResponseCallback {
	
	final DepartmentInfoActivity activity;
	
	DepartmentDetailCallback(DepartmentInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(String response, int type) {
		// The dialog is dismissed first, so it closes for every response type, even when parsing
		// fails or data is missing.
		activity.loadingDialog.dismiss();
		if (1 == type) {
			JSONObject obj = JsonUtils.parseObject(response);
			if (obj != null) {
				JSONObject data = JsonUtils.getChildObject(obj, "data");
				if (data != null) {
					Log.i("me", "得到科室详细信息3=" + obj);
					// The data is cached under the file name built by DepartmentInfoActivity
					// before it is displayed.
					AppDataStore.writeTmpFile06(data, DepartmentInfoActivity.buildDataFileName());
					activity.showDepartment(data);
				}
			}
		}
	}
}
