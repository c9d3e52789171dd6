/*
 * Runnable posted by MoreClickListener that starts MoreActivity from the list homepage held by
 * that listener.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;

final class MoreLauncher
    implements Runnable
{

    MoreLauncher(MoreClickListener moreclicklistener)
    {
        outer = moreclicklistener;
    }

    @Override
    public final void run()
    {
		Intent navIntent = new Intent(outer.outer, MoreActivity.class);
		outer.outer.startActivity(navIntent);
    }

    final MoreClickListener outer;
}
