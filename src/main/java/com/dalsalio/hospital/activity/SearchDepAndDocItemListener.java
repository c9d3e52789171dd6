/*
 * Handles a tap on a search-history row. The row's tag holds the stored keyword, which is copied
 * into the search box; the history views are then hidden, the results are shown, and a search
 * starts through the search button.
 */
package com.dalsalio.hospital.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

final class SearchDepAndDocItemListener implements AdapterView.OnItemClickListener {
    final SearchDepAndDocActivity activity;

    SearchDepAndDocItemListener(SearchDepAndDocActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        String key = (String) view.getTag();
        // Rows whose tag is null or empty are ignored.
        if (!TextUtils.isEmpty(key)) {
            this.activity.searchInput.setText(key);
            this.activity.historyListView.setVisibility(View.GONE);
            this.activity.clearHistoryLayout.setVisibility(View.GONE);
            this.activity.resultListView.setVisibility(View.VISIBLE);
            this.activity.searchButton.performClick();
        }
    }
}
