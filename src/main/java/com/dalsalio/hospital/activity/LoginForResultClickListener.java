/*
 * Opens LoginActivity for a result with request code 5, so the outcome comes back to the
 * my-service activity's onActivityResult tagged with that code.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.view.View;

final class LoginForResultClickListener implements View.OnClickListener {
	final MyServiceActivity activity;

	LoginForResultClickListener(MyServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(this.activity, LoginActivity.class);
		this.activity.startActivityForResult(intent, 5);
	}
}
