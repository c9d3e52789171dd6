/*
 * Dialog button handler that finishes the order-selection activity. The dialog and the button
 * index are ignored, so any button it is set on closes the screen.
 */
package com.dalsalio.hospital.activity;

import android.content.DialogInterface;

final class SelectOrderFinishClickListener implements DialogInterface.OnClickListener {
  final SelectOrderActivity activity;

 SelectOrderFinishClickListener(SelectOrderActivity activity) {
  this.activity = activity;
 }
 @Override
 public final void onClick(DialogInterface dialog, int i) {
  this.activity.finish();
 }
}
