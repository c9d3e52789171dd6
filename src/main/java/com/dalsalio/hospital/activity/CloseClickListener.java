/*
 * Click handler that closes the owning ConfirmOrderActivity by calling finish, whatever view was
 * clicked.
 */
package com.dalsalio.hospital.activity;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
	
	final ConfirmOrderActivity activity;
	
	CloseClickListener(ConfirmOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
