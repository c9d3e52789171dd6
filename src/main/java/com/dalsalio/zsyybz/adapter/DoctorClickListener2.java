/*
 * Handles a tap on a doctor row: it records an analytics event, then opens DoctorSchemeAndMemo for
 * a result with request code 15. It passes the hospital and department from preferences, plus
 * doctor fields taken from the DoctorSchedule that SelectDoctorAdapter built. A null schedule
 * stands for the general (普通) doctor entry.
 */
package com.dalsalio.zsyybz.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.dalsalio.hospital.activity.DoctorSchemeAndMemo;
import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.data.DoctorSchedule;

final class DoctorClickListener2 implements View.OnClickListener {
	/**
	 * The adapter's context is used for the event, the intent and the launch. It is cast to
	 * Activity, so the adapter must be created with an Activity context.
	 */
	final SelectDoctorAdapter adapter;
	private DoctorSchedule doctor;

	public DoctorClickListener2(SelectDoctorAdapter selectDoctorAdapter,
			DoctorSchedule arrangement) {
		this.adapter = selectDoctorAdapter;
		this.doctor = arrangement;
	}

	public final void onClick(View view) {
		
		MobclickAgent.onEvent(adapter.context, "SelectDoctorToDoctorSchemeAndMemo");
		
		Intent intent = new Intent(adapter.context, DoctorSchemeAndMemo.class);
		intent.putExtra("hospitalId", AppPrefs.readString("hospitalId", null));
		intent.putExtra("hisDepartmentId",AppPrefs.readString("deptHisCode", null));
		
		// The extras are filled from these DoctorSchedule getters: docId from getDoctorName, docName
		// from getDeptName, pltHosId from getEndTime and pltDocId from getTimeSlot. The same
		// doctor values are stored in preferences.
		if (doctor != null) {
			intent.putExtra("docId",doctor.getDoctorName());
			intent.putExtra("docName",doctor.getDeptName());
			intent.putExtra("pltHosId", doctor.getEndTime());
			intent.putExtra("pltDocId", doctor.getTimeSlot());
			AppPrefs.writeString("doctorName", doctor.getDeptName());
			AppPrefs.writeString("docHisId", doctor.getDoctorName());
			
		} else {
			// For the general entry only the name preference is written, so docHisId keeps
			// whatever value was stored earlier.
			AppPrefs.writeString("doctorName", "普通医生");
		}
		((Activity)adapter.context).startActivityForResult(intent, 15);
	}
}
