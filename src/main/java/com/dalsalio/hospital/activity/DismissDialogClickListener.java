package com.dalsalio.hospital.activity;

import android.app.Dialog;
import android.view.View;

/**
 * Dismisses the given dialog; the activity reference is kept but not used here.
 */
final class DismissDialogClickListener implements View.OnClickListener {
    final SelectDepartmentActivity activity;
    private final Dialog dialog;

    DismissDialogClickListener(SelectDepartmentActivity paramSelectDepartmentActivity, Dialog paramDialog) {
        this.activity = paramSelectDepartmentActivity;
        this.dialog = paramDialog;
    }

    @Override
    public final void onClick(View paramView) {
        this.dialog.dismiss();
    }
}
