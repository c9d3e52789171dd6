/*
 * Handles taps on the doctor search history list, where each row's view tag holds the text that
 * row stands for.
 */
package com.dalsalio.hospital.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.dalsalio.zsyybz.data.AppPrefs;

final class SearchDoctorItemClickListener implements AdapterView.OnItemClickListener
{
    final SearchDoctorActivity activity;

    SearchDoctorItemClickListener(SearchDoctorActivity searchdoctoractivity)
    {
        activity = searchdoctoractivity;
    }

	public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        // The text comes from the clicked view's tag, not from the adapter position; a null or
        // empty tag makes the tap do nothing.
        String s = (String)view.getTag();
        if(!TextUtils.isEmpty(s))
            if(s.equals(activity.clearHistoryText))
            {
                // The clear-history row is recognised by equality with clearHistoryText; it erases
                // the saved history, empties the in-memory list and refreshes the adapter so the
                // rows disappear.
                AppPrefs.writeString("searchDoctorText", null);
                activity.historyList.clear();
                activity.historyAdapter.notifyDataSetChanged();
            } else
            {
                // Any other row reruns the filter with its text and swaps the history list for the
                // result list.
                activity.searchInput.setText(s);
                activity.filterDeparts();
                activity.historyListView.setVisibility(View.GONE);
                activity.resultList.setVisibility(View.VISIBLE);
            }
    }
}
