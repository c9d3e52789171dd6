/*
 * Click listener that opens SearchTopLeftDialog with a plain startActivity, so no result comes
 * back to the search screen.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.view.View;

final class SearchDepAndDocTopLeftListener implements View.OnClickListener {
    final SearchDepAndDocActivity activity;

    SearchDepAndDocTopLeftListener(SearchDepAndDocActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(this.activity, SearchTopLeftDialog.class);
        this.activity.startActivity(intent);
    }
}
