/*
 * Switches the vaccination screen to tab mode 3 and refreshes the tabs. It then reloads the child
 * plan from the stored birth year, month and day, building the same date string and user-prefixed
 * key as BirthDateSetListener.
 */
package com.dalsalio.hospital.activity;

import android.view.View;

final class VaccineQueryListener implements View.OnClickListener {
   final YiMiaoJieZhongActivity activity;


   VaccineQueryListener(YiMiaoJieZhongActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      this.activity.tabMode = 3;
      this.activity.updateTabs();
      YiMiaoJieZhongActivity owner = this.activity;
      // The date parts are joined exactly as they are held on the activity, with no padding added
      // here.
      String birthDate = (new StringBuilder(String.valueOf(this.activity.babyYear))).append(this.activity.babyMonth).append(this.activity.babyDay).toString();
      StringBuilder planKey = new StringBuilder(String.valueOf(this.activity.userId));
      owner.loadChildPlan(birthDate, planKey.append(this.activity.babyYear).append(this.activity.babyMonth).append(this.activity.babyDay).toString());
   }
}
