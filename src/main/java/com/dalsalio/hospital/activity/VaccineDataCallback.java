/*
 * Dispatches vaccine-screen server replies by requestCode across six kinds of request: the vaccine
 * list, one vaccine's info, a search, the bulletin, a plan update and the child's plan. A reply
 * with code "0" is cached through AppDataStore, and for list kinds the matching adapter is given
 * the cache file name as its key and refreshed. Most failures clear the adapter key and show the
 * server's message in a hint dialog. The loading dialog is dismissed after every reply.
 */
package com.dalsalio.hospital.activity;

import android.text.TextUtils;
import android.util.Log;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.util.DialogUtils;
import com.dalsalio.zsyybz.util.JsonUtils;
import com.dalsalio.zsyybz.util.ResponseCallback;

import org.json.JSONObject;

final class VaccineDataCallback implements ResponseCallback {
	final YiMiaoJieZhongActivity activity;

	VaccineDataCallback(YiMiaoJieZhongActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(String response, int requestCode) {
		JSONObject json = JsonUtils.parseObject(response);
		Log.i("me", "疫苗数据=" + json);

		if (requestCode == activity.listRequest) {
			// A reply that cannot be parsed (null JSON) leaves the adapter as it is and shows no
			// dialog.
			if (json != null) {
				if ("0".equals(JsonUtils.getString(json, "code"))) {
					AppDataStore.writeTmpFile21(json, activity.vaccineListFile);
					activity.vaccineAdapter.setKey(activity.vaccineListFile);
					activity.vaccineAdapter.notifyDataSetChanged();
				} else {
					// On a non-zero code the key is set to null and the adapter refreshed before
					// any message dialog appears. An empty message shows no dialog.
					activity.vaccineAdapter.setKey(null);
					activity.vaccineAdapter.notifyDataSetChanged();

					String message = JsonUtils.getString(json, "message");
					if (!TextUtils.isEmpty(message))
						DialogUtils.showDialog(activity, activity.getResources().getString(R.string.hint), message);
				}
			}
		} else {
			if (requestCode == activity.infoRequest) {
				if (json != null) {
					if ("0".equals(JsonUtils.getString(json, "code"))) {
						JSONObject data = JsonUtils.getChildObject(json, "data");
						if (data != null) {
							// vaccineId is read from the top-level reply, not from data. The cache
							// name puts it in front of vaccineListFile, so id "7" with file "list"
							// gives "7list".
							String vaccineId = JsonUtils.getString(json, "vaccineId");
							AppDataStore.writeTmpFile21(data, vaccineId + activity.vaccineListFile);
							YiMiaoJieZhongActivity.showVaccineInfo(activity, data);
						}
					} else {
						String message = JsonUtils.getString(json, "message");
						if (!TextUtils.isEmpty(message))
							DialogUtils.showDialog(activity, activity.getResources().getString(R.string.hint), message);
					}
				}
			} else {
				if (requestCode == activity.searchRequest) {
					if (json != null) {
						if ("0".equals(JsonUtils.getString(json, "code"))) {
							// Search results use their own cache file, so they share the vaccine
							// adapter without overwriting the cached list.
							AppDataStore.writeTmpFile21(json, activity.searchListFile);
							activity.vaccineAdapter.setKey(activity.searchListFile);
							activity.vaccineAdapter.notifyDataSetChanged();
						} else {
							activity.vaccineAdapter.setKey(null);
							activity.vaccineAdapter.notifyDataSetChanged();

							String message = JsonUtils.getString(json, "message");
							if (!TextUtils.isEmpty(message))
								DialogUtils.showDialog(activity, activity.getResources().getString(R.string.hint), message);
						}
					}
				} else {
					if (requestCode == activity.bulletinRequest) {
						if (json != null) {
							Log.i("me", "疫苗须知=" + json);

							if ("0".equals(JsonUtils.getString(json, "code"))) {
								// The bulletin goes to its own store slot.
								// VaccineReloadClickListener checks that slot before it fetches
								// the bulletin again.
								AppDataStore.saveVaccineBulletin(json);
								YiMiaoJieZhongActivity.showBulletin(activity, json);
							} else {
								String message = JsonUtils.getString(json, "message");
								if (!TextUtils.isEmpty(message))
									DialogUtils.showDialog(activity, activity.getResources().getString(R.string.hint), message);
							}
						}
					} else {
						if (requestCode == activity.updateRequest) {
							if (json != null) {
								// A failed update code is ignored: the plan adapter keeps its
								// current key and no dialog appears.
								if ("0".equals(JsonUtils.getString(json, "code"))) {
									AppDataStore.writeTmpFile22(json, activity.planListFile);
									activity.hintAdapter.setKey(activity.planListFile);
									activity.hintAdapter.notifyDataSetChanged();
								}
							}
						} else if (requestCode == activity.planRequest) {
							if (json != null) {
								Log.i("me", "孩子疫苗接种计划=" + json);

								if ("0".equals(JsonUtils.getString(json, "code"))) {
									// Plan and update replies both write planListFile, so
									// whichever arrives later replaces the cached plan.
									AppDataStore.writeTmpFile22(json, activity.planListFile);
									activity.hintAdapter.setKey(activity.planListFile);
									activity.hintAdapter.notifyDataSetChanged();
								} else {
									activity.hintAdapter.setKey(null);
									activity.hintAdapter.notifyDataSetChanged();

									String message = JsonUtils.getString(json, "message");
									if (!TextUtils.isEmpty(message))
										DialogUtils.showDialog(activity, activity.getResources().getString(R.string.hint), message);
								}
							}
						}
					}
				}
			}
		}

		// This sits after all branches, so every request code, including one that matches none,
		// closes the dialog.
		activity.loadingDialog.dismiss();
	}
}
