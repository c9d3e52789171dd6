/*
 * Handles the rating submission response on status 1. A "0" code shows the server message, blocks
 * further rating and sets result 1. Any other code shows the message in a plain dialog, but only
 * when it is non-empty.
 */
package com.dalsalio.hospital.activity;

import android.text.TextUtils;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.util.DialogUtils;
import com.dalsalio.zsyybz.util.JsonUtils;
import com.dalsalio.zsyybz.util.ResponseCallback;

import org.json.JSONObject;

final class RateResponseListener implements ResponseCallback {
    final RateActivity activity;
    RateResponseListener(RateActivity activity) {
      this.activity = activity;
   }
    @Override
    public void onResponse(String response, int statusCode) {
        // Other status values leave everything untouched, including the progress indicator.
        if (statusCode == 1) {
            JSONObject json = JsonUtils.parseObject(response);
            String code;
            if (json != null) {
                String message = JsonUtils.getString(json, "message");
                code = JsonUtils.getString(json, "code");
                // On success the dialog is given ratingDialogListener, and rating is disabled
                // right after. The dialog is shown even when the message is empty.
                if ("0".equals(code)) {
                    DialogUtils.showDialog(activity, activity.getString(R.string.hint), message, activity.ratingDialogListener);
                    activity.disableRate();
                    // Setting the result here means a caller started for a result receives code 1
                    // however the screen is left afterwards.
                    activity.setResult(1);
                } else if (!TextUtils.isEmpty(message)) {
                    DialogUtils.showDialog(activity, activity.getString(R.string.hint), message);
                }
            }

            // Dismissed whether or not the body parsed.
            activity.progressHelper.dismiss();
        }
    }
}
