/*
 * Runs on a refresh of the B超 list and queries with true, where BChaoNumberClickListener passes
 * false on a tab click; tabMode 3 is recorded afterwards.
 */
package com.dalsalio.hospital.activity;

import com.dalsalio.zsyybz.view.ActionListener;

// B超叫号回调：重新查询 B超队列并将 tabMode 设为 3。
final class RealTimeSelectCallback implements ActionListener {
    final NumberActivityNoLogin activity;

    RealTimeSelectCallback(NumberActivityNoLogin activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        this.activity.queryBchaoQueue(true);
        this.activity.tabMode = 3;
    }
}
