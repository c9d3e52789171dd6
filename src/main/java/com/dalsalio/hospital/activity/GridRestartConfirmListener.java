/*
 * Dialog confirm handler on the grid homepage that records exit state, stops the notice service
 * and ends the process.
 */
package com.dalsalio.hospital.activity;

import android.app.ActivityManager;
import android.content.DialogInterface;

import com.dalsalio.zsyybz.application.RCApplication;
import com.dalsalio.zsyybz.data.AppPrefs;

final class GridRestartConfirmListener
    implements android.content.DialogInterface.OnClickListener
{

    GridRestartConfirmListener(HomepageActivityGrid homepageactivitygrid)
    {
        outer = homepageactivitygrid;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        // restartPackage is called with the app's own package name; then isFirst is cleared and
        // the current time in milliseconds is stored as exitTime.
        ActivityManager activitymanager = (ActivityManager)outer.getSystemService("activity");
        activitymanager.restartPackage(outer.getPackageName());
        AppPrefs.writeBoolean("isFirst", false);
        AppPrefs.writeString("exitTime", String.valueOf(System.currentTimeMillis()));
        ((RCApplication)outer.getApplication()).stopNoticeService();
        outer.finish();
        System.exit(0);
    }

    final HomepageActivityGrid outer;
}
