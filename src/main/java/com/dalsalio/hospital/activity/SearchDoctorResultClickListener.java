/*
 * Opens DoctorSchemeAndMemo for the doctor tapped in the search results and expects a result under
 * request code 15. Hospital and department ids come from preferences, and the doctor's ids come
 * from the DoctorSchedule at the tapped position.
 */
package com.dalsalio.hospital.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;
import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.data.DoctorSchedule;

final class SearchDoctorResultClickListener implements AdapterView.OnItemClickListener
{
    final SearchDoctorActivity activity;

    SearchDoctorResultClickListener(SearchDoctorActivity searchdoctoractivity)
    {
        activity = searchdoctoractivity;
    }

	public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        // The row is looked up by position in the adapter's items, and the cast expects each item
        // to be a DoctorSchedule.
        DoctorSchedule doctorschedule = (DoctorSchedule)activity.doctorAdapter.getItems().get(i);
        Intent intent = new Intent(activity, DoctorSchemeAndMemo.class);
        intent.putExtra("hospitalId", AppPrefs.readString("hospitalId", null));
        intent.putExtra("hisDepartmentId", AppPrefs.readString("deptHisCode", null));
        // The soft keyboard is hidden and the search box cleared before the next screen starts.
        InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.searchInput.getWindowToken(), 0);
        activity.searchInput.setText(null);
        if(doctorschedule != null)
        {
            // The keys differ from the getter names: docId comes from getDoctorName, docName from
            // getDeptName, pltHosId from getEndTime and pltDocId from getTimeSlot.
            intent.putExtra("docId", doctorschedule.getDoctorName());
            intent.putExtra("docName", doctorschedule.getDeptName());
            intent.putExtra("pltHosId", doctorschedule.getEndTime());
            intent.putExtra("pltDocId", doctorschedule.getTimeSlot());
            AppPrefs.writeString("doctorName", doctorschedule.getDeptName());
            AppPrefs.writeString("docHisId", doctorschedule.getDoctorName());
        } else
        {
            // With no schedule object, a fixed default name is stored as doctorName and no doctor
            // extras are added.
            AppPrefs.writeString("doctorName", "\u666E\u901A\u533B\u751F");
        }
        // Records an analytics event for this navigation before the activity starts.
        MobclickAgent.onEvent(activity, "SearchDoctorToDoctorSchemeAndMemo");
        activity.startActivityForResult(intent, 15);
    }
}
