/*
 * Triggers the next order page load when the list comes to rest at its end while more pages
 * remain.
 */
package com.dalsalio.hospital.activity;

import android.widget.AbsListView;

final class OrderRecordScrollListener implements AbsListView.OnScrollListener {
    final OrderRecordActivity activity;

    OrderRecordScrollListener(OrderRecordActivity activity) {
      this.activity = activity;
   }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Subtracting 2 gives one less than the last visible position. For example, first item 10
        // with 5 visible gives 13, while item 14 is the last on screen.
        activity.lastVisibleIndex = firstVisibleItem + visibleItemCount - 2;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The load fires only when lastVisibleIndex equals the adapter's count minus 1.
        int lastIndex = activity.adapter.getCount() - 1;
        // load the next page once scrolling stops at the last item
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && activity.lastVisibleIndex == lastIndex && activity.hasNextPage) {
            activity.loadNextPage();
        }

    }
}
