/*
 * Focus handler that posts ScrollToBottomRunnable on handler2, to run 500 ms after a view gains
 * focus; losing focus does nothing.
 */
package com.dalsalio.hospital.activity;

import android.view.View;

final class ScrollOnFocusListener implements View.OnFocusChangeListener {
	
	final ConfirmOrderActivity activity;
	
	ScrollOnFocusListener(ConfirmOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFocusChange(View view, boolean hasFocus) {
		// Scroll to the bottom once the view gains focus.
		if (hasFocus) {
			activity.handler2.postDelayed(new ScrollToBottomRunnable(this), 500L);
		}
	}
}
