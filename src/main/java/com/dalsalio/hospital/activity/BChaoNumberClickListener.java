package com.dalsalio.hospital.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

// B超叫号 Tab 的点击处理。
final class BChaoNumberClickListener implements View.OnClickListener {
    final NumberActivityNoLogin activity;

    BChaoNumberClickListener(NumberActivityNoLogin activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Tab index 3 is used both for selectTab and for tabMode.
        MobclickAgent.onEvent(this.activity, "clickBChaoNumber");
        NumberActivityNoLogin.selectTab(this.activity, 3);
        this.activity.tabMode = 3;
        // false means a plain tab switch; the pull-to-refresh callback passes true.
        this.activity.queryBchaoQueue(false);
    }
}
