/*
 * Click handler that closes only the by-department schedule page, ignoring the clicked view; the
 * expert-schedule page beneath it stays open.
 */
package com.dalsalio.hospital.activity;

import android.view.View;

/**
 * 功能：按科室排班页关闭点击
 */
final class SpecialSchemeFinishClickListener implements View.OnClickListener {
    final SpecialSchemeByDepartActivity activity;

    SpecialSchemeFinishClickListener(SpecialSchemeByDepartActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
