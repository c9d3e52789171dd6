/*
 * Collect-button listener: a signed-out user is sent to the login screen, while a signed-in user
 * has the article saved through saveCollect.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.dalsalio.zsyybz.data.AppPrefs;

/**
 * 点击事件监听器：登录
 * 
 */
final class HealthDetailLoginClickListener implements View.OnClickListener {
    final HealthDetailActivity activity;
    
    HealthDetailLoginClickListener(HealthDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {

        // 判断是否登陆
        String token = AppPrefs.readString("token", null);
        
        // An empty token string counts as signed out, just like a missing one.
        if (TextUtils.isEmpty(token)) {
            AppPrefs.writeString("0000", "0006");
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
        } else {
            HealthDetailActivity.saveCollect(activity);
        }
    }
}
