/*
 * Clears local caches on tap: empties the temp and download directories, clears the data store
 * cache and the booking session, then confirms with a toast.
 */
package com.dalsalio.hospital.activity;

import android.view.View;

import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.util.FileUtils;

final class ClearCacheClickListener implements View.OnClickListener {
	final MyServiceActivity activity;

	ClearCacheClickListener(MyServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		FileUtils.deleteRecursively(AppDataStore.getTmpDir(), false);
		FileUtils.deleteRecursively(
				AppDataStore.getDownloadDir(), false);
		AppDataStore.clearCache();
		AppPrefs.clearBookingSession();
		this.activity.showToast("清除缓存成功");
	}
}
