/*
 * Handles a long press on a home hospital entry. Logged-out users are sent to the login screen.
 * Logged-in users get the drop-down dialog for that hospital's code, taken from the cached
 * "patientHos" array.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.util.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 长按事件
 */
final class HospitalLongClickListener implements AdapterView.OnItemLongClickListener {
    final IndexActivity indexActivity;

    HospitalLongClickListener(IndexActivity activity) {
	indexActivity = activity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
	boolean actionPerformed = false;
	String token = AppPrefs.readString("token", null);
	if (TextUtils.isEmpty(token)) {
	    Intent intent = new Intent(indexActivity, LoginActivity.class);
	    indexActivity.startActivity(intent);
	} else {
	    JSONArray indexHosArray = JsonUtils.getChildArray(AppDataStore.readHospitalConfigs(),
		    "patientHos");
	    if ((indexHosArray != null) && (indexHosArray.length() > 0)) {
		// The position indexes "patientHos", the array shown to logged-in users.
		JSONObject hosObject = JsonUtils.getObjectAt(indexHosArray, position);
		String code = JsonUtils.getString(hosObject, "hosCode");
		// Entries without a code, and the demo hospital matching showHosId, get no dialog.
		if ( ! TextUtils.isEmpty(code) && ! indexActivity.getString(R.string.showHosId).equals(code)) {
		    indexActivity.showDropDownDialog(code);
		}
	    }
	}

	// Every path returns false, so the long press is reported as not consumed.
	return actionPerformed;
    }
}
