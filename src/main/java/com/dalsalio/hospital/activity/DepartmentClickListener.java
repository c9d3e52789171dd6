/*
 * Click handler that defers opening department selection to DepartmentLauncher, posted on the
 * activity's handler4 with a 200 ms delay.
 */
package com.dalsalio.hospital.activity;

import android.view.View;

final class DepartmentClickListener
    implements android.view.View.OnClickListener
{

    DepartmentClickListener(HomepageActivityList homepageactivitylist)
    {
        outer = homepageactivitylist;
    }

    @Override
    public final void onClick(View view)
    {
        outer.handler4.postDelayed(new DepartmentLauncher(this), 200L);
    }

    final HomepageActivityList outer;
}
