/*
 * Dialog button listener for the grid homepage that cancels the dialog whose button was pressed,
 * whatever the button index.
 */
package com.dalsalio.hospital.activity;

import android.content.DialogInterface;

final class GridCancelListener
    implements android.content.DialogInterface.OnClickListener
{

    GridCancelListener(HomepageActivityGrid homepageactivitygrid)
    {
        outer = homepageactivitygrid;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.cancel();
    }

    final HomepageActivityGrid outer;
}
