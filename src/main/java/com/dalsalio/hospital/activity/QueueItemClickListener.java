/*
 * Handles a tap on a B超 queue row. It re-reads the cached B超 data from bchaoCacheFile, picks the
 * entry for the tapped row, and opens the hint dialog through showBChaoHintDialog with that
 * entry's queueId, curNo and queueName.
 */
package com.dalsalio.hospital.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.util.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

// B超队列条目点击：当前号有效（至少两位）时交给页面处理。
final class QueueItemClickListener implements AdapterView.OnItemClickListener {
    final NumberActivityNoLogin activity;

    QueueItemClickListener(NumberActivityNoLogin activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        JSONObject obj = AppDataStore
                .readTmpFile11(this.activity.bchaoCacheFile);
        JSONArray data = JsonUtils.getChildArray(obj, "list");
        if (data != null && data.length() > 0) {
            // position - 1 maps the tapped row to the entry one before it, so row 1 reads entry 0;
            // a null entry ends the handler without a dialog.
            JSONObject dataObj = JsonUtils.getObjectAt(data, position - 1);
            if (dataObj != null) {
                Log.i("me", "点击bc每一项=" + dataObj);
                String queueId = JsonUtils.getString(dataObj, "queueId");
                String name = JsonUtils.getString(dataObj, "queueName");
                String callNo = JsonUtils.getString(dataObj, "curNo");
                // For example, curNo "B5" opens the dialog, while "5" or an empty value does
                // nothing; queueId and queueName are passed even when empty.
                if (!TextUtils.isEmpty(callNo) && callNo.length() >= 2) {
                    NumberActivityNoLogin.showBChaoHintDialog(this.activity, queueId,
                            callNo, name);
                }
            }
        }
    }
}
