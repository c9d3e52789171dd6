/*
 * Cancel hook for the agreement screen's loading dialog. It cancels the screen's pending request
 * through its requester, then dismisses the dialog.
 */
package com.dalsalio.hospital.activity;

import com.dalsalio.zsyybz.util.CancelCallback;

final class AgreementReloadCallback implements CancelCallback {
   final UserRegisterAgreement agreement;


   AgreementReloadCallback(UserRegisterAgreement agreement) {
      this.agreement = agreement;
   }

   @Override
   public final void cancel() {
      this.agreement.requester.cancel();
      this.agreement.loadingDialog.dismiss();
   }
}
