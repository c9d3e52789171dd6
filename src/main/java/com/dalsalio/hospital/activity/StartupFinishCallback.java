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
     * Cancels the pending network request, then hides the loading dialog.
     */
    public final void cancel()
    {
    	activity.netRequester.cancel();
    	activity.loadingHelper.dismiss();
    }
}
