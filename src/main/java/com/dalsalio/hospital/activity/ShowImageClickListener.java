/*
 * Opens ShowImageActivity from the my-service screen on tap, passing no extras.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.view.View;

final class ShowImageClickListener implements View.OnClickListener {
	final MyServiceActivity activity;

	ShowImageClickListener(MyServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.startActivity(new Intent(this.activity, ShowImageActivity.class));
	}
}
