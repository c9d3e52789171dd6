/*
 * Routes the expert-detail replies by request type. The detail query reply is cached under
 * buildCacheKey and bound to the page, while the collect reply only shows its server message.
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
 * 功能：专家信息回调
 */
final class SpecialDoctorInfoResponseHandler implements ResponseCallback {
    final SpecialDoctorInfoActivity activity;

    SpecialDoctorInfoResponseHandler(SpecialDoctorInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * The response is parsed before the request type is checked, so a null result reaches
     * bindDoctorInfo and the cache unchanged.
     */
    public void onResponse(String resultJson, int requestType) {
        JSONObject response = JsonUtils.parseObject(resultJson);
        if (requestType == this.activity.queryRequestType) {
            // Caching happens before binding and with no check on the code field, so whatever the
            // reply held is stored.
            AppDataStore.writeTmpFile10(response, this.activity.buildCacheKey());
            this.activity.bindDoctorInfo(response);
        } else if (requestType == this.activity.collectRequestType) {
            // For collect, the message is shown as-is whatever the code, and an empty message
            // shows nothing.
            String message = JsonUtils.getString(response, "message");
            if (!TextUtils.isEmpty(message)) {
                DialogUtils.showMessage(this.activity, this.activity.getResources().getString(R.string.hint), message);
            }
        }
        // Runs after every reply, whatever its request type.
        this.activity.loadingHelper.dismiss();
    }
}
