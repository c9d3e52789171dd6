/*
 * Back-button click listener whose only effect is to finish the SearchDepAndDocActivity it holds.
 */
package com.dalsalio.hospital.activity;

import android.view.View;

final class SearchDepAndDocBackListener implements View.OnClickListener {
    final SearchDepAndDocActivity activity;

    SearchDepAndDocBackListener(SearchDepAndDocActivity activity) {
        this.activity = activity;
    }

	@Override
	public final void onClick(View v) {
		this.activity.finish();
	}
}
