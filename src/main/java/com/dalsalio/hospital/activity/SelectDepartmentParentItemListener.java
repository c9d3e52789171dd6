/*
 * Handles taps on the left list of parent departments. It reloads the cached department data from
 * the file named by departFileName, marks the tapped row as selected and fills the right list with
 * that parent's sub-departments.
 */
package com.dalsalio.hospital.activity;

import android.view.View;
import android.widget.AdapterView;

import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.util.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

final class SelectDepartmentParentItemListener implements AdapterView.OnItemClickListener
{
    final SelectDepartmentActivity activity;
    SelectDepartmentParentItemListener(SelectDepartmentActivity selectdepartmentactivity)
    {
        activity = selectdepartmentactivity;
    }

    public final void onItemClick(AdapterView adapterview, View view,
			int position, long id) {
    	// The data is re-read from the cache file on each tap; if the file has no departList, or
    	// the list is empty, the tap changes nothing.
    	JSONObject jsonobject = AppDataStore.readTmpFile08(activity.departFileName);
    	JSONArray jsonarray = JsonUtils.getChildArray(jsonobject, "departList");
    	if (jsonarray == null || jsonarray.length() <= 0)
    	{
          return;
    	}
    	activity.leftAdapter.setKey(activity.departFileName);
    	activity.leftAdapter.setSelectedPosition(position);
    	activity.leftAdapter.notifyDataSetChanged();
    	// position serves both as the selected row and as the array index, so left list rows must
    	// follow departList order.
    	JSONObject departObject = JsonUtils.getObjectAt(jsonarray, position);
    	// departments is shared with the item click listener, which indexes into it.
    	activity.departments = JsonUtils.getChildArray(departObject, "depart");
    	activity.rightAdapter.setDepartments(activity.departments);
    	activity.rightAdapter.notifyDataSetChanged();
    }
}
