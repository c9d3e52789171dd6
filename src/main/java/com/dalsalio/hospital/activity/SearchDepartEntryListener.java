/*
 * Opens the department search screen from the second department screen for a result, using the
 * same request code 12 as the first screen's search button.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.view.View;

final class SearchDepartEntryListener implements View.OnClickListener {
    final SelectDepartmentActivity2 activity;

    SearchDepartEntryListener(SelectDepartmentActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity, SearchDepartActivity.class);
        this.activity.startActivityForResult(intent, 12);
    }
}
