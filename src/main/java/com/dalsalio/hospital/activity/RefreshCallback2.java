/*
 * Cancel hook for the index screen that aborts the pending request on its request client and
 * dismisses the loading dialog.
 */
package com.dalsalio.hospital.activity;

import com.dalsalio.zsyybz.util.CancelCallback;

/**
 * 取消网络请求
 */
final class RefreshCallback2 implements CancelCallback {
    final IndexActivity indexActivity;

    RefreshCallback2(IndexActivity activity) {
	indexActivity = activity;
    }

    @Override
    public final void cancel() {
	indexActivity.requestClient.cancel();
	indexActivity.loadingDialog.dismiss();
    }
}
