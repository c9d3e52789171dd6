/*
 * Exits the whole app when the dialog button is pressed, after saving that the first run is over
 * and the exit time in milliseconds.
 */
package com.dalsalio.hospital.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;

import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.util.ActivityStack;

/**
 * 退出应用
 */
final class RestartClickListener implements DialogInterface.OnClickListener {
    final IndexActivity indexActivity;

    RestartClickListener(IndexActivity activity) {
	indexActivity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int which) {
	ActivityManager am = (ActivityManager) indexActivity
		.getSystemService(Context.ACTIVITY_SERVICE);
	am.restartPackage(indexActivity.getPackageName());
	// 修改不是第一次标志
	AppPrefs.writeBoolean("isFirst", false);
	AppPrefs.writeString("exitTime", String.valueOf(System.currentTimeMillis()));
	indexActivity.finish();
	// 同时全部销毁 退出应用
	ActivityStack.finishAll();
	ActivityStack.exitApp();
	System.exit(0);
    }
}
