/*
 * Closes the vaccine screen when the attached view is clicked, with no other cleanup.
 */
package com.dalsalio.hospital.activity;

import android.view.View;

final class FinishActivityClickListener implements View.OnClickListener {
	final YiMiaoJieZhongActivity activity;

	FinishActivityClickListener(YiMiaoJieZhongActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		this.activity.finish();
	}
}
