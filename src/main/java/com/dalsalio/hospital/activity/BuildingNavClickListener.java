/*
 * Opens BuildingNavActivity with a plain startActivity call, passing no extras and expecting no
 * result, when the building navigation control on the hospital detail screen is clicked.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.view.View;

final class BuildingNavClickListener implements View.OnClickListener {
    final HospitalDetailActivity activity;

    BuildingNavClickListener(HospitalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity, BuildingNavActivity.class);
        this.activity.startActivity(intent);
    }
}
