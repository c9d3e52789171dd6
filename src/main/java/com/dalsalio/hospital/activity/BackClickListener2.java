/*
 * Finishes SelectHospitalActivity when the bound view is clicked, which closes the
 * hospital-selection screen.
 */
package com.dalsalio.hospital.activity;

import android.view.View;

final class BackClickListener2 implements View.OnClickListener {
	final SelectHospitalActivity activity;

	BackClickListener2(SelectHospitalActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.finish();
	}
}
