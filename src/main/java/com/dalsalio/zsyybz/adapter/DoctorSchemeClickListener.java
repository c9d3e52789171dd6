package com.dalsalio.zsyybz.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.dalsalio.hospital.activity.DoctorSchemeAndMemo;
import com.dalsalio.zsyybz.data.DoctorInfo;
import com.dalsalio.zsyybz.data.PrefStore;

/**
 * Opens the scheme and memo screen for a single doctor, reading the values back out of the
 * repurposed DoctorInfo slots.
 */
final class DoctorSchemeClickListener implements View.OnClickListener {
	private DoctorInfo doctor;
	final DoctorSchemeAdapter adapter;

	public DoctorSchemeClickListener(DoctorSchemeAdapter adapter, DoctorInfo doctor) {
		this.adapter = adapter;
		this.doctor = doctor;
	}

	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, DoctorSchemeAndMemo.class);
		if (doctor != null) {
			intent.putExtra("hospitalId",
					PrefStore.readString("hospitalId", null));
			intent.putExtra("hisDepartmentId",
					PrefStore.readString("deptHisCode", null));
			// getDoctorName holds the docId and getDeptName holds the docName, as the adapter set
			// them.
			intent.putExtra("docId", doctor.getDoctorName());
			intent.putExtra("docName", doctor.getDeptName());
			intent.putExtra("pltHosId", doctor.getEndTime());
			intent.putExtra("pltDocId", doctor.getTimeSlot());
			// The selection is also saved to preferences, so the chosen doctor is still available
			// after this screen closes.
			PrefStore.writeString("doctorName",
					doctor.getDeptName());
			PrefStore.writeString("docHisId",
					doctor.getDoctorName());
			MobclickAgent.onEvent(adapter.context, "SelectDoctorToDoctorSchemeAndMemo");
			((Activity) adapter.context).startActivityForResult(intent, 15);
		}
	}
}
