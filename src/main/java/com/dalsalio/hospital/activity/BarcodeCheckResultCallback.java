/*
 * Handles the response to the barcode report query made by BarcodeCheckActivity. A response is
 * acted on only if its requestType matches the activity's current one and it parses as JSON. Code
 * "0" with a non-empty report.items array saves lastQueryId under checkInspectId, writes the whole
 * response to a temp file named lastQueryId plus checkReportPath, and then opens
 * CheckReportActivity. A missing report or empty items array, or any other code, shows a hint
 * dialog instead. The loading dialog is dismissed after every response, including ignored or
 * unparsable ones.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.util.DialogUtils;
import com.dalsalio.zsyybz.util.JsonUtils;
import com.dalsalio.zsyybz.util.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONObject;

final class BarcodeCheckResultCallback implements ResponseCallback {

	final BarcodeCheckActivity activity;

	BarcodeCheckResultCallback(BarcodeCheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(String response, int requestType) {
		final JSONObject object = JsonUtils.parseObject(response);
		if (requestType == activity.requestType && object != null) {
			if ("0".equals(JsonUtils.getString(object, "code"))) {
				final JSONObject reportObj = JsonUtils.getChildObject(object, "report");
				if (reportObj != null) {
					final JSONArray icesarr = JsonUtils.getChildArray(reportObj, "items");
					if (icesarr != null && icesarr.length() > 0) {
						// The id and the report file are both written before the report screen is
						// started.
						AppPrefs.writeString("checkInspectId", activity.lastQueryId);
						AppDataStore.writeTmpFile15(object, activity.lastQueryId + activity.checkReportPath);
						
						final Intent intent = new Intent();
						intent.setClass(activity, CheckReportActivity.class);
						activity.startActivity(intent);
					} else {
						DialogUtils.showDialog(activity, activity.getResources().getString(R.string.hint),
								"平台错误，查询不到相应信息");
					}
				} else {
					DialogUtils.showDialog(activity, activity.getResources().getString(R.string.hint),
							"平台错误，查询不到相应信息");
				}
			} else {
				DialogUtils.showDialog(activity, activity.getResources().getString(R.string.hint),
						"没有查询到相应的报告");
			}
		}

		activity.loadingDialog.dismiss();
	}

}
