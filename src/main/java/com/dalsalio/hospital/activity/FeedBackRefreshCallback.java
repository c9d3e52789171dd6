/*
 * Cancel hook for the feedback screen: it cancels the activity's pending service client request,
 * then closes the loading dialog.
 */
package com.dalsalio.hospital.activity;

import com.dalsalio.zsyybz.util.CancelCallback;

final class FeedBackRefreshCallback implements CancelCallback{

	FeedBackRefreshCallback(FeedBackActivity activity) {
		this.activity=activity;
	}
	private final FeedBackActivity activity;
	@Override
	public final void cancel() {
		 this.activity.serviceClient.cancel();
	        this.activity.loadingDialog.dismiss();
		
	}

}
