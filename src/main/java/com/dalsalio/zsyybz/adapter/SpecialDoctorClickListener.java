package com.dalsalio.zsyybz.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dalsalio.hospital.activity.SpecialDoctorInfoActivity;
import com.dalsalio.zsyybz.data.DoctorInfo;
import com.dalsalio.zsyybz.data.PrefStore;

final class SpecialDoctorClickListener implements View.OnClickListener {
	final SpecialDoctorAdapter adapter;

	SpecialDoctorClickListener(SpecialDoctorAdapter adapter) {
		this.adapter = adapter;
	}

	public void onClick(View v) {
		// The tag is the DoctorInfo from the bind, using the same repurposed slots as
		// DoctorSchemeClickListener.
		DoctorInfo doctor = (DoctorInfo) v.getTag();
		if ( doctor != null ) {
			Intent intent = new Intent(adapter.context, SpecialDoctorInfoActivity.class);
			intent.putExtra("hospitalId", PrefStore.readString("hospitalId", null));
			intent.putExtra("hisDepartmentId", PrefStore.readString("deptHisCode", null));
			intent.putExtra("docId", doctor.getDoctorName());
			intent.putExtra("docName", doctor.getDeptName());
			intent.putExtra("pltHosId", doctor.getEndTime());
			intent.putExtra("pltDocId", doctor.getTimeSlot());
			
			PrefStore.writeString("doctorName", doctor.getDeptName());
			PrefStore.writeString("docHisId", doctor.getDoctorName());
			((Activity) adapter.context).startActivityForResult(intent, 25);
		}
	}
}
