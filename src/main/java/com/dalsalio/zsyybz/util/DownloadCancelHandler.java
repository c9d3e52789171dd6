/*
 * Runs when the progress dialog is cancelled, stopping the download task and closing its dialog.
 * When the isForceUpdate preference is "1", it then shows a dialog offering to continue the
 * download or to quit the activity.
 */
package com.dalsalio.zsyybz.util;

import com.dalsalio.zsyybz.data.AppPrefs;

final class DownloadCancelHandler implements CancelCallback {
	final ApkDownloadTask2 task;
	
    DownloadCancelHandler(ApkDownloadTask2 task) {
        this.task = task;
    }

	@Override
	public final void cancel() {
		task.running.set(false);
		task.cancel(true);
		task.progressDialog.dismiss();
		String sNbt = AppPrefs.readString("isForceUpdate","0");
		if ("1".equals(sNbt)) {
			ApkDownloadTask2.showUpdateDialog(task.activity,"提示","取消下载，不能完成系统升级，系统将无法使用",
					task.continueListener, task.cancelListener);
		}
	}
}
