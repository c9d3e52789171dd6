/*
 * Cancel hook for a pending request on the second department screen: it cancels the activity's
 * HTTP requester first and then closes the loading dialog.
 */
package com.dalsalio.hospital.activity;

import com.dalsalio.zsyybz.util.CancelCallback;

final class LoadFailedListener implements CancelCallback {

    final SelectDepartmentActivity2 activity;

    LoadFailedListener(SelectDepartmentActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void cancel() {
        this.activity.httpRequester.cancel();
        this.activity.loadingDialog.dismiss();
    }
}
