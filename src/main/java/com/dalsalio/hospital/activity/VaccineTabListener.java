/*
 * Switches the vaccination screen to tab mode 2 and updates the tab display. It then asks the
 * activity to load the vaccine list.
 */
package com.dalsalio.hospital.activity;

import android.view.View;

final class VaccineTabListener implements View.OnClickListener {
   final YiMiaoJieZhongActivity activity;


   VaccineTabListener(YiMiaoJieZhongActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      this.activity.tabMode = 2;
      this.activity.updateTabs();
      YiMiaoJieZhongActivity.loadVaccineList(this.activity);
   }
}
