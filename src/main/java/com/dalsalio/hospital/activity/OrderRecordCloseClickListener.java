/*
 * Closes the order record screen after setting result code 1, so a caller that started it for a
 * result receives that code.
 */
package com.dalsalio.hospital.activity;

import android.view.View;

final class OrderRecordCloseClickListener implements View.OnClickListener {
    final OrderRecordActivity activity;
    OrderRecordCloseClickListener(OrderRecordActivity activity) {
      this.activity = activity;
   }

    @Override
    public void onClick(View v) {
        activity.setResult(1);
        activity.finish();
    }
}
