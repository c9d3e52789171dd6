/*
 * Receives the hospital list response. On code "0" it saves the JSON through AppDataStore, reloads
 * the list into the activity and refreshes the adapter; on any other code it shows the server
 * message. The loading dialog is dismissed after every branch.
 */
package com.dalsalio.hospital.activity;

import android.text.TextUtils;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.util.DialogUtils;
import com.dalsalio.zsyybz.util.JsonUtils;
import com.dalsalio.zsyybz.util.ResponseCallback;

import org.json.JSONObject;

/**
 * 医院列表
 */
final class HospitalLoadListener implements ResponseCallback {
	final ReportSelectHospitalActivity activity;
	HospitalLoadListener(ReportSelectHospitalActivity activity){
		this.activity = activity;
	}
	@Override
	public void onResponse(String response, int tag) {
		// Only tag 1 is handled; any other tag goes straight to dismissing the dialog.
		if (tag == 1) {
			JSONObject obj = JsonUtils.parseObject(response);
			if(null != obj){
				String code = JsonUtils.getString(obj, "code");
				if("0".equals(code)){
					AppDataStore.saveReportHospitalList(obj);
					// The list is read back through loadHospitalList after saving, not built from
					// obj directly.
					activity.hospitalList = ReportSelectHospitalActivity.loadHospitalList();
					//刷新
					activity.hospitalAdapter.setItems(activity.hospitalList);
					activity.hospitalAdapter.notifyDataSetChanged();
				}else{
					//异常
					String msg = JsonUtils.getString(obj, "message");
					// An error with an empty message closes the dialog without showing anything.
					if(!TextUtils.isEmpty(msg)){
						DialogUtils.showDialog(activity, activity.getString(R.string.hint), msg);
					}
				}
			}
		}
		// Also reached for replies that do not parse and for other tags.
		activity.loadingDialog.dismiss();
	}
}
