/*
 * Cancel handler for the order record screen: it stops the running request, then dismisses the
 * progress indicator.
 */
package com.dalsalio.hospital.activity;

import com.dalsalio.zsyybz.util.CancelCallback;

final class OrderRecordCallback implements CancelCallback {
    final OrderRecordActivity activity;

    OrderRecordCallback(OrderRecordActivity activity) {
       this.activity = activity;
   }

    @Override
    public void cancel() {
        activity.requestService.cancel();
        activity.progressHelper.dismiss();
    }
}
