/*
 * When a pending load is cancelled, it stops the queue service request first and then hides the
 * loading indicator, so the indicator does not stay up after the request is dropped.
 */
package com.dalsalio.hospital.activity;

import com.dalsalio.zsyybz.util.CancelCallback;

// 取消回调：取消请求并关闭加载提示。
final class RefreshCallbackAdapter implements CancelCallback {
    final NumberActivityNoLogin activity;

    RefreshCallbackAdapter(NumberActivityNoLogin activity) {
        this.activity = activity;
    }

    @Override
    public final void cancel() {
        this.activity.queueService.cancel();
        this.activity.loadingHelper.dismiss();
    }
}
