/*
 * Switches to tab 2: it logs the analytics event, highlights tab 2, sets tabMode 2 and requests
 * the general queue with false; unlike the tab-0 click, it leaves the keyboard alone.
 */
package com.dalsalio.hospital.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

// 普通叫号 Tab 的点击处理。
final class NormalNumberClickListener implements View.OnClickListener {
    final NumberActivityNoLogin activity;

    NormalNumberClickListener(NumberActivityNoLogin activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        MobclickAgent.onEvent(this.activity, "clickNormalNumber");
        NumberActivityNoLogin.selectTab(this.activity, 2);
        this.activity.tabMode = 2;
        NumberActivityNoLogin.requestGeneralQueue(this.activity, false);
    }
}
