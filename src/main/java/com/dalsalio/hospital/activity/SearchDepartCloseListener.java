/*
 * Close-button click listener; like the back listener, it only finishes SearchDepartActivity.
 */
package com.dalsalio.hospital.activity;

import android.view.View;

final class SearchDepartCloseListener implements View.OnClickListener {
    final SearchDepartActivity activity;

    SearchDepartCloseListener(SearchDepartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
