/*
 * Infinite-scroll hook for the favourites list. onScroll records the last visible position in
 * tabIndex. onScrollStateChanged loads the next page when scrolling stops on the final item and
 * the server has reported more pages.
 */
package com.dalsalio.hospital.activity;

import android.widget.AbsListView;

final class CollectScrollListener implements AbsListView.OnScrollListener {
    final MyCollectActivity activity;

    CollectScrollListener(MyCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // With 10 as the first visible row and 5 rows visible this gives 14. With 15 items in the
        // adapter, lastIndex is also 14, so stopping here triggers a load.
        this.activity.tabIndex = firstVisibleItem + visibleItemCount - 1;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        int lastIndex = this.activity.collectAdapter.getCount() - 1;
        // load the next page once scrolling stops at the last item
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && this.activity.tabIndex == lastIndex && this.activity.hasMore) {
            this.activity.loadCollectList();
        }

    }
}
