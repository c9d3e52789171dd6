/*
 * Handles replies to the symptom map query started by SymptomItemClickListener. On a "0" code with
 * a non-empty symMapList and a selected symId, it saves the id as "symptomId", caches the data
 * object and opens ComplicatingSymptom for a result with request code 27. A non-"0" code shows the
 * server message as a toast when that message is non-empty. Replies with any other request id only
 * lead to dismissing the loading dialog.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.util.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

final class SymptomResponseListener implements
		com.dalsalio.zsyybz.util.ResponseCallback {
	@Override
	public final void onResponse(String s, int i) {
		JSONObject jsonobject = JsonUtils.parseObject(s);
		if (i == activity.requestType) {
			if (jsonobject != null) {
				if ("0".equals(JsonUtils.getString(jsonobject, "code"))) {
					JSONObject jsonobject1 = JsonUtils.getChildObject(
							jsonobject, "data");
					JSONArray jsonarray = JsonUtils.getChildArray(
							jsonobject1, "symMapList");
					// An empty list or a blank selectedSymId leaves the screen as it is and shows
					// no message.
					if (jsonarray != null && jsonarray.length() > 0
							&& !TextUtils.isEmpty(activity.selectedSymId)) {
						AppPrefs.writeString("symptomId",
								activity.selectedSymId);
						// Cached under selectedSymId plus symptomMapListFile; the next screen can read it
						// back with the same key.
						AppDataStore.writeTmpFile19(jsonobject1,
								(new StringBuilder(
										String.valueOf(activity.selectedSymId)))
										.append(activity.symptomMapListFile)
										.toString());
						Intent intent = new Intent(activity,
								ComplicatingSymptom.class);
						activity.startActivityForResult(intent, 27);
					}
				} else {
					String s1 = JsonUtils.getString(jsonobject, "message");
					if (!TextUtils.isEmpty(s1))
						activity.showToast(s1);
				}
			}
		}
		activity.loadingDialog.dismiss();
	}

	SymptomResponseListener(BodySymptomActivity bodysymptomactivity) {
		activity = bodysymptomactivity;
	}

	final BodySymptomActivity activity;
}
