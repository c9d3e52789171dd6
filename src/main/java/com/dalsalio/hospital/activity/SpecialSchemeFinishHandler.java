/*
 * Cancel hook for the by-department loading dialog: it cancels the pending call through
 * netRequester and then dismisses loadingHelper.
 */
package com.dalsalio.hospital.activity;

import com.dalsalio.zsyybz.util.CancelCallback;

/**
 * 功能：按科室排班加载取消回调
 */
final class SpecialSchemeFinishHandler implements CancelCallback {
    final SpecialSchemeByDepartActivity activity;

    SpecialSchemeFinishHandler(SpecialSchemeByDepartActivity activity) {
        this.activity = activity;
    }

    public void cancel() {
        this.activity.netRequester.cancel();
        this.activity.loadingHelper.dismiss();
    }
}
