/*
 * Click handler that dismisses the one dialog passed to its constructor, whichever view was
 * clicked.
 */
package com.dalsalio.hospital.activity;

import android.app.Dialog;
import android.view.View;

final class DismissDialogListener implements View.OnClickListener {
   final XyjfActivity activity;
   private final Dialog dialog;


   DismissDialogListener(XyjfActivity activity, Dialog dialog) {
      this.activity = activity;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      this.dialog.dismiss();
   }
}
