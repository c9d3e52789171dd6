/*
 * Clears the keyword history of the department and doctor search: it removes the searchText
 * preference value, empties historyList, refreshes its adapter and hides the clear-history bar.
 */
package com.dalsalio.hospital.activity;

import android.view.View;

import com.dalsalio.zsyybz.data.AppPrefs;

final class SearchHistoryClearListener implements View.OnClickListener {
    final SearchDepAndDocActivity activity;

    SearchHistoryClearListener(SearchDepAndDocActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AppPrefs.writeString("searchText", null);
        this.activity.historyList.clear();
        this.activity.historyAdapter.notifyDataSetChanged();
        this.activity.clearHistoryLayout.setVisibility(View.GONE);
    }
}
