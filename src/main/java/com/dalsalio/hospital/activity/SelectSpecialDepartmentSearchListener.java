/*
 * Search-button handler. It takes the text from the activity's search field and starts a doctor
 * search with it, or shows a toast when the field is empty.
 */
package com.dalsalio.hospital.activity;

import android.text.TextUtils;
import android.view.View;

final class SelectSpecialDepartmentSearchListener implements View.OnClickListener {
 final SelectSpecialDepartmentActivity activity;

 SelectSpecialDepartmentSearchListener(SelectSpecialDepartmentActivity activity1) {
  this.activity = activity1;
 }

 @Override
 public final void onClick(View view)
 {
  CharSequence charsequence = activity.searchEditText.getText();
  // Both null and zero-length text count as empty here.
  if (!TextUtils.isEmpty(charsequence)) {
   String s = charsequence.toString();
   SelectSpecialDepartmentActivity.searchDoctor(activity, s);
   return;
  } else {
   activity.showToast("\u8bf7\u8f93\u5165\u533b\u751f\u540d\u5b57!");
   return;
  }
 }
}
