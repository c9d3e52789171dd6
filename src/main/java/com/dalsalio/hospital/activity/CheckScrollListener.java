package com.dalsalio.hospital.activity;

import android.widget.AbsListView;

/**
 * Loads the next page when scrolling stops at the last row and the server said more pages exist.
 */
final class CheckScrollListener implements android.widget.AbsListView.OnScrollListener {
	@Override
	public final void onScrollStateChanged(AbsListView abslistview, int i) {
		int j = activity.reportAdapter.getCount() - 1;
		// Scroll state 0 is idle.
		if (i == 0 && activity.lastPage == j && activity.loading2) {
			CheckActivity.resetPaging(activity);
			activity.loadReportList();
		}
	}

	@Override
	public final void onScroll(AbsListView abslistview, int i, int j, int k) {
		// Index of the last visible row, less one, compared against the adapter's last index.
		activity.lastPage = (i + j) - 2;
	}

	CheckScrollListener(CheckActivity checkactivity) {
		activity = checkactivity;
	}

	final CheckActivity activity;
}
