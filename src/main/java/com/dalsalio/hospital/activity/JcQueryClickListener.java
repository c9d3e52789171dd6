/*
 * Click handler that marks the query kind for one hospital, then posts StartupNavigator on
 * handler4 with a 200 ms delay.
 */
package com.dalsalio.hospital.activity;

import android.view.View;

import com.dalsalio.zsyybz.data.AppPrefs;

final class JcQueryClickListener
    implements android.view.View.OnClickListener
{

    JcQueryClickListener(HomepageActivityList homepageactivitylist)
    {
        outer = homepageactivitylist;
    }

    @Override
    public final void onClick(View view)
    {


        // jsJyOrJc is set to jcQuery only for hospitalId 7; other ids keep whatever value was
        // stored before.
        if("7".equals(AppPrefs.readString("hospitalId", null)))
            AppPrefs.writeString("jsJyOrJc", "jcQuery");
        outer.handler4.postDelayed(new StartupNavigator(this), 200L);
    }

    final HomepageActivityList outer;
}
