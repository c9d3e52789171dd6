/*
 * Cancel callback for the grid's loading dialog: it cancels the grid's requester first, then
 * dismisses the progress helper.
 */
package com.dalsalio.hospital.activity;

import com.dalsalio.zsyybz.util.CancelCallback;

final class GridHideLoadingCallback
    implements CancelCallback
{

    GridHideLoadingCallback(HomepageActivityGrid homepageactivitygrid)
    {
        outer = homepageactivitygrid;
    }

    @Override
    public final void cancel()
    {

        outer.requester.cancel();
        outer.progressHelper.dismiss();
    }

    final HomepageActivityGrid outer;
}
