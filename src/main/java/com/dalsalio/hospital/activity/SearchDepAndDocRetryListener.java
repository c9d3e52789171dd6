/*
 * Click listener that reopens the area-picker dialog of SearchDepAndDocActivity, passing the
 * activity itself as the argument.
 */
package com.dalsalio.hospital.activity;

import android.view.View;

final class SearchDepAndDocRetryListener implements View.OnClickListener {
    final SearchDepAndDocActivity activity;

    SearchDepAndDocRetryListener(SearchDepAndDocActivity activity) {
        this.activity = activity;
    }

	@Override
	public final void onClick(View v) {
		activity.showAreaDialog(activity);
	}
}
