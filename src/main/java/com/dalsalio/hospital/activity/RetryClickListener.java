package com.dalsalio.hospital.activity;

import android.view.View;

/**
 * Retry button handler that hands the reload back to the activity.
 */
final class RetryClickListener implements View.OnClickListener {
    final SelectDepartmentActivity activity;

    RetryClickListener(SelectDepartmentActivity paramSelectDepartmentActivity) {
        this.activity = paramSelectDepartmentActivity;
    }

    @Override
    public final void onClick(View paramView) {
        SelectDepartmentActivity.showCheckDialog(this.activity);
    }
}
