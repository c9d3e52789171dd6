/*
 * Cancel callback for the list homepage's loading dialog: it cancels the shared httpService
 * request first, then dismisses loadingDialog.
 */
package com.dalsalio.hospital.activity;

import com.dalsalio.zsyybz.util.CancelCallback;

final class ListHideLoadingCallback
    implements CancelCallback
{

    ListHideLoadingCallback(HomepageActivityList homepageactivitylist)
    {
        outer = homepageactivitylist;
    }

    @Override
    public final void cancel()
    {

        outer.httpService.cancel();
        outer.loadingDialog.dismiss();
    }

    final HomepageActivityList outer;
}
