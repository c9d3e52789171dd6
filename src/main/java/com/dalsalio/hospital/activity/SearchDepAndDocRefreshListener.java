/*
 * Cancel hook for the search screen's loading dialog: it stops the in-flight request through
 * requestClient and closes the dialog.
 */
package com.dalsalio.hospital.activity;

import com.dalsalio.zsyybz.util.CancelCallback;

final class SearchDepAndDocRefreshListener implements CancelCallback {
    final SearchDepAndDocActivity activity;

    SearchDepAndDocRefreshListener(SearchDepAndDocActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void cancel() {
        this.activity.requestClient.cancel();
        this.activity.loadingDialog.close();
    }
}
