/*
 * Click handler that closes the expert-schedule activity; the clicked view is ignored, so it can
 * be attached to any button.
 */
package com.dalsalio.hospital.activity;

import android.view.View;

/**
 * 功能：专家排班页关闭点击
 */
final class SpecialArrangementFinishClickListener implements View.OnClickListener {
    final SpecialArrangementActivity activity;

    SpecialArrangementFinishClickListener(SpecialArrangementActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
