/*
 * Click listener bound to a SearchDoctorActivity that calls finish on it for any click, so the
 * search screen closes.
 */
package com.dalsalio.hospital.activity;

import android.view.View;

final class SearchDoctorCloseClickListener implements View.OnClickListener
{
    final SearchDoctorActivity activity;

    SearchDoctorCloseClickListener(SearchDoctorActivity searchdoctoractivity)
    {
        activity = searchdoctoractivity;
    }

	public final void onClick(View view)
    {
        activity.finish();
    }

 }
