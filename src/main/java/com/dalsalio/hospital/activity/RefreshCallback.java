/*
 * Cancel hook that first stops serviceClient's pending work and then dismisses progressHelper's
 * indicator.
 */
package com.dalsalio.hospital.activity;

import com.dalsalio.zsyybz.util.CancelCallback;

final class RefreshCallback implements CancelCallback {
    final HospitalDetailActivity activity;

    RefreshCallback(HospitalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void cancel() {
        this.activity.serviceClient.cancel();
        this.activity.progressHelper.dismiss();
    }
}
