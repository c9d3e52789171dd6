/*
 * Close-button listener that finishes the help activity, returning to the screen that opened it.
 */
package com.dalsalio.hospital.activity;

import android.view.View;

/**
 * 点击事件监听器：关闭帮助页面
 * 
 */
final class HelpCloseListener implements View.OnClickListener {
    final HelpActivity activity;
    
    HelpCloseListener(HelpActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        activity.finish(); // 返回
    }
}
