/*
 * Opens the doctor detail screen when a doctor cell in the schedule grid is tapped. Fields of the
 * tapped DoctorSchedule are passed as intent extras, and three of them are also saved to AppPrefs.
 * The screen is started for a result with request code 24.
 */
package com.dalsalio.hospital.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.data.DoctorSchedule;

final class DoctorItemClickListener2
	    implements View.OnClickListener
	{
	    private final DoctorSchedule doctor;
	    final SchemeDoctorGridAdapter adapter;

	    DoctorItemClickListener2(SchemeDoctorGridAdapter schemedoctorgridadapter, DoctorSchedule doctorschedule)
	    {
	    	this.adapter=schemedoctorgridadapter;
	        doctor = doctorschedule;
	    }

	    public final void onClick(View view)
	    {
	        // The intent is built from adapter.activity, but the start goes through
	        // adapter.context, which must be an Activity or the cast fails.
	        Intent intent = new Intent(adapter.activity, SpecialDoctorInfoActivity.class);
	        intent.putExtra("hospitalId", doctor.getRemark());
	        intent.putExtra("hisDepartmentId", doctor.getNote());
	        intent.putExtra("docId", doctor.getDoctorName());
	        intent.putExtra("docName", doctor.getDeptName());
	        intent.putExtra("pltHosId", doctor.getEndTime());
	        intent.putExtra("pltDocId", doctor.getTimeSlot());
	        AppPrefs.writeString("doctorName", doctor.getDeptName());
	        AppPrefs.writeString("docHisId", doctor.getDoctorName());
	        AppPrefs.writeString("departName", doctor.getFee());
	        ((Activity)adapter.context).startActivityForResult(intent, 24);
	    }
	}
