/*
 * Cancel handler for the rating screen: it cancels the active request, then dismisses its progress
 * indicator.
 */
package com.dalsalio.hospital.activity;

import com.dalsalio.zsyybz.util.CancelCallback;

final class RateCallback implements CancelCallback {
    final RateActivity activity;
    RateCallback(RateActivity activity) {
      this.activity = activity;
   }
    @Override
    public void cancel() {
        activity.requestService.cancel();
        activity.progressHelper.dismiss();
    }
}
