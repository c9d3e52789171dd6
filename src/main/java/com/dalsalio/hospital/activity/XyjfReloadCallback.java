/*
 * Cancel hook for the points screen's loading dialog. It cancels the activity's pending request
 * through its requester, then dismisses the dialog.
 */
package com.dalsalio.hospital.activity;

import com.dalsalio.zsyybz.util.CancelCallback;

final class XyjfReloadCallback implements CancelCallback {
   final XyjfActivity activity;


   XyjfReloadCallback(XyjfActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void cancel() {
      this.activity.requester.cancel();
      this.activity.loadingDialog.dismiss();
   }
}
