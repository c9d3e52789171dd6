/*
 * Handles a password manager response only by dismissing the progress indicator. The parsed JSON
 * is discarded and the status code is never checked.
 */
package com.dalsalio.hospital.activity;

import com.dalsalio.zsyybz.util.JsonUtils;
import com.dalsalio.zsyybz.util.ResponseCallback;

final class PasswordManagerResponseListener implements ResponseCallback {
    final PasswordManagerActivity activity;

    PasswordManagerResponseListener(PasswordManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response, int statusCode) {
        JsonUtils.parseObject(response);
        this.activity.progressHelper.dismiss();
    }
}
