/*
 * Click handler that logs the toMyServiceActivity analytics event right away, then posts
 * MyServiceLauncher on handler4 so the screen opens 200 ms later.
 */
package com.dalsalio.hospital.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class MyServiceClickListener
    implements android.view.View.OnClickListener
{

    MyServiceClickListener(HomepageActivityList homepageactivitylist)
    {
        outer = homepageactivitylist;
    }

    @Override
    public final void onClick(View view)
    {
        MobclickAgent.onEvent(outer, "toMyServiceActivity");
        outer.handler4.postDelayed(new MyServiceLauncher(this), 200L);
    }

    final HomepageActivityList outer;
}
