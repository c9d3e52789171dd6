/*
 * Dialog button handler that finishes the first department screen when pressed, regardless of
 * which button value it receives.
 */
package com.dalsalio.hospital.activity;

import android.content.DialogInterface;

final class FinishOnClickListener implements DialogInterface.OnClickListener {
    final SelectDepartmentActivity activity;

    FinishOnClickListener(SelectDepartmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }
}
