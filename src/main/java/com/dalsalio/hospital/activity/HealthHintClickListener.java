/*
 * Toggles the health-news push setting stored under "healthHint", which is treated as on when
 * unset.
 */
package com.dalsalio.hospital.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.util.DialogUtils;

final class HealthHintClickListener implements View.OnClickListener {
    final MyServiceActivity activity;

    HealthHintClickListener(MyServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Turning it off only shows a confirmation dialog handled by exitDialogListener; this
        // method writes nothing in that case.
        if ("1".equals(AppPrefs.readString("healthHint", "1"))) {
            DialogUtils.showConfirmDialog(this.activity, "推送设置", "关闭提醒，您将接收不到最新的健康资讯推送信息", this.activity.exitDialogListener);
        } else if ("0".equals(AppPrefs.readString("healthHint", "1"))) {
            AppPrefs.writeString("healthHint", "1");
            this.activity.settingImage.setImageResource(R.drawable.iv_setting_open);
            MobclickAgent.onEvent(this.activity, "openMyServiceHealthHint");
        }

    }
}
