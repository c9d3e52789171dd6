/*
 * Click handler that reloads the doctor's details through refreshDoctorInfo, the same call the
 * reload listener makes.
 */
package com.dalsalio.hospital.activity;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {
	private final DoctorSchemeAndMemo memo;
	RefreshClickListener(DoctorSchemeAndMemo memo ){
		this.memo=memo;
	}
	@Override
	public final void onClick(View v) {
		this.memo.refreshDoctorInfo();
	}
}
