package com.dalsalio.hospital.activity;

import com.dalsalio.zsyybz.util.CancelCallback;

/**
 * Cancels the pending request, then hides the loading dialog.
 */
final class SpecialDepartmentCancelListener implements CancelCallback {
 final SelectSpecialDepartmentActivity activity;

 SpecialDepartmentCancelListener(SelectSpecialDepartmentActivity activity1) {
  this.activity = activity1;
 }

 @Override
 public final void cancel() {
  this.activity.requestService.cancel();
  this.activity.loadingDialog.dismiss();
 }
}
