/*
 * Closes UpdatePasswordActivity when the dialog button is pressed; the which argument is not
 * consulted.
 */
package com.dalsalio.hospital.activity;

import android.content.DialogInterface;

final class UpdatePasswordFinishClickListener implements DialogInterface.OnClickListener {
    final UpdatePasswordActivity activity;

    UpdatePasswordFinishClickListener(UpdatePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }
}
