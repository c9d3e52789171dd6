/*
 * Handles the hospital list response on status 1. It hides the loading indicator; a "0" code saves
 * the response through AppDataStore, rebuilds hospitalList from that store and refreshes the
 * adapter. Any other code shows the server message in a dialog.
 */
package com.dalsalio.hospital.activity;

import android.text.TextUtils;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.util.DialogUtils;
import com.dalsalio.zsyybz.util.JsonUtils;
import com.dalsalio.zsyybz.util.ResponseCallback;

import org.json.JSONObject;

final class HospitalListResponseListener2 implements ResponseCallback {
    final NumberSelectHospitalActivity activity;

    HospitalListResponseListener2(NumberSelectHospitalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response, int statusCode) {
        // Other status values are ignored, and the loading indicator is not dismissed.
        if (statusCode == 1) {
            activity.loadingHelper.dismiss();
            JSONObject json = JsonUtils.parseObject(response);
            if (json != null) {
                String code = JsonUtils.getString(json, "code");
                if ("0".equals(code)) {
                    AppDataStore.saveNumberHospitalList(json);
                    // This reads back what was just saved, so the save must come first.
                    activity.hospitalList = NumberSelectHospitalActivity.parseHospitalList();
                    activity.hospitalAdapter.setItems(activity.hospitalList);
                    activity.hospitalAdapter.notifyDataSetChanged();
                } else {
                    String message = JsonUtils.getString(json, "message");
                    if (!TextUtils.isEmpty(message)) {
                        DialogUtils.showDialog(activity, activity.getString(R.string.hint), message);
                    }
                }
            }
        }
    }

}
