package com.dalsalio.hospital.activity;

import android.content.DialogInterface;

/**
 * Dialog button handler that closes the owning department screen whichever button was pressed.
 */
final class FinishOnClickListener implements DialogInterface.OnClickListener {
    final SelectDepartmentActivity activity;

    FinishOnClickListener(SelectDepartmentActivity paramSelectDepartmentActivity) {
        this.activity = paramSelectDepartmentActivity;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        this.activity.finish();
    }
}
