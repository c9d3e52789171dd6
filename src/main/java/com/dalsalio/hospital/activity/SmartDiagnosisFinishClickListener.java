/*
 * Click handler that finishes the diagnosis activity; the clicked view is not used.
 */
package com.dalsalio.hospital.activity;

import android.view.View;

final class SmartDiagnosisFinishClickListener implements View.OnClickListener {
 final SmartDiagnosisActivity activity;

 SmartDiagnosisFinishClickListener(SmartDiagnosisActivity activity1) {
  activity = activity1;
 }

 @Override
 public final void onClick(View view) {
  activity.finish();
 }
}
