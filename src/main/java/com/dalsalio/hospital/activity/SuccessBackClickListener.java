/*
 * Closes the registration success screen with result code 1, which the calling activity receives
 * in onActivityResult.
 */
package com.dalsalio.hospital.activity;

import android.view.View;

final class SuccessBackClickListener implements View.OnClickListener {

	final RegistSuccessActivity activity;

	SuccessBackClickListener(RegistSuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setResult(1);
		activity.finish();
	}

}
