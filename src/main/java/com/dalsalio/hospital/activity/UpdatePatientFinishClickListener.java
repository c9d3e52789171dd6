/*
 * Closes UpdatePatientActivity when the dialog button is pressed; the which argument is not
 * consulted.
 */
package com.dalsalio.hospital.activity;

import android.content.DialogInterface;

final class UpdatePatientFinishClickListener implements DialogInterface.OnClickListener {
    final UpdatePatientActivity activity;

    UpdatePatientFinishClickListener(UpdatePatientActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }
}
