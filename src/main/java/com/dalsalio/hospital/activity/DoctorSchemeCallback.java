package com.dalsalio.hospital.activity;

import com.dalsalio.zsyybz.util.CancelCallback;

/**
 * Loading-dialog cancel hook: aborts memo's pending request and dismisses its dialog.
 */
final class DoctorSchemeCallback implements CancelCallback {
	
	final DoctorSchemeAndMemo memo;
	
	DoctorSchemeCallback(DoctorSchemeAndMemo memo) {
		this.memo = memo;
	}

	@Override
	public final void cancel() {
		// Cancel the network invocation and close the loading dialog.
		memo.serviceClient.cancel();
		memo.progressHelper.dismiss();
	}
}
