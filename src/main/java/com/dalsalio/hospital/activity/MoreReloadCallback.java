/*
 * Cancellation hook for the More screen's request: it cancels the in-flight httpService call and
 * dismisses the loading indicator.
 */
package com.dalsalio.hospital.activity;

import com.dalsalio.zsyybz.util.CancelCallback;

final class MoreReloadCallback implements CancelCallback {
    final MoreActivity activity;

    MoreReloadCallback(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void cancel() {
        this.activity.httpService.cancel();
        this.activity.loadingHelper.dismiss();
    }
}
