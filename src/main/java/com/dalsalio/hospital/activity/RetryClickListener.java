/*
 * Click handler for the first department screen that calls the activity's static showCheckDialog
 * with that activity.
 */
package com.dalsalio.hospital.activity;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
    final SelectDepartmentActivity activity;

    RetryClickListener(SelectDepartmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SelectDepartmentActivity.showCheckDialog(this.activity);
    }
}
