/*
 * When the loading dialog's cancel button is pressed, the activity's pending service request is
 * cancelled first and the dialog is dismissed second.
 */
package com.dalsalio.hospital.activity;

import com.dalsalio.zsyybz.util.CancelCallback;

/**
 * 二维码Activity取消加载对话框Listener
 */
final class BarcodeCheckListener implements CancelCallback {
    //二维码查询Activity引用
    final BarcodeCheckActivity activity;

    BarcodeCheckListener(BarcodeCheckActivity activity) {
        this.activity = activity;
    }

    /**
     * 监听加载对话框中取消按钮
     */
    @Override
    public final void cancel() {
        activity.serviceClient.cancel();
        activity.loadingDialog.dismiss();
    }
}
