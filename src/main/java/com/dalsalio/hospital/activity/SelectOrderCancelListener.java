/*
 * Cancel callback for the order screen. It first cancels the pending request through the
 * activity's request service, then dismisses the loading helper.
 */
package com.dalsalio.hospital.activity;

import com.dalsalio.zsyybz.util.CancelCallback;

final class SelectOrderCancelListener implements CancelCallback {
  final SelectOrderActivity activity;

 SelectOrderCancelListener(SelectOrderActivity activity) {
  this.activity = activity;
 }
 @Override
 public final void cancel() {
  this.activity.requestService.cancel();
  this.activity.loadingHelper.dismiss();
 }
}
