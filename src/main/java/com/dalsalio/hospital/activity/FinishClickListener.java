/*
 * Ends the activity on any click of its view; it saves nothing and shows no prompt first.
 */
package com.dalsalio.hospital.activity;

import android.view.View;

// 点击后直接结束当前页面。
final class FinishClickListener implements View.OnClickListener {
    final NumberActivityNoLogin activity;

    FinishClickListener(NumberActivityNoLogin activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
