/*
 * Finishes SelectDoctorActivity for any dialog button, because the which argument is never
 * checked.
 */
package com.dalsalio.hospital.activity;

import android.content.DialogInterface;

final class FinishOnClickListener2 implements DialogInterface.OnClickListener {
	final SelectDoctorActivity activity;

	FinishOnClickListener2(SelectDoctorActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.activity.finish();
	}
}
