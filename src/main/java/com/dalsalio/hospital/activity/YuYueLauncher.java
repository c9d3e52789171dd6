/*
 * Runnable posted by YuYueClickListener that logs the toYuYueGuaHaoActivity analytics event and
 * then starts YuYueGuaHaoActivity for a result.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;

import com.umeng.analytics.MobclickAgent;

final class YuYueLauncher
    implements Runnable
{

    YuYueLauncher(YuYueClickListener yuyueclicklistener)
    {
        outer = yuyueclicklistener;
    }

    @Override
    public final void run()
    {

        MobclickAgent.onEvent(outer.outer, "toYuYueGuaHaoActivity");
        Intent intent = new Intent(outer.outer, YuYueGuaHaoActivity.class);
        // Request code 42 is the value the activity's result handling has to match for this
        // screen.
        outer.outer.startActivityForResult(intent, 42);
    }

    final YuYueClickListener outer;
}
