/*
 * Progress-dialog cancel handler for the profile update: it stops the pending request through the
 * activity's requester, then closes the loading dialog.
 */
package com.dalsalio.hospital.activity;

import com.dalsalio.zsyybz.util.CancelCallback;

final class UpdatePatientCompleteListener implements CancelCallback {
    final UpdatePatientActivity activity;

    UpdatePatientCompleteListener(UpdatePatientActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void cancel() {
        this.activity.requester.cancel();
        this.activity.loadingDialog.dismiss();
    }
}
