/*
 * Opens the doctor schedule-and-memo page from the expert detail page, forwarding the activity's
 * hospital, department, doctor and image fields as extras.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.view.View;

import com.dalsalio.zsyybz.data.AppPrefs;

/**
 * 功能：打开医生排班及备注页
 */
final class SpecialDoctorInfoSchemeClickListener implements View.OnClickListener {
    final SpecialDoctorInfoActivity activity;

    SpecialDoctorInfoSchemeClickListener(SpecialDoctorInfoActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(this.activity, DoctorSchemeAndMemo.class);
        intent.putExtra("hospitalId", this.activity.hospitalId);
        intent.putExtra("hisDepartmentId", this.activity.departmentId);
        intent.putExtra("docId", this.activity.docId);
        intent.putExtra("docName", this.activity.docName);
        // The key names and field names differ: pltHosId carries imageDir and pltDocId carries
        // imageName, so the receiving page must read those keys.
        intent.putExtra("pltHosId", this.activity.imageDir);
        intent.putExtra("pltDocId", this.activity.imageName);
        AppPrefs.writeString("doctorName", this.activity.docName);
        AppPrefs.writeString("docHisId", this.activity.docId);
        // Request code 25; the doctor name and id are also written to prefs for pages that
        // read them there.
        this.activity.startActivityForResult(intent, 25);
    }
}
