/*
 * Records an analytics event for the hospital detail tap, then posts HospitalDetailLauncher on
 * handler4 with a 200 ms delay instead of starting the screen right away.
 */
package com.dalsalio.hospital.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class HospitalDetailClickListener implements View.OnClickListener {
    final HomepageActivityList activity;

    HospitalDetailClickListener(HomepageActivityList activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MobclickAgent.onEvent(this.activity, "toHospitalDetailActivity");
        this.activity.handler4.postDelayed(new HospitalDetailLauncher(this), 200L);
    }
}
