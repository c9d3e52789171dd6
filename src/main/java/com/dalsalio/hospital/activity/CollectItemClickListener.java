/*
 * Opens the doctor scheme screen for a tapped favourite doctor. The ExamReport in the row tag
 * carries doctor fields under reused names, filled by CollectResponseListener. This listener
 * copies them into AppPrefs and into Intent extras, then starts DoctorSchemeAndMemo with request
 * code 15.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;
import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.data.ExamReport;

final class CollectItemClickListener implements AdapterView.OnItemClickListener {
    final MyCollectActivity activity;

    CollectItemClickListener(MyCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows without an ExamReport tag are ignored.
        ExamReport item = (ExamReport) view.getTag();
        if (item != null) {
            MobclickAgent.onEvent(this.activity, "MyCollectToDoctorSchemeAndMemo");
            Intent intent = new Intent(this.activity, DoctorSchemeAndMemo.class);

            // Getter names do not match the keys. CollectResponseListener put hosId into
            // setDeptName, hosName into setPatientName, deptName into setHospitalName, deptId into
            // setResultUrl and docId into setExamName.
            AppPrefs.writeString("hospitalId", item.getDeptName());
            AppPrefs.writeString("hospitalName", item.getPatientName());
            AppPrefs.writeString("departName", item.getHospitalName());
            AppPrefs.writeString("deptHisCode", item.getResultUrl());
            AppPrefs.writeString("docHisId", item.getExamName());
            // resNumber is reset to null for each doctor opened from the list.
            AppPrefs.writeString("resNumber", null);
            intent.putExtra("hospitalId", item.getDeptName());
            intent.putExtra("hisDepartmentId", item.getResultUrl());
            intent.putExtra("pltHosId", item.getImageUrl());
            intent.putExtra("pltDocId", item.getNote());
            // getExamDate returns what was passed to setExamDate, which is docName.
            AppPrefs.writeString("doctorName", item.getExamDate());
            intent.putExtra("docId", item.getExamName());
            intent.putExtra("docName", item.getExamDate());
            this.activity.startActivityForResult(intent, 15);
        }
    }
}
