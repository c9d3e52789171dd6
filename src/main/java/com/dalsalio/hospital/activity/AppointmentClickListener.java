/*
 * Opens YuYueGuaHaoActivity from the hospital detail screen for a result, so the reply comes back
 * to the activity's result handler under request code 42.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.view.View;

final class AppointmentClickListener implements View.OnClickListener {
    final HospitalDetailActivity activity;

    AppointmentClickListener(HospitalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity, YuYueGuaHaoActivity.class);
        this.activity.startActivityForResult(intent, 42);
    }
}
