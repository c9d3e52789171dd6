/*
 * Pull-to-refresh handler for the body check list. It empties the items, marks the screen as
 * refreshing and resets pageNo to 1, all before calling queryList.
 */
package com.dalsalio.hospital.activity;

import com.dalsalio.zsyybz.view.ActionListener;

final class BodyCheckRefreshListener implements ActionListener {
   final BodyCheckActivity activity;


   BodyCheckRefreshListener(BodyCheckActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onRefresh() {
      this.activity.items10.clear();
      this.activity.refreshing = true;
      this.activity.pageNo = 1;
      this.activity.queryList();
   }
}
