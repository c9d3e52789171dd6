/*
 * Click handler that posts NumberLauncher on the activity's handler4 with a 200 ms delay instead
 * of opening the next screen directly.
 */
package com.dalsalio.hospital.activity;

import android.view.View;

final class HospitalClickListener
    implements android.view.View.OnClickListener
{

    HospitalClickListener(HomepageActivityList homepageactivitylist)
    {
        outer = homepageactivitylist;
    }

    @Override
    public final void onClick(View view)
    {
        outer.handler4.postDelayed(new NumberLauncher(this), 200L);
    }

    final HomepageActivityList outer;
}
