/*
 * Back button handler that finishes the XyjfActivity it was built with, whichever view was
 * clicked.
 */
package com.dalsalio.hospital.activity;

import android.view.View;

final class XyjfBackClickListener implements View.OnClickListener {
   final XyjfActivity activity;


   XyjfBackClickListener(XyjfActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      this.activity.finish();
   }
}
