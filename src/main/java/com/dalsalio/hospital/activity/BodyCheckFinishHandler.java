/*
 * Cancel hook for the body-check loading dialog: it stops the activity's pending service request,
 * then hides the dialog.
 */
package com.dalsalio.hospital.activity;

import com.dalsalio.zsyybz.util.CancelCallback;

/**
 * 功能：体检加载取消回调
 */
final class BodyCheckFinishHandler implements CancelCallback {
    final BodyCheckActivity activity;

    BodyCheckFinishHandler(BodyCheckActivity activity) {
        this.activity = activity;
    }

    public void cancel() {
        this.activity.serviceClient.cancel();
        this.activity.loadingDialog.dismiss();
    }
}
