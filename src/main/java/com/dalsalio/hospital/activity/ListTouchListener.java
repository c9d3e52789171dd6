/*
 * Touch listener that scales list homepage views down on ACTION_DOWN and back up on ACTION_UP,
 * through the activity's static helpers.
 */
package com.dalsalio.hospital.activity;

import android.view.MotionEvent;
import android.view.View;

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
        if(motionevent.getAction() == MotionEvent.ACTION_DOWN)
        {
            HomepageActivityList.scaleDown(view);
            return false;
        }
        if(motionevent.getAction() == MotionEvent.ACTION_UP)
            HomepageActivityList.scaleUp(view);
        // It never consumes the event, so click listeners on the same view still receive their
        // clicks.
        return false;
    }

    final HomepageActivityList outer;
}
