/*
 * Back-button click listener that finishes the SearchDepartActivity it was created with.
 */
package com.dalsalio.hospital.activity;

import android.view.View;

final class SearchDepartBackListener implements View.OnClickListener {
    final SearchDepartActivity activity;

    SearchDepartBackListener(SearchDepartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
