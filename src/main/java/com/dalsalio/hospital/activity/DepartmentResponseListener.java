/*
 * Receives HTTP responses for the second department screen and branches on the request id. For the
 * department query it parses the JSON and caches its data object under the activity's
 * departFileName. On first load it fills the left tab list and the right department list from the
 * first tab; later loads only refresh the tab list. For the configuration update it saves the
 * startup data and the health types.
 */
package com.dalsalio.hospital.activity;

import android.text.TextUtils;
import android.util.Log;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.util.DialogUtils;
import com.dalsalio.zsyybz.util.JsonUtils;
import com.dalsalio.zsyybz.util.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONObject;

final class DepartmentResponseListener implements ResponseCallback {

    final SelectDepartmentActivity2 activity;

    DepartmentResponseListener(SelectDepartmentActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response, int requestId) {
        if (requestId == this.activity.queryCode) {
            JSONObject json = JsonUtils.parseObject(response);
            if (json != null) {
                String statusCode = JsonUtils.getString(json, "code");
                // Only code "0" counts as success; any other code shows the server message in a
                // hint dialog, or shows nothing when the message is empty.
                if ("0".equals(statusCode)) {
                    json = JsonUtils.getChildObject(json, "data");
                    if (json != null) {
                        // The tab click handler reads its tab list from stored data keyed by this
                        // same departFileName.
                        AppDataStore.writeTmpFile07(json, this.activity.departFileName);
                        if (this.activity.firstLoad) {
                            JSONArray departList = JsonUtils.getChildArray(json, "departList");
                            this.activity.leftAdapter.setKey(this.activity.departFileName);
                            // Selection is reset to tab 0 so the highlighted tab matches the
                            // departments shown on the right.
                            this.activity.leftAdapter.setSelectedPosition(Integer.valueOf(0));
                            this.activity.leftAdapter.notifyDataSetChanged();
                            JSONObject firstTab = JsonUtils.getObjectAt(departList, 0);
                            this.activity.departments = JsonUtils.getChildArray(firstTab, "depart");
                            this.activity.rightAdapter.setDepartments(this.activity.departments);
                            this.activity.rightAdapter.notifyDataSetChanged();
                            // Clearing firstLoad makes later responses leave the user's current
                            // tab and department list as they are.
                            this.activity.firstLoad = false;
                        } else {
                            this.activity.leftAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    String message = JsonUtils.getString(json, "message");
                    if (!TextUtils.isEmpty(message)) {
                        DialogUtils.showMessage(this.activity, this.activity.getResources().getString(R.string.hint), message);
                    }
                }
            }
        } else if (requestId == this.activity.updateCode) {
            JSONObject json = JsonUtils.parseObject(response);
            if (json != null) {
                JSONObject data = JsonUtils.getChildObject(json, "data");
                if (data != null) {
                    Log.i("me", "得到什么配置数据？？" + json);
                    AppDataStore.saveStartup(data);
                    this.activity.saveHealthTypes(data);
                }
            }
        }
        // Runs for every response, so the loading dialog closes even when parsing fails, the
        // status code is an error, or the request id matches neither branch.
        this.activity.loadingDialog.dismiss();
    }
}
