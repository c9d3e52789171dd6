/*
 * Handles a tap on a sub-department: it records the tapped item's name and id on the activity,
 * starts loading that department's schedules and switches the page to its second step with the
 * name as the title.
 */
package com.dalsalio.hospital.activity;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.dalsalio.zsyybz.util.JsonUtils;

import org.json.JSONObject;

/**
 * 功能：按科室排班的子科室列表项点击
 */
final class SpecialSchemeDeptItemClickListener implements AdapterView.OnItemClickListener {
    final SpecialSchemeByDepartActivity activity;

    SpecialSchemeDeptItemClickListener(SpecialSchemeByDepartActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id) {
        if (this.activity.selectedDepartList != null) {
            JSONObject departObj = JsonUtils.getObjectAt(this.activity.selectedDepartList, position);
            if (departObj != null) {
                // currentDeptId holds the deptName value, which departmentText shows below;
                // pendingDeptId holds the deptId that is sent to the loader.
                this.activity.currentDeptId = JsonUtils.getString(departObj, "deptName");
                this.activity.pendingDeptId = JsonUtils.getString(departObj, "deptId");
                // The old week lists are cleared before the load starts, so the previous
                // department's entries are gone before the new data arrives.
                this.activity.weekTitles.clear();
                this.activity.weekSchemes.clear();
                this.activity.loadSchemesByDept(this.activity.pendingDeptId);
                this.activity.firstStepLayout.setVisibility(View.GONE);
                this.activity.secondStepLayout.setVisibility(View.VISIBLE);
                this.activity.departmentText.setText(this.activity.currentDeptId);
                return;
            }
            return;
        }
        Log.i("me", "标准科室下没有子科室");
    }
}
