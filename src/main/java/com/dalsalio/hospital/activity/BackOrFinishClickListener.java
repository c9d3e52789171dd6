/*
 * Back-button handler: on any page past the first it rebuilds the pager pages and returns to page
 * 0; on the first page it closes the activity.
 */
package com.dalsalio.hospital.activity;

import android.view.View;

final class BackOrFinishClickListener implements View.OnClickListener {
	private final DoctorSchemeAndMemo memo;
	BackOrFinishClickListener(DoctorSchemeAndMemo memo ){
		this.memo=memo;
	}
	@Override
	public final void onClick(View v) {
		if (this.memo.currentPage > 0) {
			this.memo.reloadPages();
			this.memo.viewPager.setCurrentItem(0);
		} else {
			this.memo.finish();
		}
	}
}
