package com.dalsalio.hospital.activity;

import android.text.TextUtils;
import android.view.View;

import com.dalsalio.jxzyyy.R;

/**
 * Tab handler on the arrangement screen. Without a docId it gives the tabs the short memo look and
 * hides the detail scroll and the schedule list; with a docId it hands off to showDoctorDetail.
 */
final class SelectArrangementTabClickListener implements View.OnClickListener
{
    final SelectArrangementActivity activity;

    SelectArrangementTabClickListener(SelectArrangementActivity selectarrangementactivity)
    {
        activity = selectarrangementactivity;
    }

    public final void onClick(View view)
    {
        if(TextUtils.isEmpty(activity.docId))
        {
            activity.detailScroll.setVisibility(View.GONE);
            // A green background and white text mark shortMemoTab as selected, while orderTab gets
            // a gray background and green text.
            activity.shortMemoTab.setBackgroundResource(R.drawable.btn_green_corner_select);
            activity.orderTab.setBackgroundResource(R.drawable.btn_gray_corner_select);
            activity.shortMemoTab.setTextColor(activity.getResources().getColor(R.color.white));
            activity.orderTab.setTextColor(activity.getResources().getColor(R.color.titlebar_green));
            activity.scheduleList.setVisibility(View.GONE);
            return;
        } else
        {
            activity.showDoctorDetail();
            return;
        }
    }
}
