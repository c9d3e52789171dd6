/*
 * Processes the reply to the startup update check (request code 1) and decides whether to download
 * a new package, ask the user or move on from the splash. The loading helper is dismissed first
 * and the reply's data object is stored through AppDataStore. With code "0" and a non-empty url,
 * the url becomes the activity's pendingText and the saved updateUrl. A forceUpdate of "1" deletes
 * earlier copies and downloads at once; otherwise a confirm dialog hands off to
 * downloadClickListener or updateCancelListener. Every other outcome posts skipRunnable after
 * splashDelayMs.
 */
package com.dalsalio.hospital.activity;

import android.text.Html;
import android.text.TextUtils;
import android.util.Log;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.util.ApkDownloadTask2;
import com.dalsalio.zsyybz.util.DialogUtils;
import com.dalsalio.zsyybz.util.FileUtils;
import com.dalsalio.zsyybz.util.JsonUtils;
import com.dalsalio.zsyybz.util.ResponseCallback;

import org.json.JSONObject;

final class StartupUpdateListener implements ResponseCallback {
    final StartupActivity activity;

    StartupUpdateListener(StartupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response, int requestCode) {
        // Other request codes are ignored, and the loading helper is left as it is.
        if (requestCode == 1) {
            this.activity.loadingHelper.dismiss();
            JSONObject result;
            if ((result = JsonUtils.parseObject(response)) != null) {
                JSONObject data = JsonUtils.getChildObject(result, "data");
                Log.i("me", "更新信息============data=" + data);
                if (data != null) {
                    AppDataStore.saveStartup(data);
                }

                String versionInfo = JsonUtils.getString(data, "versionInfo");
                if (!TextUtils.isEmpty(versionInfo)) {
                    try {
                        // The server text may contain HTML, so it is flattened to plain text for
                        // the dialog; if conversion throws, the raw string is kept.
                        versionInfo = Html.fromHtml(versionInfo).toString();
                    } catch (Exception e) {
                    }
                }

                String url = JsonUtils.getString(data, "url");
                String forceUpdate = JsonUtils.getString(data, "forceUpdate");
                String code = JsonUtils.getString(result, "code");
                if ("0".equals(code)) {
                    if (!TextUtils.isEmpty(url)) {
                        // pendingText is what StartupDownloadClickListener later reads as the
                        // download URL, so it has to be set before the confirm dialog can be
                        // answered.
                        this.activity.pendingText = url;
                        AppPrefs.writeString("updateUrl", this.activity.pendingText);
                        if ("1".equals(forceUpdate)) {
                            AppPrefs.writeString("isForceUpdate", "1");
                            // remove old copies of the apk before the forced download
                            String apkPath = AppDataStore.getDownloadDir() + this.activity.getString(R.string.apk_name);
                            FileUtils.deleteFile(apkPath);
                            apkPath = AppDataStore.getTempDownloadDir() + this.activity.getString(R.string.apk_name);
                            FileUtils.deleteFile(apkPath);
                            apkPath = AppDataStore.getTmpDir() + this.activity.getString(R.string.apk_name);
                            FileUtils.deleteFile(apkPath);
                            // The forced path never shows the confirm dialog, and ApkDownloadTask2
                            // receives only the file name rather than a full path.
                            new ApkDownloadTask2().startDownload(this.activity, this.activity.pendingText, this.activity.getString(R.string.apk_name));
                        } else {
                            DialogUtils.showConfirm(this.activity, "提示", "更新到最新版本：\n" + versionInfo, this.activity.downloadClickListener, this.activity.updateCancelListener);
                        }
                    } else {
                        // Code "0" without a url means there is nothing to install, so the splash
                        // continues after its normal delay.
                        this.activity.delayHandler.postDelayed(this.activity.skipRunnable, this.activity.splashDelayMs);
                    }
                } else {
                    TextUtils.isEmpty(JsonUtils.getString(result, "message"));
                    this.activity.delayHandler.postDelayed(this.activity.skipRunnable, this.activity.splashDelayMs);
                }
            } else {
                // An unparseable reply is treated like no update and also continues after the
                // splash delay.
                this.activity.delayHandler.postDelayed(this.activity.skipRunnable, this.activity.splashDelayMs);
            }
        }

    }
}
