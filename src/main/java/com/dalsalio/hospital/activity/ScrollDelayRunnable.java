/*
 * Runnable posted by ScrollClickListener. It reaches the activity through that listener and
 * scrolls its scroll view all the way down.
 */
package com.dalsalio.hospital.activity;

import android.widget.ScrollView;

final class ScrollDelayRunnable implements Runnable {
	
	final ScrollClickListener listener;
	
	ScrollDelayRunnable(ScrollClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		// Scroll scroll view to the bottom.
		listener.activity.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
	}
}
