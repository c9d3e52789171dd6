/*
 * Dialog confirm handler on the list homepage that records exit state and then ends the whole
 * process.
 */
package com.dalsalio.hospital.activity;

import android.app.ActivityManager;
import android.content.DialogInterface;

import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.util.ActivityStack;

final class ExitConfirmListener
    implements android.content.DialogInterface.OnClickListener
{

    ExitConfirmListener(HomepageActivityList homepageactivitylist)
    {
        outer = homepageactivitylist;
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
        // The activity is finished, ActivityStack is asked to finish all it holds and is released,
        // and only then does System.exit(0) end the process.
        outer.finish();
        ActivityStack.finishAll();
        ActivityStack.release();
        System.exit(0);
    }

    final HomepageActivityList outer;
}
