/*
 * Click listener that holds a SearchDoctorActivity and finishes it on every click, which leaves
 * the doctor search screen.
 */
package com.dalsalio.hospital.activity;

import android.view.View;

final class SearchDoctorBackClickListener implements android.view.View.OnClickListener
{

    final SearchDoctorActivity activity;

    SearchDoctorBackClickListener(SearchDoctorActivity searchdoctoractivity)
    {
        activity = searchdoctoractivity;
    }

	public final void onClick(View view)
    {
        activity.finish();
    }
}
