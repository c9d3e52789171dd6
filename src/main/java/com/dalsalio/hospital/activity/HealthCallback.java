/*
 * Cancel hook for the health-bulletin request: it stops the pending request, then closes the
 * progress dialog shown while it runs.
 */
package com.dalsalio.hospital.activity;

import com.dalsalio.zsyybz.util.CancelCallback;

/**
 * 业务请求过程：请求数据过程中可取消的回调
 * 
 */
final class HealthCallback implements CancelCallback {
    final HealthActivity activity;
    
    HealthCallback(HealthActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void cancel() {
        activity.serviceRequester.cancel();
        activity.progressHelper.dismiss();
    }
}
