/*
 * Handles replies to the hospital detail screen's requests by branching on requestType: 1 carries
 * hospital details, 2 a message for a dialog and 3 floor data. Accepted payloads go to
 * AppDataStore first and are then drawn through the activity.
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

final class HospitalInfoCallback implements ResponseCallback {
    final HospitalDetailActivity activity;

    HospitalInfoCallback(HospitalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response, int requestType) {
        JSONObject json = JsonUtils.parseObject(response);
        if (requestType == 1) {
            // Details are taken only when a hospital id is set and the reply's code field equals
            // "0". Any other reply leaves the screen unchanged.
            if (!TextUtils.isEmpty(this.activity.hospitalId) && json != null && "0".equals(JsonUtils.getString(json, "code"))) {
                JSONObject data = JsonUtils.getChildObject(json, "data");
                if (data != null) {
                    Log.i("me", "获取医院详情信息=" + data);
                    AppDataStore.writeTmpFile05(data, this.activity.hospitalId);
                    JSONObject hosInfo = JsonUtils.getChildObject(data, "hosInfo");
                    this.activity.showHospitalInfo(hosInfo);
                }
            }
        } else if (requestType == 2) {
            // This branch has no code check: any non-empty message field is shown in a dialog
            // under the hint title.
            String message = JsonUtils.getString(json, "message");
            if (!TextUtils.isEmpty(message)) {
                DialogUtils.showMessage(this.activity, this.activity.getResources().getString(R.string.hint), message);
            }
        } else if (requestType == 3 && json != null && "0".equals(JsonUtils.getString(json, "code"))) {
            JSONObject data = JsonUtils.getChildObject(json, "data");
            if (data != null) {
                AppDataStore.writeTmpFile04(data, this.activity.pltHospitalId);
                Log.i("me", "楼层详细信息=" + data);
                this.activity.showFloors(data);
            }
        }

        // This runs after every branch, including unknown request types and rejected replies, so
        // each response, accepted or not, closes the progress indicator.
        this.activity.progressHelper.dismiss();
    }
}
