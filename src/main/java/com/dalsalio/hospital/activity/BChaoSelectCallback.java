package com.dalsalio.hospital.activity;

import com.dalsalio.zsyybz.view.ActionListener;

// 普通叫号回调：重新查询普通叫号并将 tabMode 设为 2。
final class BChaoSelectCallback implements ActionListener {
    final NumberActivityNoLogin activity;

    BChaoSelectCallback(NumberActivityNoLogin activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        // Both requestGeneralQueue and this callback use tabMode 2, the same value as the normal number
        // tab.
        NumberActivityNoLogin.requestGeneralQueue(this.activity, true);
        this.activity.tabMode = 2;
    }
}
