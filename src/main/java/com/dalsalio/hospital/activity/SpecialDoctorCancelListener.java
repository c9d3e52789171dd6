/*
 * Cancel callback for the doctor screen. It cancels the outstanding request through the request
 * service, then dismisses the loading dialog.
 */
package com.dalsalio.hospital.activity;

import com.dalsalio.zsyybz.util.CancelCallback;

final class SpecialDoctorCancelListener implements CancelCallback {
  final SelectSpecialDoctorActivity activity;

  SpecialDoctorCancelListener(SelectSpecialDoctorActivity activity1)
  {
    this.activity = activity1;
  }

  @Override
  public final void cancel()
  {
    this.activity.requestService.cancel();
    this.activity.loadingDialog.dismiss();
  }
}
