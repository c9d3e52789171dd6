/*
 * Tap handler that simply finishes the body-check screen it was created for.
 */
package com.dalsalio.hospital.activity;

import android.view.View;

final class FinishCheckActivityClickListener implements View.OnClickListener {
	final BodyCheckActivity activity;

	FinishCheckActivityClickListener(BodyCheckActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		this.activity.finish();
	}
}
