/*
 * Handles the department-list reply on the by-department page. A code "0" reply has its data
 * cached under departFileName. On the first load, the adapter is pointed at that file with row 0
 * selected, row 0's sub-departments fill the grid and the list is shown; later loads only refresh
 * the department adapter. Other codes show the server message.
 */
package com.dalsalio.hospital.activity;

import android.text.TextUtils;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.util.DialogUtils;
import com.dalsalio.zsyybz.util.JsonUtils;
import com.dalsalio.zsyybz.util.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 功能：按科室排班的科室加载回调
 */
final class SpecialSchemeDeptLoadHandler implements ResponseCallback {
    final SpecialSchemeByDepartActivity activity;

    SpecialSchemeDeptLoadHandler(SpecialSchemeByDepartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String arg0, int arg1) {
        if (arg1 == this.activity.deptListRequest) {
            JSONObject response = JsonUtils.parseObject(arg0);
            if (response != null) {
                String code = JsonUtils.getString(response, "code");
                if ("0".equals(code)) {
                    JSONObject data = JsonUtils.getChildObject(response, "data");
                    if (data != null) {
                        // departAdapter is given departFileName as its key, so the file is written
                        // before the adapter is notified.
                        AppDataStore.writeTmpFile07(data, this.activity.departFileName);
                        if (this.activity.firstLoad) {
                            JSONArray departList = JsonUtils.getChildArray(data, "departList");
                            this.activity.departAdapter.setKey(this.activity.departFileName);
                            this.activity.departAdapter.setSelectedPosition(Integer.valueOf(0));
                            this.activity.departAdapter.notifyDataSetChanged();
                            // Row 0's sub-list is taken to match setSelectedPosition(0) above, so
                            // the highlighted department and the shown sub-list agree.
                            this.activity.selectedDepartList = JsonUtils.getChildArray(JsonUtils.getObjectAt(departList, 0),
                                    "depart");
                            this.activity.docAdapter.setDepartments(this.activity.selectedDepartList);
                            this.activity.docAdapter.notifyDataSetChanged();
                            this.activity.showDepartList();
                        } else {
                            // Later loads leave the current selection and the sub-list as they
                            // are.
                            this.activity.departAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    String message = JsonUtils.getString(response, "message");
                    if (!TextUtils.isEmpty(message)) {
                        DialogUtils.showMessage(this.activity, this.activity.getResources().getString(R.string.hint), message);
                    }
                }
            }
        }
        // Runs after every reply, whatever its request type or code.
        this.activity.loadingHelper.dismiss();
    }
}
