/*
 * Click handler for a dialog on the second department screen; it dismisses the dialog it was
 * constructed with whenever its view is clicked.
 */
package com.dalsalio.hospital.activity;

import android.app.Dialog;
import android.view.View;

final class CloseDialogClickListener implements View.OnClickListener {
    final SelectDepartmentActivity2 activity;
    private final Dialog dialog;

    CloseDialogClickListener(SelectDepartmentActivity2 activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
