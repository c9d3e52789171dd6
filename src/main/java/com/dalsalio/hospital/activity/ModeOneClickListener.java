/*
 * Switches the hospital detail screen to tab mode 1 and lets updateTabs redraw the tabs; nothing
 * else is reset.
 */
package com.dalsalio.hospital.activity;

import android.view.View;

final class ModeOneClickListener implements View.OnClickListener {
    final HospitalDetailActivity activity;

    ModeOneClickListener(HospitalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.tabMode = 1;
        this.activity.updateTabs();
    }
}
