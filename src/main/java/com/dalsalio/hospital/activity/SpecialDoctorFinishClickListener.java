/*
 * Dialog button handler that finishes the doctor-selection activity, whatever dialog or button
 * index it receives.
 */
package com.dalsalio.hospital.activity;

import android.content.DialogInterface;

final class SpecialDoctorFinishClickListener implements DialogInterface.OnClickListener {
  final SelectSpecialDoctorActivity activity;

  SpecialDoctorFinishClickListener(SelectSpecialDoctorActivity activity1)
  {
    this.activity = activity1;
  }

  @Override
  public final void onClick(DialogInterface dialoginterface, int i)
  {
    this.activity.finish();
  }
}
