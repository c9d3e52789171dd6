/*
 * Cancel handler for the hospital selection screen: it stops the pending queue request, then hides
 * the loading indicator.
 */
package com.dalsalio.hospital.activity;

import com.dalsalio.zsyybz.util.CancelCallback;

final class HospitalSelectCallback implements CancelCallback {
    final NumberSelectHospitalActivity activity;

    HospitalSelectCallback(NumberSelectHospitalActivity activity) {
      this.activity = activity;
   }

    @Override
    public void cancel() {
        activity.queueService.cancel();
        activity.loadingHelper.dismiss();
    }
}
