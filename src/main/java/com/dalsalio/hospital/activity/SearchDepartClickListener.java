/*
 * Opens the department search screen from the first department screen for a result, using request
 * code 12 so the activity can handle what it returns.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.view.View;

final class SearchDepartClickListener implements View.OnClickListener {
    final SelectDepartmentActivity activity;

    SearchDepartClickListener(SelectDepartmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity, SearchDepartActivity.class);
        this.activity.startActivityForResult(intent, 12);
    }
}
