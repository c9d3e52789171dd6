/*
 * Closes the CheckActivity screen when the view it is attached to is clicked.
 */
package com.dalsalio.hospital.activity;

import android.view.View;

final class CheckCloseListener implements android.view.View.OnClickListener {
	@Override
	public final void onClick(View view) {
		activity.finish();
	}

	CheckCloseListener(CheckActivity checkactivity) {
		activity = checkactivity;
	}

	final CheckActivity activity;
}
