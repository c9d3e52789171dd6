package com.dalsalio.hospital.activity;

import android.widget.AbsListView;

final class NoticeScrollListener implements AbsListView.OnScrollListener {
	final NoticeActivity activity;

	NoticeScrollListener(NoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScroll(AbsListView view,
			int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		this.activity.listView.onScroll(view,
				firstVisibleItem, visibleItemCount, totalItemCount);
		// First visible plus visible count, minus 2, is the last visible row not counting the
		// header view.
		int i = firstVisibleItem + visibleItemCount;
		int j = i - 2;
		this.activity.pageCount = j;
	}

	@Override
	public final void onScrollStateChanged(AbsListView view,
			int scrollState) {
		int lastIndex = this.activity.noticeAdapter.getCount() - 1;
		// Loads more only when scrolling is idle, the last row is visible and another page
		// exists.
		if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) && (this.activity.pageCount == lastIndex)
				&& (this.activity.isLoading)) {
			this.activity.loadNoticeList();
		}
	}
}
