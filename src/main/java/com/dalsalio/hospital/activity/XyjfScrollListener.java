/*
 * Loads the next page of points records when scrolling comes to rest on the last row and the
 * previous reply reported more pages.
 */
package com.dalsalio.hospital.activity;

import android.widget.AbsListView;

final class XyjfScrollListener implements AbsListView.OnScrollListener {
   final XyjfActivity activity;


   XyjfScrollListener(XyjfActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
      // pageCount ends up one below the last visible position. For example, first 8 and 5 visible
      // give 11, which equals lastIndex when the adapter holds 12 rows.
      this.activity.pageCount = firstVisibleItem + visibleItemCount;
      this.activity.pageCount -= 2;
   }

   @Override
   public final void onScrollStateChanged(AbsListView view, int scrollState) {
      int lastIndex = this.activity.adapter.getCount() - 1;
      // Load the next page once scrolling stops at the end of the list
      if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && this.activity.pageCount == lastIndex && this.activity.loading4) {
         this.activity.showProgressHint = false;
         this.activity.loadRecords();
      }

   }
}
