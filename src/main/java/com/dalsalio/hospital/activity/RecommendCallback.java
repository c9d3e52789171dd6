/*
 * Cancel handler for the recommend screen: it cancels its running request, then dismisses the
 * progress indicator.
 */
package com.dalsalio.hospital.activity;

import com.dalsalio.zsyybz.util.CancelCallback;

final class RecommendCallback implements CancelCallback {
    final RecommendActivity activity;
    RecommendCallback(RecommendActivity activity) {
      this.activity = activity;
   }

    @Override
    public void cancel() {
        activity.requestService.cancel();
        activity.progressHelper.dismiss();
    }
}
