package com.dalsalio.hospital.activity;

import android.widget.AbsListView;

/**
 * Loads the next page when scrolling stops at the last adapter row.
 */
final class BodyCheckScrollListener implements AbsListView.OnScrollListener {
    final BodyCheckActivity activity;
    
    BodyCheckScrollListener(BodyCheckActivity activity1) {
        this.activity = activity1;
    }

    @Override
    public final void onScroll(AbsListView abslistview, int i, int j, int k)
    {
        this.activity.listView.onScroll(abslistview, i, j, k);
        // With first visible row i and visible count j, i + j - 2 is one less than the index of
        // the last visible row. For example, rows 10..14 visible gives 13.
        this.activity.totalPages = i + j - 2;
    }

    @Override
    public final void onScrollStateChanged(AbsListView abslistview, int i)
    {
        // The comparison value is the index of the last adapter item. With 15 items this is 14.
        int j = -1 + activity.adapter.getCount();
        // State 0 is SCROLL_STATE_IDLE. A query is issued only while loadingShown is set.
        if(i == 0 && activity.totalPages == j && activity.loadingShown) {
        	activity.refreshing = false;
        	activity.queryList();
        }
    }
}
