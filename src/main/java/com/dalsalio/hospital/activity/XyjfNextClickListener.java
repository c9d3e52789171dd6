/*
 * Opens the points info dialog straight away when both the rule and benefit texts are already
 * stored on the activity. If either is empty, it calls loadPointsInfo instead.
 */
package com.dalsalio.hospital.activity;

import android.text.TextUtils;
import android.view.View;

final class XyjfNextClickListener implements View.OnClickListener {
   final XyjfActivity activity;


   XyjfNextClickListener(XyjfActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      // Show the dialog from cached texts, otherwise fetch them first
      if(!TextUtils.isEmpty(this.activity.ruleText) && !TextUtils.isEmpty(this.activity.benefitText)) {
         XyjfActivity owner = this.activity;
         XyjfActivity.showInfoDialog(this.activity);
      } else {
         XyjfActivity.loadPointsInfo(this.activity);
      }

   }
}
