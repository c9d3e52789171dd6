package com.dalsalio.hospital.activity;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

/**
 * Opens the bulletin, if there is one, before closing the dialog.
 */
final class ConfirmDialogClickListener implements View.OnClickListener {
    final SelectDepartmentActivity2 activity;
    private final Dialog dialog;

    ConfirmDialogClickListener(SelectDepartmentActivity2 paramSelectDepartmentActivity2, Dialog paramDialog) {
        this.activity = paramSelectDepartmentActivity2;
        this.dialog = paramDialog;
    }

    @Override
    public final void onClick(View paramView) {
        // An empty or null bulletin skips opening it, but the dialog is still dismissed.
        if (!TextUtils.isEmpty(this.activity.bulletin)) {
            SelectDepartmentActivity2.showInfoDialog(this.activity, this.activity.bulletin);
        }
        this.dialog.dismiss();
    }
}
