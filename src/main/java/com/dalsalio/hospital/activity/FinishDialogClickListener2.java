/*
 * Dialog button handler that closes the second department screen by finishing the activity,
 * whatever the value of which.
 */
package com.dalsalio.hospital.activity;

import android.content.DialogInterface;

final class FinishDialogClickListener2 implements DialogInterface.OnClickListener {
    final SelectDepartmentActivity2 activity;

    FinishDialogClickListener2(SelectDepartmentActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }
}
