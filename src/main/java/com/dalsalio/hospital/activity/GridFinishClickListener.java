/*
 * Click handler that closes the grid homepage activity by calling finish on it, whatever view was
 * clicked.
 */
package com.dalsalio.hospital.activity;

import android.view.View;

final class GridFinishClickListener
    implements android.view.View.OnClickListener
{

    GridFinishClickListener(HomepageActivityGrid homepageactivitygrid)
    {
        outer = homepageactivitygrid;
    }

    @Override
    public final void onClick(View view)
    {
        outer.finish();
    }

    final HomepageActivityGrid outer;
}
