/*
 * Switches to tab mode 3, removes every map overlay and takes the prev and next buttons out of the
 * layout.
 */
package com.dalsalio.hospital.activity;

import android.view.View;

final class ModeThreeClickListener implements View.OnClickListener {
    final HospitalDetailActivity activity;

    ModeThreeClickListener(HospitalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.tabMode = 3;
        this.activity.updateTabs();
        this.activity.mapView.getOverlays().clear();
        this.activity.prevButton.setVisibility(View.GONE);
        this.activity.nextButton.setVisibility(View.GONE);
        // The search runs only when both stored coordinates are positive. A latitude or longitude
        // of zero or below leaves the map empty.
        if (this.activity.latitude > 0.0D && this.activity.longitude > 0.0D) {
            this.activity.searchAt(this.activity.latitude, this.activity.longitude);
        }

    }
}
