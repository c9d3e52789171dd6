/*
 * Handles the cancel button of the forced-update dialog: stops and cancels the download task,
 * closes its progress dialog and finishes the host activity.
 */
package com.dalsalio.zsyybz.util;

import android.content.DialogInterface;

final class CancelDownloadListener implements DialogInterface.OnClickListener {
	final ApkDownloadTask2 task;

    CancelDownloadListener(ApkDownloadTask2 task) {
        this.task = task;
    }

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		task.running.set(false);
		task.cancel(true);
		task.progressDialog.dismiss();
		task.activity.finish();
	}
}
