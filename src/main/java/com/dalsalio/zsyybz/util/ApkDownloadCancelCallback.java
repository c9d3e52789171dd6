/*
 * Links a cancelled progress dialog to the download: it cancels the ApkDownloadTask with
 * interruption allowed and closes that task's progress dialog.
 */
package com.dalsalio.zsyybz.util;

final class ApkDownloadCancelCallback implements CancelCallback {
	final ApkDownloadTask downloadTask;

	ApkDownloadCancelCallback(ApkDownloadTask apkDownloadTask) {
		downloadTask = apkDownloadTask;
	}

	@Override
	public void cancel() {
		downloadTask.cancel(true);
		downloadTask.progressHelper.dismiss();
	}
}
