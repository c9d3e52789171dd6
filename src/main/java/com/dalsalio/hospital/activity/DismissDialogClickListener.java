/*
 * Click handler for a dialog on the first department screen; it dismisses the dialog passed to it
 * each time its view is clicked.
 */
package com.dalsalio.hospital.activity;

import android.app.Dialog;
import android.view.View;

final class DismissDialogClickListener implements View.OnClickListener {
    final SelectDepartmentActivity activity;
    private final Dialog dialog;

    DismissDialogClickListener(SelectDepartmentActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
