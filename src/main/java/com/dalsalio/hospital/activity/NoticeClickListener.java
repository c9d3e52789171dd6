/*
 * Logs an analytics event for the notice entry on the service screen, then opens NoticeActivity
 * with no extras and no result expected.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class NoticeClickListener implements View.OnClickListener {
    final MyServiceActivity activity;

    NoticeClickListener(MyServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MobclickAgent.onEvent(this.activity, "myServiceShowClickEvent");
        this.activity.startActivity(new Intent(this.activity, NoticeActivity.class));
    }
}
