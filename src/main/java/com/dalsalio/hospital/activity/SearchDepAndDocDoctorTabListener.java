/*
 * Switches the search screen to its all-areas tab. It swaps tab backgrounds and text colours so
 * that all shows as active, then drops the chosen area and reruns the search.
 */
package com.dalsalio.hospital.activity;

import android.view.View;

import com.dalsalio.jxzyyy.R;

final class SearchDepAndDocDoctorTabListener implements View.OnClickListener {
    final SearchDepAndDocActivity activity;

    SearchDepAndDocDoctorTabListener(SearchDepAndDocActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.allText.setBackgroundResource(R.drawable.ic_select_doctor_down);
        this.activity.areaText.setBackgroundResource(R.drawable.ic_select_doctor);
        this.activity.allText.setTextColor(this.activity.getResources().getColor(R.color.titlebar_bg));
        this.activity.areaText.setTextColor(this.activity.getResources().getColor(R.color.black));
        // The area picked in the area dialog is cleared before the search button is clicked below.
        this.activity.areaId = null;
        this.activity.searchButton.performClick();
    }
}
