/*
 * Picks a schedule slot from the arrangement list, stores its identifiers in preferences and
 * closes the screen with result code 1.
 */
package com.dalsalio.hospital.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.data.DoctorSchedule;

final class SelectArrangementItemClickListener implements AdapterView.OnItemClickListener
{
    final SelectArrangementActivity activity;

    SelectArrangementItemClickListener(SelectArrangementActivity selectarrangementactivity)
    {
        activity = selectarrangementactivity;
    }

    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        DoctorSchedule doctorschedule = (DoctorSchedule)view.getTag();
        // A slot is accepted only when the row tag is a schedule whose getHospitalName and
        // getClinicName are non-null and whose getStartTime is empty or "0"; every other tap does
        // nothing.
        if(doctorschedule != null && doctorschedule.getHospitalName() != null && doctorschedule.getClinicName() != null && (TextUtils.isEmpty(doctorschedule.getStartTime()) || "0".equals(doctorschedule.getStartTime())))
        {
            // An empty name is replaced by a fixed default before it is stored as doctorName.
            if(TextUtils.isEmpty(doctorschedule.getDeptName()))
                doctorschedule.setDeptName("\u666E\u901A\u533B\u751F");
            // Keys differ from getter names: schemeId from getHospitalName, resDate from
            // getClinicName, resTimeSign from getScheduleDate and docHisId from getDoctorName.
            AppPrefs.writeString("schemeId", doctorschedule.getHospitalName());
            AppPrefs.writeString("resDate", doctorschedule.getClinicName());
            AppPrefs.writeString("resTimeSign", doctorschedule.getScheduleDate());
            AppPrefs.writeString("doctorName", doctorschedule.getDeptName());
            AppPrefs.writeString("docHisId", doctorschedule.getDoctorName());
            // setResult comes before finish so the calling screen receives code 1.
            activity.setResult(1);
            activity.finish();
        }
    }
}
