/*
 * Handles server replies for the body-report screen and routes each one by requestCode to the
 * report, pacs or lis branch. Each branch first resets its own page to the no-message state. Then,
 * if the parsed JSON has code "0" and the needed object is present, it caches that object in a
 * temp file named checkId plus the branch's file name and renders it. The loading dialog is
 * dismissed afterwards whatever the outcome.
 */
package com.dalsalio.hospital.activity;

import android.util.Log;

import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.util.JsonUtils;
import com.dalsalio.zsyybz.util.ResponseCallback;

import org.json.JSONObject;

final class BodyReportResultCallback implements ResponseCallback {
	final BodyReportActivity activity;

	BodyReportResultCallback(BodyReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(String response, int requestCode) {
		JSONObject json = JsonUtils.parseObject(response);
		Log.i("me", "体检结果=" + json + " " + activity.hosId);

		// Request codes are checked in this order. A code that matches none of the three only logs
		// the reply and dismisses the dialog.
		if (requestCode == activity.requestReport) {
			BodyReportActivity activity = this.activity;
			// The page is reset before the code check, so an error reply or one that cannot be
			// parsed leaves the no-message view showing.
			BodyReportActivity.showNoMessage(this.activity.reportPage);
			if (json != null && "0".equals(JsonUtils.getString(json, "code"))) {
				JSONObject jsonobject1 = JsonUtils
						.getChildObject(JsonUtils.getChildObject(json, "data"), "medical");
				if (jsonobject1 != null) {
					AppDataStore.writeTmpFile20(jsonobject1, activity.checkId + this.activity.reportFile);
					this.activity.showReport(jsonobject1);
				}
			}
		} else if (requestCode == activity.requestPacs) {
			BodyReportActivity activity = this.activity;
			BodyReportActivity.showNoMessage(this.activity.pacsPage);
			if (json != null && "0".equals(JsonUtils.getString(json, "code"))) {
				JSONObject jsonobject = JsonUtils.getChildObject(json, "data");
				if (jsonobject != null) {
					AppDataStore.writeTmpFile20(jsonobject, activity.checkId + this.activity.pacsFile);
					BodyReportActivity.showPacsReport(this.activity, jsonobject);
				}
			}
		} else if (requestCode == activity.requestLis) {
			BodyReportActivity activity = this.activity;
			BodyReportActivity.showNoMessage(this.activity.lisPage);
			if (json != null && "0".equals(JsonUtils.getString(json, "code"))) {
				JSONObject jsonobject1 = JsonUtils.getChildObject(json, "data");
				if (jsonobject1 != null) {
					AppDataStore.writeTmpFile20(jsonobject1, activity.checkId + this.activity.lisFile);
					BodyReportActivity.showLisReport(this.activity, jsonobject1);
				}
			}
		}
		// This runs after every branch, so a failed or unparsable reply still closes the dialog.
		activity.loadingDialog.dismiss();
	}
}
