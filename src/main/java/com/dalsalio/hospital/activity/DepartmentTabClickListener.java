/*
 * Handles a tap on the left-hand tab list. It reads the stored department data, marks the tapped
 * tab as selected, and shows that tab's departments in the right-hand list.
 */
package com.dalsalio.hospital.activity;

import android.view.View;
import android.widget.AdapterView;

import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.util.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

final class DepartmentTabClickListener implements AdapterView.OnItemClickListener {
    final SelectDepartmentActivity2 activity;

    DepartmentTabClickListener(SelectDepartmentActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        JSONArray departList = JsonUtils.getChildArray(AppDataStore.readTmpFile08(this.activity.departFileName), "departList");
        // Without stored tabs the tap is ignored, and the selection and both lists stay as they
        // were.
        if ((departList == null) || (departList.length() <= 0)) {
            return;
        }
        this.activity.leftAdapter.setKey(this.activity.departFileName);
        this.activity.leftAdapter.setSelectedPosition(Integer.valueOf(position));
        this.activity.leftAdapter.notifyDataSetChanged();
        JSONObject tab = JsonUtils.getObjectAt(departList, position);
        // The array is also kept on the activity because the department row handler looks up taps
        // by position in it.
        this.activity.departments = JsonUtils.getChildArray(tab, "depart");
        this.activity.rightAdapter.setDepartments(this.activity.departments);
        this.activity.rightAdapter.notifyDataSetChanged();
    }
}
