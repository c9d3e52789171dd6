/*
 * Click handler that dismisses the dialog it was given at construction; it stores the activity
 * reference but never uses it in onClick.
 */
package com.dalsalio.hospital.activity;

import android.app.Dialog;
import android.view.View;

final class DialogDismissClickListener3 implements View.OnClickListener {
 final SmartDiagnosisActivity activity;
 private final Dialog dialog;

 DialogDismissClickListener3(SmartDiagnosisActivity activity1, Dialog dialog1) {
  activity = activity1;
  dialog = dialog1;
 }

 @Override
 public final void onClick(View view) {
  dialog.dismiss();
 }
}
