/*
 * Opens SelectDoctorActivity for the sub-department tapped in the right-hand list. Before that it
 * saves the sub-department's name and id as the departName and deptHisCode preferences.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;
import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.util.JsonUtils;

import org.json.JSONObject;

final class SelectDepartmentItemClickListener implements AdapterView.OnItemClickListener
{
    final SelectDepartmentActivity activity;

    SelectDepartmentItemClickListener(SelectDepartmentActivity selectdepartmentactivity)
    {
        activity = selectdepartmentactivity;
    }

    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // departments is set by the parent list listener and by the first department load; while
        // it is null, a tap only logs a fixed message.
        if(activity.departments != null)
        {
            // The position indexes straight into departments, and a position with no object there
            // gives null, so the tap does nothing.
            JSONObject jsonobject = JsonUtils.getObjectAt(activity.departments, i);
            if(jsonobject != null)
            {
                // Records an analytics event before the doctor screen starts.
                MobclickAgent.onEvent(activity, "SelectDepartmentToSelectDoctor");
                Intent intent = new Intent(activity, SelectDoctorActivity.class);
                String s = JsonUtils.getString(jsonobject, "deptName");
                String s1 = JsonUtils.getString(jsonobject, "deptId");
                JsonUtils.getString(jsonobject, "gbDeptCode");
                // Logs the chosen name and id under the tag "me".
                Log.i("me", (new StringBuilder("\u9009\u62E9\u79D1\u5BA4\u4F20\u9012=")).append(s).append(" ").append(s1).toString());
                AppPrefs.writeString("departName", s);
                AppPrefs.writeString("deptHisCode", s1);
                // The doctor screen is started for a result under request code 3.
                activity.startActivityForResult(intent, 3);
                return;
            }
        } else
        {
            Log.i("me", "\u6807\u51C6\u79D1\u5BA4\u4E0B\u6CA1\u6709\u5B50\u79D1\u5BA4");
            return;
        }
    }
}
