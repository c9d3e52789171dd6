package com.dalsalio.hospital.activity;

import android.widget.AbsListView;

final class NoticeScrollListener implements AbsListView.OnScrollListener {
	final NoticeActivity activity;

	NoticeScrollListener(NoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScroll(AbsListView paramAbsListView,
			int paramInt1, int paramInt2, int paramInt3) {
		this.activity.listView.onScroll(paramAbsListView,
				paramInt1, paramInt2, paramInt3);
		// First visible plus visible count, minus 2, is the last visible row not counting the
		// header view.
		int i = paramInt1 + paramInt2;
		int j = i - 2;
		this.activity.pageCount = j;
	}

	@Override
	public final void onScrollStateChanged(AbsListView paramAbsListView,
			int paramInt) {
		int i = this.activity.noticeAdapter.getCount() - 1;
		// Loads more only when scrolling is idle (0), the last row is visible and another page
		// exists.
		if ((paramInt == 0) && (this.activity.pageCount == i)
				&& (this.activity.isLoading)) {
			this.activity.loadNoticeList();
		}
	}
}
