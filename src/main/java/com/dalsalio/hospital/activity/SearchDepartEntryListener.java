package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens department search with request code 12, which the activity must handle in its result
 * callback.
 */
final class SearchDepartEntryListener implements View.OnClickListener {
    final SelectDepartmentActivity2 activity;

    SearchDepartEntryListener(SelectDepartmentActivity2 paramSelectDepartmentActivity2) {
        this.activity = paramSelectDepartmentActivity2;
    }

    @Override
    public final void onClick(View paramView) {
        Intent localIntent = new Intent(this.activity, SearchDepartActivity.class);
        this.activity.startActivityForResult(localIntent, 12);
    }
}
