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
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        this.activity.listView.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        // First visible row plus visible count, less 2, is one less than the index of
        // the last visible row. For example, rows 10..14 visible gives 13.
        this.activity.totalPages = firstVisibleItem + visibleItemCount - 2;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState)
    {
        // The comparison value is the index of the last adapter item. With 15 items this is 14.
        int lastIndex = -1 + activity.adapter.getCount();
        // A query is issued only while loadingShown is set.
        if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && activity.totalPages == lastIndex && activity.loadingShown) {
        	activity.refreshing = false;
        	activity.queryList();
        }
    }
}
