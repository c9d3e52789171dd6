/*
 * Dialog button handler that closes ConfirmOrderActivity; the button index is ignored, so every
 * button finishes it.
 */
package com.dalsalio.hospital.activity;

import android.content.DialogInterface;

final class FinishDialogListener implements DialogInterface.OnClickListener {
	
	final ConfirmOrderActivity activity;
	
	FinishDialogListener(ConfirmOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int whichButton) {
		activity.finish();
	}
}
