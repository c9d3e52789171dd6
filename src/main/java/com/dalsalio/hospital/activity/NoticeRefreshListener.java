/*
 * Pull-to-refresh resets paging: it clears the list, sets page 1 with no known next page, and sets
 * noMoreData so the reply updates the refresh time, then reloads.
 */
package com.dalsalio.hospital.activity;

import com.dalsalio.zsyybz.view.ActionListener;

/**
 * 消息刷新的监听类
 */
final class NoticeRefreshListener implements ActionListener {
	final NoticeActivity activity;

	NoticeRefreshListener(NoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh() {
		this.activity.noticeItems.clear();
		this.activity.isLoading = false;
		this.activity.noMoreData = true;
		this.activity.page = 1;
		this.activity.refreshNoticeList();
	}
}
