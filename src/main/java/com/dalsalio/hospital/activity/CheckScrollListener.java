/*
 * Loads the next page of reports when scrolling stops at the end of the list and loading2 says
 * more pages exist.
 */
package com.dalsalio.hospital.activity;

import android.widget.AbsListView;

final class CheckScrollListener implements android.widget.AbsListView.OnScrollListener {
	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		int lastIndex = activity.reportAdapter.getCount() - 1;
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && activity.lastPage == lastIndex && activity.loading2) {
			CheckActivity.resetPaging(activity);
			activity.loadReportList();
		}
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// For example, with firstVisibleItem 5 and 6 visible rows, lastPage is 9, which matches
		// the last index of a 10-row adapter.
		activity.lastPage = (firstVisibleItem + visibleItemCount) - 2;
	}

	CheckScrollListener(CheckActivity checkactivity) {
		activity = checkactivity;
	}

	final CheckActivity activity;
}
