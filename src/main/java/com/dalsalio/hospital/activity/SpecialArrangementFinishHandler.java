/*
 * Cancel hook for the expert-schedule loading dialog: it cancels the activity's in-flight request
 * through serviceRequester and then dismisses loadingHelper.
 */
package com.dalsalio.hospital.activity;

import com.dalsalio.zsyybz.util.CancelCallback;

/**
 * 功能：专家排班加载取消回调
 */
final class SpecialArrangementFinishHandler implements CancelCallback {
    final SpecialArrangementActivity activity;

    SpecialArrangementFinishHandler(SpecialArrangementActivity activity) {
        this.activity = activity;
    }

    public void cancel() {
        this.activity.serviceRequester.cancel();
        this.activity.loadingHelper.dismiss();
    }
}
