/*
 * Cancel handler for the password manager screen: it cancels the current request, then dismisses
 * the progress indicator.
 */
package com.dalsalio.hospital.activity;

import com.dalsalio.zsyybz.util.CancelCallback;

final class PasswordManagerCallback implements CancelCallback {
    final PasswordManagerActivity activity;
    PasswordManagerCallback(PasswordManagerActivity activity) {
      this.activity = activity;
   }

    @Override
    public void cancel() {
        activity.requestService.cancel();
        activity.progressHelper.dismiss();
    }
}
