/*
 * Restyles the expert-schedule tab labels whenever the selected tab changes; the tab id argument
 * is ignored and refreshTabStyles takes no arguments.
 */
package com.dalsalio.hospital.activity;

import android.widget.TabHost;

/**
 * 功能：专家排班Tab切换监听器
 */
final class SpecialArrangementTabChangeListener implements TabHost.OnTabChangeListener {
    final SpecialArrangementActivity activity;

    SpecialArrangementTabChangeListener(SpecialArrangementActivity activity) {
        this.activity = activity;
    }

    public void onTabChanged(String arg0) {
        this.activity.refreshTabStyles();
    }
}
