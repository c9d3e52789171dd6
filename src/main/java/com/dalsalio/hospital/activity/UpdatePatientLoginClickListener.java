/*
 * Dialog button handler that opens LoginActivity and finishes UpdatePatientActivity, so going back
 * from the login screen does not return to the edit form.
 */
package com.dalsalio.hospital.activity;

import android.content.DialogInterface;
import android.content.Intent;

final class UpdatePatientLoginClickListener implements DialogInterface.OnClickListener {
    final UpdatePatientActivity activity;

    UpdatePatientLoginClickListener(UpdatePatientActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(this.activity, LoginActivity.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
