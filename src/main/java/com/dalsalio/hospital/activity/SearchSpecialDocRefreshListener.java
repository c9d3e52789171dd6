/*
 * Cancel callback for the special doctor search that stops the activity's pending request and then
 * dismisses its progress display.
 */
package com.dalsalio.hospital.activity;

import com.dalsalio.zsyybz.util.CancelCallback;

final class SearchSpecialDocRefreshListener implements CancelCallback
{
    final SearchSepcialDocActivity activity;

    SearchSpecialDocRefreshListener(SearchSepcialDocActivity searchsepcialdocactivity)
    {
        activity = searchsepcialdocactivity;
    }

    @Override
    public final void cancel()
    {
        activity.requester.cancel();
        activity.progressHelper.dismiss();
    }
}
