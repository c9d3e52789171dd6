/*
 * Runs on a refresh of the special list and re-queries with true and the current tipText, the same
 * text QueryResponseCallback later applies as the adapter filter.
 */
package com.dalsalio.hospital.activity;

import com.dalsalio.zsyybz.view.ActionListener;

// 专家叫号回调：按 tipText 重新查询并将 tabMode 设为 1。
final class QueueSelectCallback implements ActionListener {
    final NumberActivityNoLogin activity;

    QueueSelectCallback(NumberActivityNoLogin activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        this.activity.queryExpertQueue(this.activity.tipText, true);
        this.activity.tabMode = 1;
    }
}
