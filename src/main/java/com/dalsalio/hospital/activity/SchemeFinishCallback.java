/*
 * Cancel callback for the schedule screen's loading dialog: it cancels the pending network request
 * and then dismisses the dialog.
 */
package com.dalsalio.hospital.activity;

import com.dalsalio.zsyybz.util.CancelCallback;

final class SchemeFinishCallback
    implements CancelCallback
{
    final SpecialSchemeByDepartActivity_bak activity;

    SchemeFinishCallback(SpecialSchemeByDepartActivity_bak schemebydepartactivity)
    {
        activity = schemebydepartactivity;
    }

    public final void cancel()
    {
    	activity.netRequester.cancel();
    	activity.loadingHelper.dismiss();
    }
}
