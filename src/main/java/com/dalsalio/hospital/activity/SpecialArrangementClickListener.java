/*
 * Logs an analytics event for the special arrangement entry, then schedules
 * SpecialArrangementLauncher2 on handler4 after 200 ms instead of opening the screen immediately.
 */
package com.dalsalio.hospital.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class SpecialArrangementClickListener implements View.OnClickListener {
    final HomepageActivityList activity;

    SpecialArrangementClickListener(HomepageActivityList activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MobclickAgent.onEvent(this.activity, "toSpecialArrangementActivity");
        this.activity.handler4.postDelayed(new SpecialArrangementLauncher2(this), 200L);
    }
}
