/*
 * Dialog button listener that finishes the feedback activity, whichever button fired it.
 */
package com.dalsalio.hospital.activity;

import android.content.DialogInterface;

final class FinishDialogClickListener implements DialogInterface.OnClickListener {

	FinishDialogClickListener(FeedBackActivity activity) {
		this.activity=activity;
	}
	private final FeedBackActivity activity;
	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		this.activity.finish();
		
	}

}
