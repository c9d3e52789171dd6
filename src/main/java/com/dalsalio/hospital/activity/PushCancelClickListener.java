/*
 * Records the setting as off: it builds a JSON object that maps key to the string "false" and
 * saves it through ConfigStore.saveDownloadJson under that same key, then closes the dialog.
 */
package com.dalsalio.hospital.activity;

import android.app.Dialog;
import android.view.View;

import com.dalsalio.zsyybz.data.ConfigStore;
import com.dalsalio.zsyybz.util.JsonUtils;

import org.json.JSONObject;

// 将该项保存为 "false" 后关闭对话框。
final class PushCancelClickListener implements View.OnClickListener {
    final NumberActivityNoLogin activity;
    private final String key;
    private final Dialog dialog;

    PushCancelClickListener(NumberActivityNoLogin activity, String key,
            Dialog dialog) {
        this.activity = activity;
        this.key = key;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        JSONObject obj = new JSONObject();
        JsonUtils.putValue(obj, this.key, "false");
        // The save comes before dismiss, so the value is stored even if dismissing triggers other
        // listeners.
        ConfigStore.saveDownloadJson(obj, this.key);
        this.dialog.dismiss();
    }
}
