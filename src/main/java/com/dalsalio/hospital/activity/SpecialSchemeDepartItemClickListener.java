/*
 * Handles a tap on a standard department: it rereads the cached department list, marks the tapped
 * row selected in departAdapter and hands that department's "depart" sub-list to docAdapter for
 * display.
 */
package com.dalsalio.hospital.activity;

import android.view.View;
import android.widget.AdapterView;

import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.util.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 功能：按科室排班的标准科室项点击
 */
final class SpecialSchemeDepartItemClickListener implements AdapterView.OnItemClickListener {
    final SpecialSchemeByDepartActivity activity;

    SpecialSchemeDepartItemClickListener(SpecialSchemeByDepartActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id) {
        JSONArray standardDepts = JsonUtils.getChildArray(AppDataStore.readTmpFile08(this.activity.departFileName), "departList");
        // When the cached file has no departList, or that list is empty, the tap changes nothing.
        if (standardDepts != null && standardDepts.length() > 0) {
            this.activity.departAdapter.setKey(this.activity.departFileName);
            this.activity.departAdapter.setSelectedPosition(Integer.valueOf(position));
            this.activity.departAdapter.notifyDataSetChanged();
            // selectedDepartList is shared with the sub-department click handler, which indexes
            // into it by the tapped position.
            this.activity.selectedDepartList = JsonUtils.getChildArray(JsonUtils.getObjectAt(standardDepts, position), "depart");
            this.activity.docAdapter.setDepartments(this.activity.selectedDepartList);
            this.activity.docAdapter.notifyDataSetChanged();
        }
    }
}
