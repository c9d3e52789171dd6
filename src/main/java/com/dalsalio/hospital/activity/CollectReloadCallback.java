/*
 * Cancellation hook for the favourites request: it cancels the in-flight serviceClient call and
 * dismisses the progress dialog so the screen is not left waiting.
 */
package com.dalsalio.hospital.activity;

import com.dalsalio.zsyybz.util.CancelCallback;

final class CollectReloadCallback implements CancelCallback {
    final MyCollectActivity activity;

    CollectReloadCallback(MyCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void cancel() {
        this.activity.serviceClient.cancel();
        this.activity.progressRequest.dismiss();
    }
}
