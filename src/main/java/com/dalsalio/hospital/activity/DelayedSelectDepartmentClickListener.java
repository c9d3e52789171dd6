/*
 * On click, posts a SelectDepartmentRunnable to the activity's handler, so department selection
 * starts about 200 ms later.
 */
package com.dalsalio.hospital.activity;

import android.view.View;

final class DelayedSelectDepartmentClickListener implements View.OnClickListener {
	final YuYueGuaHaoActivity activity;

	DelayedSelectDepartmentClickListener(YuYueGuaHaoActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		activity.handler.postDelayed(new SelectDepartmentRunnable(this), 200L);
	}
}
