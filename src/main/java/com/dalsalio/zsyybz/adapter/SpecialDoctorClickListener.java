/*
 * Opens the doctor introduction screen for the tapped row with request code 25. It passes the
 * hospital and department from preferences and the doctor's ids and name from the view's
 * DoctorSchedule tag, and writes the name and id to preferences before starting. A view without
 * that tag does nothing.
 */
package com.dalsalio.zsyybz.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dalsalio.hospital.activity.SpecialDoctorInfoActivity;
import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.data.DoctorSchedule;

final class SpecialDoctorClickListener implements View.OnClickListener {
	/**
	 * Its context must be an Activity, because onClick casts it to start the screen for a result.
	 */
	final SpecialDoctorAdapter adapter;

	SpecialDoctorClickListener(SpecialDoctorAdapter adapter) {
		this.adapter = adapter;
	}

	public void onClick(View v) {
		// The tag is the DoctorSchedule from the bind, using the same repurposed slots as
		// DoctorSchemeClickListener.
		DoctorSchedule doctor = (DoctorSchedule) v.getTag();
		if ( doctor != null ) {
			Intent intent = new Intent(adapter.context, SpecialDoctorInfoActivity.class);
			intent.putExtra("hospitalId", AppPrefs.readString("hospitalId", null));
			intent.putExtra("hisDepartmentId", AppPrefs.readString("deptHisCode", null));
			intent.putExtra("docId", doctor.getDoctorName());
			intent.putExtra("docName", doctor.getDeptName());
			intent.putExtra("pltHosId", doctor.getEndTime());
			intent.putExtra("pltDocId", doctor.getTimeSlot());
			
			AppPrefs.writeString("doctorName", doctor.getDeptName());
			AppPrefs.writeString("docHisId", doctor.getDoctorName());
			((Activity) adapter.context).startActivityForResult(intent, 25);
		}
	}
}
