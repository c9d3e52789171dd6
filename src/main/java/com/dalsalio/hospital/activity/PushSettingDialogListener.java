/*
 * Dialog button handler that records a push-setting choice. It logs an analytics event tagged with
 * the stored report hospital id and saves a one-key JSON object built from pushKey and pushValue
 * through ConfigStore. It then sets the bChaoPush preferences with the given hospital id and
 * closes the stored dialog.
 */
package com.dalsalio.hospital.activity;

import android.app.Dialog;
import android.content.DialogInterface;

import com.umeng.analytics.MobclickAgent;
import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.data.ConfigStore;
import com.dalsalio.zsyybz.util.JsonUtils;

import java.util.HashMap;

import org.json.JSONObject;

final class PushSettingDialogListener implements DialogInterface.OnClickListener {
    final NumberActivityNoLogin activity;
	private Dialog dialog;
	private String hospitalId;
	private String pushKey = "";
	private String pushValue = "";

	public PushSettingDialogListener(NumberActivityNoLogin activity, String hospitalId, Dialog dialog,
			String pushKey, String pushValue) {
		this.activity = activity;
		this.pushKey = pushKey;
		this.pushValue = pushValue;
		this.dialog = dialog;
		this.hospitalId = hospitalId;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		HashMap<String, String> map = new HashMap<String, String>();
		// Uses an empty id when none is stored.
		map.put("hosId", AppPrefs.readString("reportHospitalId", ""));
		MobclickAgent.onEvent(activity, "clickBChaoSetPush", map);
		JSONObject json = new JSONObject();
		JsonUtils.putValue(json, pushKey, pushValue);
		ConfigStore.saveDownloadJson(json, pushKey);// 本地化保存

		AppPrefs.writeBoolean("bChaoPush", true);
		AppPrefs.writeString("bChaoPushHosId", hospitalId);

		// Dismisses the dialog passed to the constructor, not the interface handed to onClick.
		this.dialog.dismiss();
	}
}
