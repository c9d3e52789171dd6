package com.dalsalio.hospital.activity;

import android.view.View;
import android.widget.AdapterView;

import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.util.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Switches the left tab and shows that tab's departments on the right.
 */
final class DepartmentTabClickListener implements AdapterView.OnItemClickListener {
    final SelectDepartmentActivity2 activity;

    DepartmentTabClickListener(SelectDepartmentActivity2 paramSelectDepartmentActivity2) {
        this.activity = paramSelectDepartmentActivity2;
    }

    @Override
    public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong) {
        // Reads the cached department file rather than the network, so it only works after a load
        // succeeded.
        JSONArray localJSONArray = JsonUtils.getChildArray(AppDataStore.readTmpFile08(this.activity.departFileName), "departList");
        // With a missing or empty cache, nothing changes, including the highlighted tab.
        if ((localJSONArray == null) || (localJSONArray.length() <= 0)) {
            return;
        }
        this.activity.leftAdapter.setKey(this.activity.departFileName);
        this.activity.leftAdapter.setSelectedPosition(Integer.valueOf(paramInt));
        this.activity.leftAdapter.notifyDataSetChanged();
        // The tap position indexes the cached list, so adapter order must match the file order.
        JSONObject localJSONObject = JsonUtils.getObjectAt(localJSONArray, paramInt);
        this.activity.departments = JsonUtils.getChildArray(localJSONObject, "depart");
        this.activity.rightAdapter.setDepartments(this.activity.departments);
        this.activity.rightAdapter.notifyDataSetChanged();
    }
}
