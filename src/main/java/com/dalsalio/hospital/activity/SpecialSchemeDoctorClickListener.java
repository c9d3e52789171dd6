/*
 * Opens the expert detail page for one grid cell's doctor schedule. It passes the schedule's
 * fields as extras and stores the doctor name, id and department name in prefs before starting the
 * page with request code 24.
 */
package com.dalsalio.hospital.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.data.DoctorSchedule;

/**
 * 功能：专家项点击，打开专家详情
 */
final class SpecialSchemeDoctorClickListener implements View.OnClickListener {
    final SpecialSchemeDoctorGridAdapter adapter;
    private final DoctorSchedule doctor;

    SpecialSchemeDoctorClickListener(SpecialSchemeDoctorGridAdapter adapter, DoctorSchedule doctor) {
        this.adapter = adapter;
        this.doctor = doctor;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.adapter.activity, SpecialDoctorInfoActivity.class);
        // The keys are filled from these getters: hospitalId from getRemark, hisDepartmentId from
        // getNote, docId from getDoctorName and docName from getDeptName.
        intent.putExtra("hospitalId", this.doctor.getRemark());
        intent.putExtra("hisDepartmentId", this.doctor.getNote());
        intent.putExtra("docId", this.doctor.getDoctorName());
        intent.putExtra("docName", this.doctor.getDeptName());
        // pltHosId and pltDocId take getEndTime and getTimeSlot, the same two values that the grid
        // adapter formats into the doctor image URL.
        intent.putExtra("pltHosId", this.doctor.getEndTime());
        intent.putExtra("pltDocId", this.doctor.getTimeSlot());
        AppPrefs.writeString("doctorName", this.doctor.getDeptName());
        AppPrefs.writeString("docHisId", this.doctor.getDoctorName());
        AppPrefs.writeString("departName", this.doctor.getFee());
        ((Activity) this.adapter.context).startActivityForResult(intent, 24);
    }
}
