/*
 * Opens doctor selection for a tapped department in the suggestion list. The row position indexes
 * the JSONArray given at construction, so the list has to show the departments in the same order.
 * The department's hosId, deptName and deptId are saved as hospitalId, departName and deptHisCode
 * before SelectDoctorActivity starts with request code 3.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.util.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

final class SuggestDepartmentItemClickListener implements AdapterView.OnItemClickListener {
    final SuggestDepartmentActivity activity;
    private final JSONArray departments;

    SuggestDepartmentItemClickListener(SuggestDepartmentActivity activity, JSONArray departments) {
        this.activity = activity;
        this.departments = departments;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        JSONObject department;
        // A position with no object at that index leaves the saved values untouched and starts
        // nothing.
        if ((department = JsonUtils.getObjectAt(this.departments, position)) != null) {
            String deptId = JsonUtils.getString(department, "deptId");
            String deptName = JsonUtils.getString(department, "deptName");
            String hosId = JsonUtils.getString(department, "hosId");
            AppPrefs.writeString("hospitalId", hosId);
            AppPrefs.writeString("departName", deptName);
            AppPrefs.writeString("deptHisCode", deptId);
            Intent intent = new Intent();
            intent.setClass(this.activity, SelectDoctorActivity.class);
            this.activity.startActivityForResult(intent, 3);
        }

    }
}
