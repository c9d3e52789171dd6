/*
 * Opens the department screen for a tapped hospital. It re-reads the saved hospital list from the
 * temp file named by hospitalFileName and takes the entry at the tapped position. It then saves
 * that entry's hosName and hosId in preferences and starts SelectDepartmentActivity with request
 * code 2.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;
import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.util.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

final class HospitalItemClickListener4 implements AdapterView.OnItemClickListener {
	final SelectHospitalActivity activity;

	HospitalItemClickListener4(SelectHospitalActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		Log.i("me", "医院文件路径222 cusDir=" + this.activity.hospitalFileName);
		// The list comes from the file on every tap, not from the adapter, so position must match
		// the hosList order in that file.
		JSONArray hospitalList = JsonUtils.getChildArray(AppDataStore.readTmpFile02(this.activity.hospitalFileName), "hosList");
		// A missing or empty list, or no object at the position, makes the tap do nothing.
		if(hospitalList != null && hospitalList.length() > 0) {
			JSONObject hosListItem = JsonUtils.getObjectAt(hospitalList, position);
			if(hosListItem != null) {
				MobclickAgent.onEvent(this.activity, "SelectHospitailToSelectDepartment");
				Intent selectHospitalToDepartment = new Intent(this.activity, SelectDepartmentActivity.class);
				String hosName = JsonUtils.getString(hosListItem, "hosName");
				String hosId = JsonUtils.getString(hosListItem, "hosId");
				// The Intent carries no extras; the chosen hospital reaches the next screen only
				// through these preferences.
				AppPrefs.writeString("hospitalName", hosName);
				AppPrefs.writeString("hospitalId", hosId);
				this.activity.startActivityForResult(selectHospitalToDepartment, 2);
			}
		}

	}
}
