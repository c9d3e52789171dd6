/*
 * Dialog button handler that closes the rating screen after setting result code 1, the same code
 * RateResponseListener sets on success.
 */
package com.dalsalio.hospital.activity;

import android.content.DialogInterface;

final class RateExitClickListener implements DialogInterface.OnClickListener {
    final RateActivity activity;
    RateExitClickListener(RateActivity activity) {
      this.activity = activity;
   }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.setResult(1);
        activity.finish();
    }
}
