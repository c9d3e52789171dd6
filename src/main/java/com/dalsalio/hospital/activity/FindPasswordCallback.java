/*
 * Cancel hook for the password-recovery request: it aborts the pending service call and then
 * closes the loading dialog shown while the call runs.
 */
package com.dalsalio.hospital.activity;

import com.dalsalio.zsyybz.util.CancelCallback;

/**
 * 业务请求过程：请求数据过程中可取消的回调
 * 
 */
final class FindPasswordCallback implements CancelCallback {
    final FindPasswordActivity activity;
    
    FindPasswordCallback(FindPasswordActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void cancel() {
		activity.serviceClient.cancel();
		activity.loadingDialog.dismiss();
    }
}
