/*
 * Handles the positive button of the update prompt by starting an ApkDownloadTask update from the
 * URL held in the activity's pendingText, saving the package under the download directory with the
 * apk_name resource as its file name.
 */
package com.dalsalio.hospital.activity;

import android.content.DialogInterface;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.util.ApkDownloadTask;

final class StartupDownloadClickListener implements DialogInterface.OnClickListener {
    final StartupActivity activity;

    StartupDownloadClickListener(StartupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        (new ApkDownloadTask()).startUpdate(this.activity, this.activity.pendingText, AppDataStore.getDownloadDir() + this.activity.getString(R.string.apk_name));
    }
}
