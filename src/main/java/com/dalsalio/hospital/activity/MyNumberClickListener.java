/*
 * Switches to tab 0: it logs the analytics event, hides the keyboard, highlights the tab, records
 * tabMode 0 and requests the personal queue with false, while MyNumberSelectCallback passes true
 * from its refresh callback.
 */
package com.dalsalio.hospital.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

// 我的号码 Tab 的点击处理。
final class MyNumberClickListener implements View.OnClickListener {
    final NumberActivityNoLogin activity;

    MyNumberClickListener(NumberActivityNoLogin activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        MobclickAgent.onEvent(this.activity, "clickMyNumber");
        this.activity.hideKeyboard();
        NumberActivityNoLogin.selectTab(this.activity, 0);
        this.activity.tabMode = 0;
        NumberActivityNoLogin.requestPersonalQueue(this.activity, false);
    }
}
