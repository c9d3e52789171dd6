/*
 * Cancel hook for the health-detail request: it stops the pending request and closes the progress
 * dialog, leaving the activity open.
 */
package com.dalsalio.hospital.activity;

import com.dalsalio.zsyybz.util.CancelCallback;

/**
 * 业务请求过程：请求数据过程中可取消的回调
 * 
 */
final class HealthDetailCallback implements CancelCallback {
    final HealthDetailActivity activity;
    
    HealthDetailCallback(HealthDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void cancel() {
        activity.serviceRequester.cancel();
        activity.progressHelper.dismiss();
    }
}
