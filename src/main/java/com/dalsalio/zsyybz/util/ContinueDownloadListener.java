/*
 * Restarts the APK download with a new task, because an AsyncTask runs only once. The URL comes
 * from the updateUrl preference and the file name from the apk_name string resource.
 */
package com.dalsalio.zsyybz.util;

import android.content.DialogInterface;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.AppPrefs;

final class ContinueDownloadListener implements DialogInterface.OnClickListener {
	final ApkDownloadTask2 task;

    ContinueDownloadListener(ApkDownloadTask2 task) {
        this.task = task;
    }

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		new ApkDownloadTask2().startDownload(task.activity,
				AppPrefs.readString("updateUrl", ""),
				task.activity.getString(R.string.apk_name));
	}
}
