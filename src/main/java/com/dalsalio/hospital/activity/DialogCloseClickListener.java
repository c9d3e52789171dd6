/*
 * Closes the Dialog captured at construction when its view is clicked; onClick does not use the
 * activity reference it stores.
 */
package com.dalsalio.hospital.activity;

import android.app.Dialog;
import android.view.View;

// 点击后关闭对话框。
final class DialogCloseClickListener implements View.OnClickListener {
    final NumberActivityNoLogin activity;
    private final Dialog dialog;

    DialogCloseClickListener(NumberActivityNoLogin activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}
