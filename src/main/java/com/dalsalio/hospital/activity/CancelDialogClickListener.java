/*
 * Click handler that closes one dialog: the dialog passed in at construction is dismissed each
 * time the view it is set on is clicked.
 */
package com.dalsalio.hospital.activity;

import android.app.Dialog;
import android.view.View;

final class CancelDialogClickListener implements View.OnClickListener {
    final SelectDepartmentActivity activity;
    private final Dialog dialog;

    CancelDialogClickListener(SelectDepartmentActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
