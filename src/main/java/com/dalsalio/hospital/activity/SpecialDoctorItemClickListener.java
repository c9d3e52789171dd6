/*
 * Opens SpecialDoctorInfoActivity for the doctor tapped on the special doctor search screen, with
 * request code 25. The schedule is read from the row's view tag, and a row without a tag is
 * ignored.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.data.DoctorSchedule;

final class SpecialDoctorItemClickListener implements AdapterView.OnItemClickListener
{
    final SearchSepcialDocActivity activity;

    SpecialDoctorItemClickListener(SearchSepcialDocActivity searchsepcialdocactivity)
    {
        activity = searchsepcialdocactivity;
    }

    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        DoctorSchedule doctorschedule = (DoctorSchedule)view.getTag();
        if(doctorschedule != null)
        {
            Intent intent = new Intent(activity, SpecialDoctorInfoActivity.class);
            intent.putExtra("hospitalId", AppPrefs.readString("hospitalId", null));
            intent.putExtra("hisDepartmentId", AppPrefs.readString("deptHisCode", null));
            // The same getter-to-key mapping as the search result listener is used: docId from
            // getDoctorName, docName from getDeptName, pltHosId from getEndTime and pltDocId from
            // getTimeSlot.
            intent.putExtra("docId", doctorschedule.getDoctorName());
            intent.putExtra("docName", doctorschedule.getDeptName());
            intent.putExtra("pltHosId", doctorschedule.getEndTime());
            intent.putExtra("pltDocId", doctorschedule.getTimeSlot());
            AppPrefs.writeString("doctorName", doctorschedule.getDeptName());
            AppPrefs.writeString("docHisId", doctorschedule.getDoctorName());
            // departName is overwritten with the value of getFee, which replaces any department
            // name stored earlier.
            AppPrefs.writeString("departName", doctorschedule.getFee());
            activity.startActivityForResult(intent, 25);
        }
    }
}
