/*
 * Click handler on the expert-schedule page that opens the by-department schedule page on top of
 * it, leaving the current activity in place.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.view.View;

/**
 * 功能：专家排班页跳转按科室排班页
 */
final class SpecialArrangementDeptClickListener implements View.OnClickListener {
    final SpecialArrangementActivity activity;

    SpecialArrangementDeptClickListener(SpecialArrangementActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(this.activity, SpecialSchemeByDepartActivity.class);
        this.activity.startActivity(intent);
    }
}
