/*
 * Cancel hook for the expert-detail loading dialog: it cancels the activity's pending
 * serviceRequester call, then dismisses loadingHelper.
 */
package com.dalsalio.hospital.activity;

import com.dalsalio.zsyybz.util.CancelCallback;

/**
 * 功能：专家信息加载取消回调
 */
final class SpecialDoctorInfoFinishHandler implements CancelCallback {
    final SpecialDoctorInfoActivity activity;

    SpecialDoctorInfoFinishHandler(SpecialDoctorInfoActivity activity) {
        this.activity = activity;
    }

    public void cancel() {
        this.activity.serviceRequester.cancel();
        this.activity.loadingHelper.dismiss();
    }
}
