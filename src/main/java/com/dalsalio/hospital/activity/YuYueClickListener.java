/*
 * Click handler that posts YuYueLauncher on the activity's handler4 with a 200 ms delay instead of
 * opening the next screen directly.
 */
package com.dalsalio.hospital.activity;

import android.view.View;

final class YuYueClickListener
    implements android.view.View.OnClickListener
{

    YuYueClickListener(HomepageActivityList homepageactivitylist)
    {
        outer = homepageactivitylist;
    }

    @Override
    public final void onClick(View view)
    {
        outer.handler4.postDelayed(new YuYueLauncher(this), 200L);
    }

    final HomepageActivityList outer;
}
