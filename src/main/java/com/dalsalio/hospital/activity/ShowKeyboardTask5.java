/*
 * Timer task that opens the soft keyboard for the registration screen's name field. It looks up
 * the input method manager from that field's context and does nothing if none is returned.
 */
package com.dalsalio.hospital.activity;

import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

final class ShowKeyboardTask5 extends TimerTask {
   final UserRegisterActivity activity;


   ShowKeyboardTask5(UserRegisterActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      InputMethodManager inputManager = (InputMethodManager)this.activity.nameField.getContext().getSystemService("input_method");
      if(inputManager != null) {
         inputManager.showSoftInput(this.activity.nameField, 0);
      }

   }
}
