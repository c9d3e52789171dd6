package com.dalsalio.hospital.activity;

import android.content.DialogInterface;

/**
 * Any button on the dialog closes the activity.
 */
final class SpecialDepartmentFinishClickListener implements DialogInterface.OnClickListener {
 final SelectSpecialDepartmentActivity activity;

 SpecialDepartmentFinishClickListener(SelectSpecialDepartmentActivity activity1) {
  activity = activity1;
 }

 @Override
 public final void onClick(DialogInterface dialoginterface, int i) {
  activity.finish();
 }
}
