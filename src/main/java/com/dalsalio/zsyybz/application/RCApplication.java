/*
 * Sets up process-wide state when the application process starts: the data store's root, download
 * and temp directories, the preferences, the background image loader and the config store, in that
 * order, and then starts NoticeService. onTerminate stops the image loader.
 */
package com.dalsalio.zsyybz.application;

import android.app.Application;
import android.content.Intent;
import android.util.Log;

import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.data.ConfigStore;
import com.dalsalio.zsyybz.service.NoticeService;
import com.dalsalio.zsyybz.util.ImageLoader2;

public class RCApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();

		AppDataStore.initRootDir(this);
		AppDataStore.createDownloadDir();
		AppDataStore.createTmpDir();
		AppPrefs.init(this);

		ImageLoader2.startLoader();

		ConfigStore.initRootDir(this);
		ConfigStore.initDownloadDir();

		startService(new Intent(this, NoticeService.class));
	}

	/**
	 * Public so that code holding the Application can stop the NoticeService started in onCreate;
	 * the Intent names the same service class.
	 */
	public final void stopNoticeService() {
	    stopService(new Intent(this, NoticeService.class));
	}
	@Override
	public void onTerminate() {
		ImageLoader2.stopLoader();

		Log.i("me", "RCApplication  onTerminate");
		super.onTerminate();
	}
}
