/*
 * Handles a tap on a row of the department list. The tapped entry is looked up by position in the
 * activity's current departments array. Its name and id are stored in app preferences, and the
 * department info screen is started for a result.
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

final class DepartmentItemClickListener implements AdapterView.OnItemClickListener {
    final SelectDepartmentActivity2 activity;

    DepartmentItemClickListener(SelectDepartmentActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // When no departments array is loaded, the tap only writes a log line and nothing is
        // started.
        if (this.activity.departments != null) {
            JSONObject department = JsonUtils.getObjectAt(this.activity.departments, position);
            // A position outside the array yields null here, and the tap is then ignored.
            if (department != null) {
                MobclickAgent.onEvent(this.activity, "SelectDepartmentToSelectDoctor");
                Intent intent = new Intent(this.activity, DepartmentInfoActivity.class);
                String str1 = JsonUtils.getString(department, "deptName");
                String str2 = JsonUtils.getString(department, "deptId");
                Log.i("me", "选择科室传递=" + str1 + " " + str2 + "   " + JsonUtils.getString(department, "gbDeptCode"));
                // The name and id travel through preferences rather than as intent extras; the
                // intent itself carries no extras.
                AppPrefs.writeString("departName", str1);
                AppPrefs.writeString("deptHisCode", str2);
                // Request code 34 lets the activity's result handler tell this launch apart from
                // others.
                this.activity.startActivityForResult(intent, 34);
            }
        } else {
            Log.i("me", "标准科室下没有子科室");
        }
    }
}
