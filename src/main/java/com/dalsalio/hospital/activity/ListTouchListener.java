package com.dalsalio.hospital.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Forwards press and release to the list's helpers; returning false lets clicks still fire.
 */
final class ListTouchListener
    implements android.view.View.OnTouchListener
{

    ListTouchListener(HomepageActivityList homepageactivitylist)
    {
        outer = homepageactivitylist;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        // 0 = ACTION_DOWN, 1 = ACTION_UP
        if(motionevent.getAction() == 0)
        {
            HomepageActivityList.scaleDown(view);
            return false;
        }
        if(motionevent.getAction() == 1)
            HomepageActivityList.scaleUp(view);
        return false;
    }

    final HomepageActivityList outer;
}
