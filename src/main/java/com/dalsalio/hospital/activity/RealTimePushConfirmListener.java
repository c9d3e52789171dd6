/*
 * Runs when the real-time push choice is confirmed. It saves the chosen advance-notice text under
 * key and flags real-time as started, so PushCancelClickListener and PushDisableClickListener are
 * the counterparts that store "false" under a key instead.
 */
package com.dalsalio.hospital.activity;

import android.app.Dialog;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.data.ConfigStore;
import com.dalsalio.zsyybz.util.JsonUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

// 实时推送确认：记录统计事件，保存设置，重置提前号数并关闭对话框。
final class RealTimePushConfirmListener implements View.OnClickListener {
    final NumberActivityNoLogin activity;
    private final String key;
    private final Dialog dialog;

    RealTimePushConfirmListener(NumberActivityNoLogin activity, String key,
            Dialog dialog) {
        this.activity = activity;
        this.key = key;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Map<String, String> params = new HashMap<String, String>();
        // The empty-string default keeps the event parameter non-null when no hospital id has been
        // stored.
        params.put("hosId", AppPrefs.readString(
                "reportHospitalId", ""));
        MobclickAgent.onEvent(this.activity, "clickRealTimeSetPush", params);

        AppPrefs.writeBoolean("beginRealTime", true);
        JSONObject obj = new JSONObject();
        // advanceNoticeText holds the row last picked through ItemSelectListener, or 提前5号 if
        // nothing was picked since the last confirm.
        JsonUtils.putValue(obj, this.key, this.activity.advanceNoticeText);
        ConfigStore.saveDownloadJson(obj, this.key);
        // The reset comes after the save so that the pick is stored first; moving it earlier would
        // save the default instead.
        this.activity.advanceNoticeText = "提前5号";
        this.dialog.dismiss();
    }
}
