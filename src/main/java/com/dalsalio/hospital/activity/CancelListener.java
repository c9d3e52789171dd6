/*
 * Dialog button listener for the list homepage that cancels the dialog whose button was pressed,
 * whatever the button index.
 */
package com.dalsalio.hospital.activity;

import android.content.DialogInterface;

final class CancelListener
    implements android.content.DialogInterface.OnClickListener
{

    CancelListener(HomepageActivityList homepageactivitylist)
    {
        outer = homepageactivitylist;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.cancel();
    }

    final HomepageActivityList outer;
}
