/*
 * Click handler that opens SelectDoctorActivity from the given activity and waits for its result
 * under request code 3.
 */
package com.dalsalio.hospital.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class DoctorSelectClickListener implements View.OnClickListener {
	
	final Activity activity;
	
	DoctorSelectClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(activity, SelectDoctorActivity.class);
		activity.startActivityForResult(intent, 3);
	}
}
