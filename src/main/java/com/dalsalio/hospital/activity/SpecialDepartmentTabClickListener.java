/*
 * Click handler for the department list. It reloads the cached department data from the temporary
 * file and marks the clicked position as selected. It then shows that department's "depart" array
 * as the sub-department list.
 */
package com.dalsalio.hospital.activity;

import android.view.View;
import android.widget.AdapterView;

import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.util.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

final class SpecialDepartmentTabClickListener implements AdapterView.OnItemClickListener {
 final SelectSpecialDepartmentActivity activity;

 SpecialDepartmentTabClickListener(SelectSpecialDepartmentActivity activity1) {
  activity = activity1;
 }

 @Override
 public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
  JSONObject jsonobject = AppDataStore.readTmpFile08(activity.dataFileName);
  JSONArray jsonarray = JsonUtils.getChildArray(jsonobject, "departList");
  // A missing or empty cache leaves the selection and both lists unchanged. The row index maps
  // straight to departList, so clicking row 2 shows the sub-departments of departList[2].
  if(jsonarray != null && jsonarray.length() > 0) {
   activity.departAdapter.setKey(activity.dataFileName);
   activity.departAdapter.setSelectedPosition(Integer.valueOf(i));
   activity.departAdapter.notifyDataSetChanged();
   JSONObject jsonobject1 = JsonUtils.getObjectAt(jsonarray, i);
   activity.subDepartList = JsonUtils.getChildArray(jsonobject1, "depart");
   activity.subDepartAdapter.setDeptArray(activity.subDepartList);
   activity.subDepartAdapter.notifyDataSetChanged();
  }
 }
}
