/*
 * Handles a tap on a doctor row by copying the hospital and department from preferences, and the
 * doctor's ids and name from the DoctorSchedule, into an intent. It then writes the name and id
 * back into preferences, records an analytics event and starts the scheme and memo screen for a
 * result with request code 15. A null schedule makes the tap do nothing.
 */
package com.dalsalio.zsyybz.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.dalsalio.hospital.activity.DoctorSchemeAndMemo;
import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.data.DoctorSchedule;

/**
 * Opens the scheme and memo screen for a single doctor, reading the values back out of the
 * repurposed DoctorSchedule slots.
 */
final class DoctorSchemeClickListener implements View.OnClickListener {
	private DoctorSchedule doctor;
	/**
	 * Its context must be an Activity, because onClick casts it to start the screen for a result.
	 */
	final DoctorSchemeAdapter adapter;

	public DoctorSchemeClickListener(DoctorSchemeAdapter adapter, DoctorSchedule doctor) {
		this.adapter = adapter;
		this.doctor = doctor;
	}

	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, DoctorSchemeAndMemo.class);
		if (doctor != null) {
			intent.putExtra("hospitalId",
					AppPrefs.readString("hospitalId", null));
			intent.putExtra("hisDepartmentId",
					AppPrefs.readString("deptHisCode", null));
			intent.putExtra("docId", doctor.getDoctorName());
			intent.putExtra("docName", doctor.getDeptName());
			intent.putExtra("pltHosId", doctor.getEndTime());
			intent.putExtra("pltDocId", doctor.getTimeSlot());
			// Written before the screen starts; the name comes from the dept-name slot and the id
			// from the doctor-name slot.
			AppPrefs.writeString("doctorName",
					doctor.getDeptName());
			AppPrefs.writeString("docHisId",
					doctor.getDoctorName());
			MobclickAgent.onEvent(adapter.context, "SelectDoctorToDoctorSchemeAndMemo");
			((Activity) adapter.context).startActivityForResult(intent, 15);
		}
	}
}
