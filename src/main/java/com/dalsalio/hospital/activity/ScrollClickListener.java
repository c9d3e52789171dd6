/*
 * Click handler that scrolls the activity's scroll view to the bottom 500 ms later, by posting
 * ScrollDelayRunnable on handler2.
 */
package com.dalsalio.hospital.activity;

import android.view.View;

final class ScrollClickListener implements View.OnClickListener {
	
	final ConfirmOrderActivity activity;
	
	ScrollClickListener(ConfirmOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.handler2.postDelayed(new ScrollDelayRunnable(this), 500L);
	}
}
