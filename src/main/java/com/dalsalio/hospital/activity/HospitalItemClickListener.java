/*
 * Opens the hospital home grid for the tapped entry of the cached hospital configuration. First it
 * stores that hospital's name, code, area and scan type in preferences. It also resets the
 * department, doctor and reservation choices to defaults or null.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.util.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 医院列表项点击监听器
 */
final class HospitalItemClickListener implements AdapterView.OnItemClickListener {
    final IndexActivity indexActivity;

    HospitalItemClickListener(IndexActivity activity) {
	indexActivity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	// 判断是否登录
	String name = AppPrefs.readString("token", null);
	// Logged-out users get the "indexHos" array and logged-in users the "patientHos" array, so the
	// click position must index the same array the list was built from.
	String jsonKey;
	if (TextUtils.isEmpty(name)) {
	    jsonKey = "indexHos";
	} else {
	    jsonKey = "patientHos";
	}
	JSONArray hospitals = JsonUtils.getChildArray(AppDataStore.readHospitalConfigs(),
		jsonKey);
	Log.i("me", "点击每一项目=" + hospitals + " " + jsonKey);
	if ((hospitals != null) && (hospitals.length() > 0)) {
	    JSONObject object = JsonUtils.getObjectAt(hospitals, position);
	    if (object != null) {
		String hospitalName = JsonUtils.getString(object, "hosName");
		String hospitalId = JsonUtils.getString(object, "hosCode");
		String txtAreaName = JsonUtils.getString(object, "areaName");

		String hosScan = JsonUtils.getString(object, "hosScan");
		AppPrefs.writeString("areaName", txtAreaName);
		AppPrefs.writeString("scanType", hosScan);
		// Resetting these keys keeps a department, doctor or reservation picked for an earlier
		// hospital from carrying over to the new one.
		AppPrefs.writeString("departName", indexActivity.getResources().getString(R.string.default_depart));
		AppPrefs.writeString("deptHisCode", null);
		AppPrefs.writeString("doctorName", indexActivity.getResources().getString(R.string.default_doctor));

		AppPrefs.writeString("resNumber", null);

		AppPrefs.writeString("resDate", null);
		AppPrefs.writeString("resTime", null);

		AppPrefs.writeString("hospitalName", hospitalName);
		AppPrefs.writeString("hospitalId", hospitalId);

		Intent intent = new Intent(indexActivity, HomepageActivityGrid.class);
		// Only the hospital whose code equals the showHosId resource gets the "specialHosId"
		// extra.
		if (indexActivity.getString(R.string.showHosId).equals(hospitalId)) {
		    intent.putExtra("specialHosId",indexActivity.getString(R.string.showHosId));
		}
		indexActivity.startActivity(intent);
	    }
	}
    }
}
