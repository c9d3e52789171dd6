/*
 * Opens SpecialDoctorInfoActivity with request code 24 for a tapped doctor cell. It copies six
 * DoctorSchedule fields into extras and saves the doctor name, doctor id and department name to
 * AppPrefs. Each key is tied to a specific getter (docName comes from getDeptName, docId from
 * getDoctorName), and the prefs reuse those getters, so the two must change together. The activity
 * is started through the adapter's Context cast to Activity, so the adapter must be built with an
 * Activity context.
 */
package com.dalsalio.hospital.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.data.DoctorSchedule;

/**
 * 医生点击监听器
 */
final class DoctorItemClickListener implements View.OnClickListener {
	
	final DoctorGridAdapter adapter;
	private final DoctorSchedule doctor;
	private final String departName;
	
	DoctorItemClickListener(DoctorGridAdapter adapter, DoctorSchedule doctor, String departName) {
		this.adapter = adapter;
		this.doctor = doctor;
		this.departName = departName;
	}
	
	@Override
	public final void onClick(View view) {
		final Intent intent2 = new Intent(adapter.activity, SpecialDoctorInfoActivity.class);
		intent2.putExtra("hospitalId", doctor.getRemark());
		intent2.putExtra("hisDepartmentId", doctor.getNote());
		intent2.putExtra("docId", doctor.getDoctorName());
		intent2.putExtra("docName", doctor.getDeptName());
		intent2.putExtra("pltHosId", doctor.getEndTime());
		intent2.putExtra("pltDocId", doctor.getTimeSlot());
		AppPrefs.writeString("doctorName", doctor.getDeptName());
		AppPrefs.writeString("docHisId", doctor.getDoctorName());
		AppPrefs.writeString("departName", departName);
		((Activity) adapter.context).startActivityForResult(intent2, 24);
	}
	
}
