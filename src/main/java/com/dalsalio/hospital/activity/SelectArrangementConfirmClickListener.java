/*
 * Confirm button handler on the arrangement screen: a null or empty docName shows the normal
 * schedule, and any other name shows that doctor's schedule.
 */
package com.dalsalio.hospital.activity;

import android.text.TextUtils;
import android.view.View;

final class SelectArrangementConfirmClickListener implements View.OnClickListener
{
    final SelectArrangementActivity activity;

    SelectArrangementConfirmClickListener(SelectArrangementActivity selectarrangementactivity)
    {
        activity = selectarrangementactivity;
    }

    public final void onClick(View view)
    {
        if(TextUtils.isEmpty(activity.docName))
        {
            activity.showNormalSchedule();
            return;
        } else
        {
            activity.showDoctorSchedule();
            return;
        }
    }
}
