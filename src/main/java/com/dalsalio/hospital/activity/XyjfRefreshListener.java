/*
 * Pull-to-refresh handler for the points list. It clears the rows, sets showProgressHint so the
 * reply stamps the refresh time, resets currentPage to 1, then reloads.
 */
package com.dalsalio.hospital.activity;

import com.dalsalio.zsyybz.view.ActionListener;

final class XyjfRefreshListener implements ActionListener {
   final XyjfActivity activity;


   XyjfRefreshListener(XyjfActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onRefresh() {
      this.activity.pointsList.clear();
      this.activity.showProgressHint = true;
      this.activity.currentPage = 1;
      this.activity.loadRecords();
   }
}
