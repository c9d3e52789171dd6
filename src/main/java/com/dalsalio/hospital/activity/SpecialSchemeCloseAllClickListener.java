/*
 * Closes the by-department page and also finishes the expert-schedule activity when its static
 * instance field is set; when that field is null, only this page closes.
 */
package com.dalsalio.hospital.activity;

import android.view.View;

/**
 * 功能：关闭按科室排班页及专家排班页
 */
final class SpecialSchemeCloseAllClickListener implements View.OnClickListener {
    final SpecialSchemeByDepartActivity activity;

    SpecialSchemeCloseAllClickListener(SpecialSchemeByDepartActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if (SpecialArrangementActivity.instance != null) {
            SpecialArrangementActivity.instance.finish();
        }
        this.activity.finish();
    }
}
