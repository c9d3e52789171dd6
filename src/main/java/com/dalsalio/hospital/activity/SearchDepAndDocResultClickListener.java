/*
 * Opens the screen that matches a tapped search result, chosen by the row's workDate tag: "0"
 * opens hospital detail, "1" the doctor list of a department, and "2" a doctor's schedule. Each
 * path logs a MobclickAgent event and starts the next activity for a result, with request code 8,
 * 3 or 15. Values come from the ScheduleSlot fields as SearchDepAndDocResponseListener filled
 * them; for example, startTime is the hospital name and endTime its id.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;

import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.data.ScheduleSlot;

final class SearchDepAndDocResultClickListener implements AdapterView.OnItemClickListener {
    final SearchDepAndDocActivity activity;

    SearchDepAndDocResultClickListener(SearchDepAndDocActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        ScheduleSlot slot = (ScheduleSlot) view.getTag();
        // Rows with no slot tag, no workDate or any other workDate do nothing.
        if (slot != null && slot.getWorkDate() != null) {
            if ("0".equals(slot.getWorkDate())) {
                MobclickAgent.onEvent(this.activity, "SearchDepAndDocToHospitalDetail");
                Intent intent = new Intent(this.activity, HospitalDetailActivity.class);
                intent.putExtra("hospitalName", slot.getStartTime());
                intent.putExtra("hospitalId", slot.getEndTime());
                this.activity.startActivityForResult(intent, 8);
            } else if ("1".equals(slot.getWorkDate())) {
                // This path passes hospital and department only through AppPrefs, with no Intent
                // extras; departName gets deptName and deptHisCode gets deptId.
                AppPrefs.writeString("hospitalName", slot.getStartTime());
                AppPrefs.writeString("hospitalId", slot.getEndTime());
                AppPrefs.writeString("departName", slot.getDoctorTitle());
                AppPrefs.writeString("deptHisCode", slot.getHospitalName());

                MobclickAgent.onEvent(this.activity, "SearchDepAndDocToSelectDoctor");
                Intent intent = new Intent();
                intent.setClass(this.activity, SelectDoctorActivity.class);
                this.activity.startActivityForResult(intent, 3);
            } else if ("2".equals(slot.getWorkDate())) {
                MobclickAgent.onEvent(this.activity, "SearchDepAndDocToDoctorSchemeAndMemo");
                Intent intent = new Intent(this.activity, DoctorSchemeAndMemo.class);
                // hospitalId is taken from this slot, the same value that is written to AppPrefs
                // below.
                intent.putExtra("hospitalId", slot.getEndTime());
                intent.putExtra("docName", slot.getDeptName());
                intent.putExtra("docId", slot.getDoctorName());

                AppPrefs.writeString("departName", slot.getDoctorTitle());
                AppPrefs.writeString("deptHisCode", slot.getHospitalName());
                AppPrefs.writeString("hospitalName", slot.getStartTime());
                AppPrefs.writeString("hospitalId", slot.getEndTime());
                // doctorName stores docName and docHisId stores docId, matching the docName and
                // docId extras.
                AppPrefs.writeString("doctorName", slot.getDeptName());
                AppPrefs.writeString("docHisId", slot.getDoctorName());

                // The department id and the platform hospital and doctor codes go only into the
                // Intent.
                intent.putExtra("hisDepartmentId", slot.getHospitalName());
                intent.putExtra("pltHosId", slot.getFee());
                intent.putExtra("pltDocId", slot.getRemark());
                this.activity.startActivityForResult(intent, 15);
            }
        }
    }
}
