/*
 * Confirm-button handler for a dialog on the second department screen: it first opens a notice
 * dialog with the activity's bulletin text, then dismisses its own dialog.
 */
package com.dalsalio.hospital.activity;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

final class ConfirmDialogClickListener implements View.OnClickListener {
    final SelectDepartmentActivity2 activity;
    private final Dialog dialog;

    ConfirmDialogClickListener(SelectDepartmentActivity2 activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // An empty or null bulletin skips the notice, so only the dismissal happens.
        if (!TextUtils.isEmpty(this.activity.bulletin)) {
            SelectDepartmentActivity2.showInfoDialog(this.activity, this.activity.bulletin);
        }
        this.dialog.dismiss();
    }
}
