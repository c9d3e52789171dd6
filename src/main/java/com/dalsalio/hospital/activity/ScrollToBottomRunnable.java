/*
 * Runnable posted by ScrollOnFocusListener. It does the same full scroll as ScrollDelayRunnable,
 * reaching the activity through its focus listener.
 */
package com.dalsalio.hospital.activity;

import android.widget.ScrollView;

final class ScrollToBottomRunnable implements Runnable {
	
	final ScrollOnFocusListener listener;
	
	ScrollToBottomRunnable(ScrollOnFocusListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		// Scroll scroll view to the bottom.
		listener.activity.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
	}
}
