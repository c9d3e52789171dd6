/*
 * Click handler that, like the refresh listener, calls refreshDoctorInfo on the doctor screen.
 */
package com.dalsalio.hospital.activity;

import android.view.View;

/**
 * 重新加载
 */
final class ReloadClickListener implements View.OnClickListener {
	private final DoctorSchemeAndMemo memo;
	ReloadClickListener(DoctorSchemeAndMemo memo ){
		this.memo=memo;
	}

	@Override
	public final void onClick(View v) {
		this.memo.refreshDoctorInfo();
	}
}
