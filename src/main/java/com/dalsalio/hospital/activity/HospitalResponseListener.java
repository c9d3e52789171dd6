/*
 * Handles the index screen's requests, told apart by request type, and dismisses the loading
 * dialog before either branch. Type 1 loads the home data: it may place a demo hospital at the
 * head of the hospital array, caches the data, toggles the empty-subscription hint and applies the
 * system config. Type 2 reports in a dialog whether cancelling a hospital subscription worked.
 */
package com.dalsalio.hospital.activity;

import android.text.TextUtils;
import android.view.View;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.util.DialogUtils;
import com.dalsalio.zsyybz.util.JsonUtils;
import com.dalsalio.zsyybz.util.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页加载数据
 */
final class HospitalResponseListener implements ResponseCallback {
    final IndexActivity indexActivity;

    HospitalResponseListener(IndexActivity activity) {
	indexActivity = activity;
    }

    @Override
    public final void onResponse(String json, int requestType) {

	JSONObject jsonobjectall = JsonUtils.parseObject(json);
	indexActivity.loadingDialog.dismiss();
	if (requestType == 1) { // 首页加载网络请求

	    if ((jsonobjectall != null)) {
		JSONObject data = JsonUtils.getChildObject(jsonobjectall, "data");
		if (data != null) {

		    // The key follows login state: without a token it reads "indexHos", with one it reads
		    // "patientHos", which matches the listeners that read this cache by position.
		    String hosKey = "indexHos";
		    String name = AppPrefs.readString("token", null);
		    if (TextUtils.isEmpty(name)) {
			hosKey = "indexHos";
		    } else {
			hosKey = "patientHos";
		    }
		    JSONArray jsonArray = JsonUtils.getChildArray(
			    data, hosKey);

		    JSONObject showJsonObject = new JSONObject();
		    JsonUtils.putValue(showJsonObject, "hosAliasName",
			    "演示医院");
		    JsonUtils.putValue(showJsonObject, "hosCode",
			    indexActivity.getString(R.string.showHosId));
		    JsonUtils.putValue(showJsonObject, "areaName", "杭州");
		    JsonUtils.putValue(showJsonObject, "areaCode", "3301");
		    JsonUtils.putValue(showJsonObject, "hosName", "演示医院");
		    JsonUtils.putValue(showJsonObject, "pltHosId",
			    indexActivity.getString(R.string.showHosId));

		    // JSONArray.put with an index sets that slot, so the demo entry replaces the current
		    // first hospital, or becomes the only entry of an empty array; it is added only when
		    // the isShow resource is "1".
		    if (jsonArray != null
			    && "1".equals(indexActivity.getString(R.string.isShow))) {
			try {
			    // A missing key leaves the array null, so the entry is only placed when it exists.
			    jsonArray.put(0, showJsonObject);
			} catch (JSONException e) {
			    e.printStackTrace();
			}
		    }
		    // 存入容器中
		    JsonUtils.putValue(data, hosKey,
			    jsonArray);
		    JsonUtils.putValue(data, "sysCfgList",
			    JsonUtils.getChildArray(data,
				    "sysCfgList"));
		    JsonUtils.putValue(data, "isCollect",
			    JsonUtils.getString(data, "isCollect"));
		    AppDataStore.saveHospitalConfigs(data);

		    // The hint view is shown only to a logged-in user whose saved "patientHos" array is
		    // missing or empty, and hidden otherwise.
		    String token = AppPrefs.readString("token", null);
		    if (!TextUtils.isEmpty(token)) {
			JSONArray curJsonArray = JsonUtils
				.getChildArray(
					AppDataStore.readHospitalConfigs(),
					"patientHos");
			if (curJsonArray == null
				|| curJsonArray.length() == 0) {
			    indexActivity.textView5
				    .setVisibility(View.VISIBLE);
			} else {
			    indexActivity.textView5
				    .setVisibility(View.GONE);
			}
		    } else {
			indexActivity.textView5
				.setVisibility(View.GONE);
		    }
		    // 更新医院轮换数据
		    indexActivity.applySysConfig(data);
		}
	    }

	    // The grid adapter is notified even when the response carried no usable data.
	    indexActivity.gridAdapter.notifyDataSetChanged();

	} else if (2 == requestType) {
	    JSONObject root = JsonUtils.parseObject(json);
	    if (root != null) {
		String code = JsonUtils.getString(root, "code");
		if ("0".equals(code)) {
		    DialogUtils.showDialog(indexActivity, "提示", "取消订阅医院成功",
			    indexActivity.dialogClickListener);
		} else {
		    // A server message is shown in a plain hint dialog; only the fixed success and failure
		    // texts pass dialogClickListener.
		    String msg = JsonUtils.getString(root, "message");
		    if ( ! TextUtils.isEmpty(msg)) {
			DialogUtils.showDialog(indexActivity,
				indexActivity.getResources().getString(
					R.string.hint), msg);
		    } else {
			DialogUtils.showDialog(indexActivity, "提示",
				"取消订阅医院失败", indexActivity.dialogClickListener);
		    }
		}
	    }
	}
    }

}
