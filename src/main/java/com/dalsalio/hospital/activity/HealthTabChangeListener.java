/*
 * Tab listener that asks the health activity to refresh its tab titles whenever the selected tab
 * changes; the new tab's id is not used.
 */
package com.dalsalio.hospital.activity;

import android.widget.TabHost;

/**
 * 选项卡监听器：Tab改变
 * 
 */
final class HealthTabChangeListener implements TabHost.OnTabChangeListener {
    final HealthActivity activity;
    
    HealthTabChangeListener(HealthActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onTabChanged(String tabId) {
        activity.refreshTabTitles(); // 刷新Tab页标题
    }
}
