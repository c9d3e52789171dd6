/*
 * Handles the type 1 update-check reply for the More screen. On code "0" with a data object, any
 * update value other than "0" starts an ApkDownloadTask. It downloads from the returned url into
 * the download directory under the apk_name resource name. Other codes show the server message
 * when one is present. The loading helper is dismissed first, so it closes for every type 1 reply.
 */
package com.dalsalio.hospital.activity;

import android.text.TextUtils;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.util.ApkDownloadTask;
import com.dalsalio.zsyybz.util.DialogUtils;
import com.dalsalio.zsyybz.util.JsonUtils;
import com.dalsalio.zsyybz.util.ResponseCallback;

import org.json.JSONObject;

final class UpdateCheckListener implements ResponseCallback {
    final MoreActivity activity;

    UpdateCheckListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response, int type) {
        if (type == 1) {
            this.activity.loadingHelper.dismiss();
            JSONObject json = JsonUtils.parseObject(response);
            if (json != null) {
                if ("0".equals(JsonUtils.getString(json, "code"))) {
                    JSONObject data = JsonUtils.getChildObject(json, "data");
                    if (data != null) {
                        // response is reused to hold the download url.
                        response = JsonUtils.getString(data, "url");
                        if (!"0".equals(JsonUtils.getString(data, "update"))) {
                            ApkDownloadTask downloadTask = new ApkDownloadTask();
                            MoreActivity moreActivity = this.activity;
                            // The directory and file name are joined with no separator added, so
                            // the directory string must already end in one for the file to land
                            // inside it.
                            StringBuilder apkPath = new StringBuilder(String.valueOf(AppDataStore.getDownloadDir()));
                            apkPath.append(this.activity.getString(R.string.apk_name));
                            downloadTask.startUpdate(moreActivity, response, apkPath.toString());
                            return;
                        }
                    }
                } else {
                    String message = JsonUtils.getString(json, "message");
                    if (!TextUtils.isEmpty(message)) {
                        DialogUtils.showMessageDialog(this.activity, this.activity.getResources().getString(R.string.hint), message);
                        return;
                    }
                }
            }
        }

    }
}
