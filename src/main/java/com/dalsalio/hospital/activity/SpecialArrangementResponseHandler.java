/*
 * Handles the expert-schedule network reply for the activity's static request type. A code "0"
 * reply has its data object cached under the activity's cacheKey and turned into tabs, while any
 * other code hides the tabs, shows the empty view and shows the server message if there is one.
 * Replies carrying other request types are ignored entirely.
 */
package com.dalsalio.hospital.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.util.DialogUtils;
import com.dalsalio.zsyybz.util.JsonUtils;
import com.dalsalio.zsyybz.util.ResponseCallback;

import org.json.JSONObject;

/**
 * 功能：专家排班数据回调
 */
final class SpecialArrangementResponseHandler implements ResponseCallback {
    final SpecialArrangementActivity activity;

    SpecialArrangementResponseHandler(SpecialArrangementActivity activity) {
        this.activity = activity;
    }

    public void onResponse(String resultJson, int requestType) {
        if (requestType == SpecialArrangementActivity.requestType) {
            JSONObject response = JsonUtils.parseObject(resultJson);
            Log.i("me", "专家排班数据=" + response);
            if (response != null) {
                String code = JsonUtils.getString(response, "code");
                if ("0".equals(code)) {
                    JSONObject data = JsonUtils.getChildObject(response, "data");
                    if (data != null) {
                        // The data is cached before setupTabs runs, so the cache already holds
                        // this reply when the tabs are built from it.
                        AppDataStore.writeTmpFile17(data, this.activity.cacheKey);
                        this.activity.setupTabs(data);
                    }
                } else {
                    this.activity.tabHost.setVisibility(View.GONE);
                    this.activity.noMessageView.setVisibility(View.VISIBLE);
                    String message = JsonUtils.getString(response, "message");
                    if (!TextUtils.isEmpty(message)) {
                        DialogUtils.showMessage(this.activity, this.activity.getResources().getString(R.string.hint), message);
                    }
                }
            }
            // Runs for null, failed and successful replies alike, but only inside the request-type
            // check, so replies of another type leave the dialog showing.
            this.activity.loadingHelper.dismiss();
        }
    }
}
