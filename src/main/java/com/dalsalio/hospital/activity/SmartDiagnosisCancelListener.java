/*
 * Cancel callback for the diagnosis screen. It cancels the pending request through the activity's
 * request service, then dismisses the loading dialog.
 */
package com.dalsalio.hospital.activity;

import com.dalsalio.zsyybz.util.CancelCallback;

final class SmartDiagnosisCancelListener implements CancelCallback {
 final SmartDiagnosisActivity activity;

 SmartDiagnosisCancelListener(SmartDiagnosisActivity activity1) {
  activity = activity1;
 }

 @Override
 public final void cancel() {
  activity.requestService.cancel();
  activity.loadingDialog.dismiss();
 }
}
