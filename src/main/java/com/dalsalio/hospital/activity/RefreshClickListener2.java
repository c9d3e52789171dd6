/*
 * Reloads the hospital detail screen on click by calling loadHospitalInfo, updateFloorView and
 * refreshDetailView in that order on the UI thread.
 */
package com.dalsalio.hospital.activity;

import android.view.View;

final class RefreshClickListener2 implements View.OnClickListener {
    final HospitalDetailActivity activity;

    RefreshClickListener2(HospitalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.loadHospitalInfo();
        this.activity.updateFloorView();
        this.activity.refreshDetailView();
    }
}
