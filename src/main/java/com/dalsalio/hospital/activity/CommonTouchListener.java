/*
 * Sets the activity's loading flag while a finger is down or moving and clears it on up or cancel;
 * AutoScrollThread skips its message while the flag is set. Returning false leaves the event to
 * the view's own handling.
 */
package com.dalsalio.hospital.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * 滚动触屏监听器
 */
final class CommonTouchListener implements View.OnTouchListener {

	final CommonActivity activity;

	CommonTouchListener(CommonActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN
				|| event.getAction() == MotionEvent.ACTION_MOVE) {
			activity.loading = true;
		} else if (event.getAction() == MotionEvent.ACTION_CANCEL
				|| event.getAction() == MotionEvent.ACTION_UP) {
			activity.loading = false;
		}
		return false;
	}

}
