/*
 * Handles both replies of the by-department schedule flow through one callback. The
 * department-list reply fills the activity's parallel deptIds and deptNames arrays from
 * hosSchemeDepts, caches the data and immediately requests schedules for the first department. The
 * schedule-list reply caches its data, clears the week lists and rebuilds them through
 * showSchemeList. A code other than "0" shows the server message, and for the list reply it also
 * switches to the empty view.
 */
package com.dalsalio.hospital.activity;

import android.text.TextUtils;
import android.view.View;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.util.DialogUtils;
import com.dalsalio.zsyybz.util.JsonUtils;
import com.dalsalio.zsyybz.util.ResponseCallback;
import com.dalsalio.zsyybz.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 功能：按科室排班回调（科室列表与排班信息复用）
 */
final class SpecialSchemeResponseHandler implements ResponseCallback {
    final SpecialSchemeByDepartActivity activity;

    SpecialSchemeResponseHandler(SpecialSchemeByDepartActivity activity) {
        this.activity = activity;
    }

    public void onResponse(String resultJson, int requestType) {
        if (requestType == this.activity.deptListRequest) {
            JSONObject response = JsonUtils.parseObject(resultJson);
            if (response != null) {
                String message = JsonUtils.getString(response, "message");
                String code = JsonUtils.getString(response, "code");
                if ("0".equals(code)) {
                    JSONObject data = JsonUtils.getChildObject(response, "data");
                    JSONArray hosSchemeDepts = JsonUtils.getChildArray(data, "hosSchemeDepts");
                    // A success reply with no data, or with an empty hosSchemeDepts, is treated as
                    // having no schedules: the picker is hidden and the empty view is shown.
                    if (hosSchemeDepts == null || hosSchemeDepts.length() <= 0) {
                        this.activity.deptSelectView.setVisibility(View.GONE);
                        this.activity.noMessageView.setVisibility(View.VISIBLE);
                        // The dialog shows fixed text rather than the server message, but only
                        // when the server sent a non-empty message.
                        if (!TextUtils.isEmpty(message)) {
                            DialogUtils.showMessage(this.activity, this.activity.getResources().getString(R.string.hint), "没有您要查询的排班信息");
                        }
                    } else {
                        // Both arrays are sized from the reply, so index i in deptIds and
                        // deptNames refers to the same entry of hosSchemeDepts.
                        this.activity.deptIds = new String[hosSchemeDepts.length()];
                        this.activity.deptNames = new String[hosSchemeDepts.length()];
                        AppDataStore.writeTmpFile07(data, this.activity.specialDeptFileName);
                        for (int i = 0; i < hosSchemeDepts.length(); i++) {
                            JSONObject deptItem = JsonUtils.getObjectAt(hosSchemeDepts, i);
                            // A null entry leaves both slots at i null instead of being skipped,
                            // which keeps the two arrays aligned.
                            if (deptItem != null) {
                                String deptId = JsonUtils.getString(deptItem, "deptId");
                                String deptName = JsonUtils.getString(deptItem, "deptName");
                                // Only non-empty names go through normalizeText; null or empty
                                // names are stored as read.
                                if (!TextUtils.isEmpty(deptName)) {
                                    deptName = StringUtils.normalizeText(deptName);
                                }
                                this.activity.deptIds[i] = deptId;
                                this.activity.deptNames[i] = deptName;
                            }
                        }
                        // The first department's schedules load straight away, so the page opens
                        // with data for index 0 without a tap.
                        this.activity.loadSchemesByDept(this.activity.deptIds[0]);
                    }
                } else {
                    this.activity.deptSelectView.setVisibility(View.GONE);
                    this.activity.noMessageView.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(message)) {
                        DialogUtils.showMessage(this.activity, this.activity.getResources().getString(R.string.hint), message);
                    }
                }
            }
        } else if (requestType == this.activity.schemeListRequest) {
            JSONObject response = JsonUtils.parseObject(resultJson);
            if (response != null) {
                String code = JsonUtils.getString(response, "code");
                if ("0".equals(code)) {
                    JSONObject data = JsonUtils.getChildObject(response, "data");
                    if (data != null) {
                        AppDataStore.writeTmpFile17(data, this.activity.schemeFileName);
                        // The schedule data is cached before the old lists are cleared, so
                        // showSchemeList rebuilds them from the new data.
                        this.activity.weekTitles.clear();
                        this.activity.weekSchemes.clear();
                        this.activity.showSchemeList();
                    }
                } else {
                    String message = JsonUtils.getString(response, "message");
                    if (!TextUtils.isEmpty(message)) {
                        DialogUtils.showMessage(this.activity, this.activity.getResources().getString(R.string.hint), message);
                    }
                }
            }
        }
        // Runs after every reply, including failures and other request types.
        this.activity.loadingHelper.dismiss();
    }
}
