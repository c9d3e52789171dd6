package com.dalsalio.hospital.activity;

import com.dalsalio.zsyybz.util.CancelCallback;

final class StartupFinishCallback
    implements CancelCallback
{
    final StartupActivity activity;

    StartupFinishCallback(StartupActivity startupactivity)
    {
        activity = startupactivity;
    }

    /**
     * Cancels the pending network request, hides the loading dialog and goes on without the
     * update check, as declining an update does.
     */
    public final void cancel()
    {
    	activity.netRequester.cancel();
    	activity.loadingHelper.dismiss();
    	activity.skipRunnable.run();
    }
}
