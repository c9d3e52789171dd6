package com.dalsalio.hospital.activity;

import android.app.Dialog;
import android.view.View;

/**
 * Dismisses the given dialog without other action.
 */
final class HideDialogClickListener implements View.OnClickListener {
    final SelectDepartmentActivity2 activity;
    private final Dialog dialog;

    HideDialogClickListener(SelectDepartmentActivity2 paramSelectDepartmentActivity2, Dialog paramDialog) {
        this.activity = paramSelectDepartmentActivity2;
        this.dialog = paramDialog;
    }

    @Override
    public final void onClick(View paramView) {
        this.dialog.dismiss();
    }
}
