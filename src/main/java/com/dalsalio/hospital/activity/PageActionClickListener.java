/*
 * Click handler whose only job is to ask the doctor screen to query number resources again.
 */
package com.dalsalio.hospital.activity;

import android.view.View;

final class PageActionClickListener implements View.OnClickListener {
	private final DoctorSchemeAndMemo memo;
	PageActionClickListener(DoctorSchemeAndMemo memo ){
		this.memo=memo;
	}
	@Override
	public final void onClick(View v) {
		this.memo.queryNumResources();
	}
}
