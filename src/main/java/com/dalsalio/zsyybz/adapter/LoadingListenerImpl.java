/*
 * Cancel hook for the progress dialog: it cancels the adapter's pending SocketRequester call and
 * then dismisses the shared progress dialog.
 */
package com.dalsalio.zsyybz.adapter;

import com.dalsalio.zsyybz.util.CancelCallback;

final class LoadingListenerImpl implements CancelCallback {
	final HospitalManagerAdapter adapter;

	LoadingListenerImpl(HospitalManagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void cancel() {
		this.adapter.httpClient.cancel();
		this.adapter.progressHelper.dismiss();
	}
}
