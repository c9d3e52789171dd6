package com.dalsalio.hospital.activity;

import android.app.Dialog;
import android.view.View;

/**
 * Dismisses the given dialog; no other action is taken on cancel.
 */
final class CancelDialogClickListener implements View.OnClickListener {
    final SelectDepartmentActivity activity;
    private final Dialog dialog;

    CancelDialogClickListener(SelectDepartmentActivity paramSelectDepartmentActivity, Dialog paramDialog) {
        this.activity = paramSelectDepartmentActivity;
        this.dialog = paramDialog;
    }

    @Override
    public final void onClick(View paramView) {
        this.dialog.dismiss();
    }
}
