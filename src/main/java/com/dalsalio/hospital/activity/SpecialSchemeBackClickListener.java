/*
 * Returns the by-department schedule page from its second step to the first by showing the
 * department-picker layout and hiding the schedule layout; no data is reloaded.
 */
package com.dalsalio.hospital.activity;

import android.view.View;

/**
 * 功能：按科室排班返回点击（切回科室选择界面）
 */
final class SpecialSchemeBackClickListener implements View.OnClickListener {
    final SpecialSchemeByDepartActivity activity;

    SpecialSchemeBackClickListener(SpecialSchemeByDepartActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.firstStepLayout.setVisibility(View.VISIBLE);
        this.activity.secondStepLayout.setVisibility(View.GONE);
    }
}
