/*
 * Switches to tab mode 2. updateTabs runs first and refreshMarkers second, so the markers are
 * refreshed after the mode change has been applied.
 */
package com.dalsalio.hospital.activity;

import android.view.View;

final class ModeSwitchClickListener implements View.OnClickListener {
    final HospitalDetailActivity activity;

    ModeSwitchClickListener(HospitalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.tabMode = 2;
        this.activity.updateTabs();
        this.activity.refreshMarkers();
    }
}
