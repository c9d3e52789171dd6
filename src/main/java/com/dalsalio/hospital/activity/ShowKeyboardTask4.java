/*
 * Timer task that asks the input method manager to show the soft keyboard for the given edit text
 * when a Timer runs it.
 */
package com.dalsalio.hospital.activity;

import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.TimerTask;

final class ShowKeyboardTask4 extends TimerTask {
 final SmartDiagnosisActivity activity;
    private final EditText input;

 ShowKeyboardTask4(SmartDiagnosisActivity activity1, EditText edittext) {
  activity = activity1;
  input = edittext;
 }

 @Override
 public final void run() {
  // The service is looked up through the field's own context. If no manager comes back, the
  // request is skipped.
  InputMethodManager inputmethodmanager = (InputMethodManager)input.getContext().getSystemService("input_method");
  if(inputmethodmanager != null)
   inputmethodmanager.showSoftInput(input, 0);
 }
}
