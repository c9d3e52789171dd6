/*
 * Runs on a refresh of the personal list and requests the personal queue with true, where the tab
 * click passes false; tabMode is set only after the request call returns.
 */
package com.dalsalio.hospital.activity;

import com.dalsalio.zsyybz.view.ActionListener;

// 我的号码回调：重新查询个人叫号信息并将 tabMode 设为 0。
final class MyNumberSelectCallback implements ActionListener {
    final NumberActivityNoLogin activity;

    MyNumberSelectCallback(NumberActivityNoLogin activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        NumberActivityNoLogin.requestPersonalQueue(this.activity, true);
        this.activity.tabMode = 0;
    }
}
