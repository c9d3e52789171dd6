package com.dalsalio.hospital.activity;

import com.dalsalio.zsyybz.util.CancelCallback;

/**
 * Cancel callback for the arrangement screen that stops the activity's running request and then
 * dismisses its progress display.
 */
final class SelectArrangementRefreshListener implements CancelCallback
{
    final SelectArrangementActivity activity;

    SelectArrangementRefreshListener(SelectArrangementActivity selectarrangementactivity)
    {
        activity = selectarrangementactivity;
    }

    @Override
    public final void cancel()
    {
        activity.requester.cancel();
        activity.progressHelper.dismiss();
    }
}
