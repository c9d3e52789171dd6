/*
 * Keeps the two-tab smart-diagnosis header in step with the pager: on each page change it swaps
 * which indicator image is visible and which tab label uses the title-bar colour. Selecting the
 * list page also triggers a parts query when no symptoms are loaded yet, and positions other than
 * 0 and 1 change nothing.
 */
package com.dalsalio.hospital.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.dalsalio.jxzyyy.R;

/**
 * 功能：智能导诊Tab切换监听器
 */
final class SmartDiagnosisPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final SmartDiagnosisActivity activity;

    SmartDiagnosisPageChangeListener(SmartDiagnosisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            this.activity.imageOne.setVisibility(View.VISIBLE);
            this.activity.imageTwo.setVisibility(View.INVISIBLE);
            this.activity.picTab.setTextColor(this.activity.getResources().getColor(R.color.titlebar_bg));
            this.activity.listTab.setTextColor(this.activity.getResources().getColor(R.color.title_normal));
            return;
        }
        if (position == 1) {
            // The parts query runs only while symptoms is null or empty, so returning to page 1
            // after data has arrived makes no new request.
            if (this.activity.symptoms == null || this.activity.symptoms.isEmpty()) {
                SmartDiagnosisActivity.queryParts(this.activity);
            }
            this.activity.imageOne.setVisibility(View.INVISIBLE);
            this.activity.imageTwo.setVisibility(View.VISIBLE);
            this.activity.picTab.setTextColor(this.activity.getResources().getColor(R.color.title_normal));
            this.activity.listTab.setTextColor(this.activity.getResources().getColor(R.color.titlebar_bg));
        }
    }
}
