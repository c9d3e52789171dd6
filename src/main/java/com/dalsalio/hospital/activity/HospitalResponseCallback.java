/*
 * Routes replies for SelectHospitalActivity by request number. A hospital reply is saved to
 * hospitalFileName and the hospital adapter is refreshed. An area reply is saved to areasFileName
 * and parsed into the area lists, and then hospitals are reloaded. A non-zero code shows the
 * server message in an alert if it is not empty. The two checks are separate ifs, each ending by
 * dismissing the loading indicator.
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

final class HospitalResponseCallback implements ResponseCallback {
	final SelectHospitalActivity activity;

	HospitalResponseCallback(SelectHospitalActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(String response, int qn) {
		if(qn == this.activity.hospitalRequestType) {
			JSONObject responseObject = JsonUtils.parseObject(response);
			if(responseObject != null) {
				String code = JsonUtils.getString(responseObject, "code");
				if("0".equals(code)) {
					JSONObject dataObject = JsonUtils.getChildObject(responseObject, "data");
					if(dataObject != null) {
						Log.i("me", "收到数据了      医院文件路径333 cusDir=" + this.activity.hospitalFileName);
						// The adapter is notified only after the new data has been written to the
						// file.
						AppDataStore.writeTmpFile02(dataObject, this.activity.hospitalFileName);
						this.activity.hospitalAdapter.notifyDataSetChanged();
					}
				} else {
					String message = JsonUtils.getString(responseObject, "message");
					if(!TextUtils.isEmpty(message)) {
						DialogUtils.showAlert(this.activity, this.activity.getResources().getString(R.string.hint), message);
					}
				}
			}

			// Dismissed even when the reply could not be parsed or had no data.
			this.activity.loadingHelper.dismiss();
		}

		if(qn == this.activity.areaRequestType) {
			JSONObject responseObject = JsonUtils.parseObject(response);
			if(responseObject != null) {
				String code = JsonUtils.getString(responseObject, "code");
				if("0".equals(code)) {
					JSONObject dataObject = JsonUtils.getChildObject(responseObject, "data");
					if(dataObject != null) {
						AppDataStore.writeTmpFile01(dataObject, this.activity.areasFileName);
						// Saved area data is handed to parseAreaList only on success.
						this.activity.parseAreaList(dataObject);
					}
				} else {
					String message = JsonUtils.getString(responseObject, "message");
					if(!TextUtils.isEmpty(message)) {
						DialogUtils.showAlert(this.activity, this.activity.getResources().getString(R.string.hint), message);
					}
				}
			}

			// Hospitals are reloaded after every area reply, whether it succeeded or failed, and
			// before the indicator is dismissed.
			this.activity.loadHospitals();
			this.activity.loadingHelper.dismiss();
		}

	}
}
