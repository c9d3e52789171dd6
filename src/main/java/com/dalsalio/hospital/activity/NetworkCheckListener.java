/*
 * Pull-to-refresh action for the doctor list that checks connectivity before asking the activity
 * to query again.
 */
package com.dalsalio.hospital.activity;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.util.NetworkUtils;
import com.dalsalio.zsyybz.view.ActionListener;

final class NetworkCheckListener implements ActionListener {
    final SelectDoctorActivity activity;

    NetworkCheckListener(SelectDoctorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        // When offline, a toast is shown and the refresh is ended at once so the list does not
        // stay in its refreshing state.
        if (!NetworkUtils.isNetworkAvailable(this.activity)) {
            this.activity.showToast(this.activity.getString(R.string.no_network));
            this.activity.normalList.onRefreshComplete("");
            return;
        }
        this.activity.querySchemeList();
    }
}
