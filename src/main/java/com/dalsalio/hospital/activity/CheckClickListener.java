/*
 * Click handler that logs the checkClickEvent analytics event, marks the query kind for one
 * hospital, then opens the check screen 200 ms later through CheckLauncher.
 */
package com.dalsalio.hospital.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.dalsalio.zsyybz.data.AppPrefs;

final class CheckClickListener
    implements android.view.View.OnClickListener
{

    CheckClickListener(HomepageActivityList homepageactivitylist)
    {
        outer = homepageactivitylist;
    }

    @Override
    public final void onClick(View view)
    {
        MobclickAgent.onEvent(outer, "checkClickEvent");
        // jsJyOrJc is set to jyQuery only when the stored hospitalId is exactly 7; for other ids
        // it keeps its earlier value.
        if("7".equals(AppPrefs.readString("hospitalId", null)))
            AppPrefs.writeString("jsJyOrJc", "jyQuery");
        outer.handler4.postDelayed(new CheckLauncher(this), 200L);
    }

    final HomepageActivityList outer;
}
