/*
 * Click handler that logs the toMoreActivity analytics event at once, then posts MoreLauncher on
 * handler4 so the screen opens 200 ms later.
 */
package com.dalsalio.hospital.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class MoreClickListener
    implements android.view.View.OnClickListener
{

    MoreClickListener(HomepageActivityList homepageactivitylist)
    {
        outer = homepageactivitylist;
    }

    @Override
    public final void onClick(View view)
    {
        MobclickAgent.onEvent(outer, "toMoreActivity");
        outer.handler4.postDelayed(new MoreLauncher(this), 200L);
    }

    final HomepageActivityList outer;
}
