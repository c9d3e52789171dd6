/*
 * On click, passes the Integer tag of the bound LinearLayout to selectTab3 and to
 * filterReportsByType with type "2". A tag that is not an Integer makes the cast throw.
 */
package com.dalsalio.hospital.activity;

import android.view.View;
import android.widget.LinearLayout;

final class CheckTagClickListener implements android.view.View.OnClickListener {
	@Override
	public final void onClick(View view) {
		activity.selectTab3((Integer) tabLayout.getTag());
		activity.filterReportsByType("2",
				(Integer) tabLayout.getTag());
	}

	CheckTagClickListener(CheckActivity checkactivity, LinearLayout linearlayout) {
		activity = checkactivity;
		tabLayout = linearlayout;
	}

	private final LinearLayout tabLayout;
	final CheckActivity activity;
}
