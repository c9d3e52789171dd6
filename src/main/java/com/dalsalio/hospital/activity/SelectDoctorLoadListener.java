/*
 * Cancel hook for the doctor list load: it stops the pending request, closes the loading view, and
 * then ends the list refresh through the activity's static helper.
 */
package com.dalsalio.hospital.activity;

import com.dalsalio.zsyybz.util.CancelCallback;

final class SelectDoctorLoadListener implements CancelCallback {
    final SelectDoctorActivity activity;

    SelectDoctorLoadListener(SelectDoctorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void cancel() {
        this.activity.requestService.cancel();
        this.activity.loadingHelper.dismiss();
        SelectDoctorActivity.finishListRefresh(this.activity);
    }
}
