/*
 * Click listener that dismisses the one dialog passed to its constructor, whichever view was
 * clicked.
 */
package com.dalsalio.hospital.activity;

import android.app.Dialog;
import android.view.View;

/**
 * 点击事件监听器：关闭对话框
 * 
 */
final class DialogDismissListener implements View.OnClickListener {
    final HealthDetailActivity activity;
    private final Dialog dialog;
    
    DialogDismissListener(HealthDetailActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(View v) {
        // The clicked view is not checked, so one instance can serve several buttons of the same
        // dialog.
        dialog.dismiss();
    }
}
