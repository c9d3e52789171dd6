/*
 * Opens MoreActivity from the my-service screen on tap, with no extras and no analytics event.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.view.View;

final class MoreClickListener2 implements View.OnClickListener {
	final MyServiceActivity activity;

	MoreClickListener2(MyServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.startActivity(new Intent(this.activity, MoreActivity.class));
	}
}
