/*
 * Opens the check-number input screen from the body-check list, using request code 31 for the
 * result it returns.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.view.View;

final class OpenCheckInputClickListener implements View.OnClickListener {
	final BodyCheckActivity activity;

	OpenCheckInputClickListener(BodyCheckActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		Intent intent = new Intent(this.activity, BodyCheckInputActivity.class);
		this.activity.startActivityForResult(intent, 31);
	}
}
