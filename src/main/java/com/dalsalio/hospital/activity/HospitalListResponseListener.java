/*
 * Handles the hospital list reply for the manager screen. On code "0" it rebuilds hospitalList
 * from data.hosList, refreshes the adapter and saves the hospital codes joined by commas under
 * "hospitalIds". Replies whose request type differs from the activity's current page are ignored.
 */
package com.dalsalio.hospital.activity;

import android.text.TextUtils;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.data.VisitorInfo;
import com.dalsalio.zsyybz.util.DateUtils;
import com.dalsalio.zsyybz.util.JsonUtils;
import com.dalsalio.zsyybz.util.ResponseCallback;

/**
 * 网络数据响应
 */
final class HospitalListResponseListener implements ResponseCallback {
    final IndexHospitalManagerActivity hospitalManagerActivity;

    HospitalListResponseListener(IndexHospitalManagerActivity activity) {
    	hospitalManagerActivity = activity;
    }

    @Override
    public final void onResponse(String json, int requestType) {
	JSONObject jsonObject = JsonUtils.parseObject(json);
	// Only a reply whose request type equals the current page value is handled; any other one is
	// dropped without even dismissing the loading dialog.
	if (requestType == hospitalManagerActivity.page) {
	    hospitalManagerActivity.loadingDialog.dismiss();
	    if (hospitalManagerActivity.hasSearched) {
	    	hospitalManagerActivity.listView.setRefreshTime(DateUtils.format2(new Date(),
				"yyyy-MM-dd HH:mm:ss"));
	    }
	    if (jsonObject != null) {
		if ("0".equals(JsonUtils.getString(jsonObject, "code"))) {

		    JSONObject dataJsonObject = JsonUtils.getChildObject(
			    jsonObject, "data");
		    if (dataJsonObject != null) {

			JSONArray curJsonArray = JsonUtils.getChildArray(
				dataJsonObject, "hosList");
			if ((curJsonArray != null) && (curJsonArray.length() > 0)) {
			    StringBuilder hosIdStringBuilder = new StringBuilder();
			    // The list is cleared only after a non-empty hosList has arrived, so an empty or
			    // failed reply leaves the previous entries on screen.
			    hospitalManagerActivity.hospitalList.clear();
			    int curLen = curJsonArray.length();
			    for (int i = 0; i < curLen; i++) {
				JSONObject hosInfoJsonObject = JsonUtils
					.getObjectAt(curJsonArray, i);
				if (hosInfoJsonObject != null) {
				    String hosName = JsonUtils.getString(
					    hosInfoJsonObject, "hosName");
				    String hosAddres = JsonUtils.getString(
					    hosInfoJsonObject, "addres");

				    String hosNum = JsonUtils.getString(
					    hosInfoJsonObject, "hosCode");
				    String dingyue = JsonUtils.getString(
					    hosInfoJsonObject, "collect");

				    // Codes are joined with no leading separator, so codes "A1" and "B2" give
				    // "A1,B2".
				    if (TextUtils.isEmpty(hosIdStringBuilder)) {
					hosIdStringBuilder.append(hosNum);
				    } else {
					hosIdStringBuilder.append(",").append(
						hosNum);
				    }
				    // 实体
				    VisitorInfo hosInfo = new VisitorInfo();
				    // VisitorInfo fields serve as holders here: phone keeps the hospital name,
				    // name keeps the code and email keeps the collect flag.
				    hosInfo.setPhone(hosName);
				    hosInfo.setAddress(hosAddres);
				    hosInfo.setName(hosNum);
				    hosInfo.setEmail(dingyue);
				    hospitalManagerActivity.hospitalList.add(hosInfo);
				}
			    }
			    hospitalManagerActivity.adapter
				    .notifyDataSetChanged();
			    if (!TextUtils.isEmpty(hosIdStringBuilder)) {

				AppPrefs.writeString("hospitalIds",
					hosIdStringBuilder.toString());
			    }
			}

		    }
		}
	    } else {
	    	// A reply that cannot be parsed only updates the refresh time.
	    	hospitalManagerActivity.updateRefreshTime();
	    }
	}
    }


}
