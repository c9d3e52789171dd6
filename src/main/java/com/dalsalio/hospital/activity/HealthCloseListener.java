/*
 * Back-button listener that finishes the health activity and returns to the screen that started
 * it.
 */
package com.dalsalio.hospital.activity;

import android.view.View;

/**
 * 点击事件监听器：返回
 * 
 */
final class HealthCloseListener implements View.OnClickListener {
    final HealthActivity activity;
    
    HealthCloseListener(HealthActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
