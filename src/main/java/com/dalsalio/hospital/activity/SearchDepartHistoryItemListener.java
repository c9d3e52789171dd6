/*
 * Handles taps in the department search history list, where a row whose tag equals
 * clearHistoryText acts as a clear-all entry.
 */
package com.dalsalio.hospital.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.dalsalio.zsyybz.data.AppPrefs;

final class SearchDepartHistoryItemListener implements AdapterView.OnItemClickListener {
    final SearchDepartActivity activity;

    SearchDepartHistoryItemListener(SearchDepartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        String key = (String) view.getTag();
        if (!TextUtils.isEmpty(key)) {
            // The clear entry wipes the searchDepartText preference and the in-memory list. Any
            // other tag is rerun as a search by filling the box and filtering departments.
            if (key.equals(this.activity.clearHistoryText)) {
                AppPrefs.writeString("searchDepartText", null);
                this.activity.historyList.clear();
                this.activity.historyAdapter.notifyDataSetChanged();
            } else {
               this.activity.searchInput.setText(key);
               this.activity.filterDeparts();
                this.activity.historyListView.setVisibility(View.GONE);
                this.activity.resultList.setVisibility(View.VISIBLE);
            }
        }
    }
}
