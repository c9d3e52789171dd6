/*
 * Click handler that reopens the age and sex dialog, so the values used by later diagnosis queries
 * can be entered again.
 */
package com.dalsalio.hospital.activity;

import android.view.View;

final class SmartDiagnosisResetClickListener implements View.OnClickListener {
 final SmartDiagnosisActivity activity;

 SmartDiagnosisResetClickListener(SmartDiagnosisActivity activity1) {
  activity = activity1;
 }

 @Override
 public final void onClick(View view) {
  activity.showAgeSexDialog();
 }
}
