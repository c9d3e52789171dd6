/*
 * Click handler for the sub-department list. It takes the JSON object at the clicked position in
 * the activity's current subDepartList. It saves that object's deptName and deptId to preferences,
 * then opens SelectSpecialDoctorActivity with request code 3.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.util.JsonUtils;

import org.json.JSONObject;

final class SpecialDepartmentItemClickListener implements AdapterView.OnItemClickListener {
 final SelectSpecialDepartmentActivity activity;

 SpecialDepartmentItemClickListener(SelectSpecialDepartmentActivity activity1) {
  activity = activity1;
 }

 @Override
 public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
  // With no sub-department list loaded, the click only writes a log line.
  if(activity.subDepartList != null) {
   JSONObject jsonobject = JsonUtils.getObjectAt(activity.subDepartList, i);
   if(jsonobject != null) {
    Intent intent = new Intent(activity, SelectSpecialDoctorActivity.class);
    String s = JsonUtils.getString(jsonobject, "deptName");
    String s1 = JsonUtils.getString(jsonobject, "deptId");
    Log.i("me", (new StringBuilder("\u9009\u62e9\u79d1\u5ba4\u4f20\u9012=")).append(s).append(" ").append(s1).toString());
    AppPrefs.writeString("departName", s);
    // Both values are in preferences before the new activity is started.
    AppPrefs.writeString("deptHisCode", s1);
          activity.startActivityForResult(intent, 3);
   }
  } else {
   Log.i("me", "\u6807\u51c6\u79d1\u5ba4\u4e0b\u6ca1\u6709\u5b50\u79d1\u5ba4");
  }
 }
}
