/*
 * Touch listener that gives grid tiles a press effect: ACTION_DOWN starts the press animation and
 * ACTION_UP the release animation, both through static helpers.
 */
package com.dalsalio.hospital.activity;

import android.view.MotionEvent;
import android.view.View;

final class GridTouchListener
    implements android.view.View.OnTouchListener
{

    GridTouchListener(HomepageActivityGrid homepageactivitygrid)
    {
        outer = homepageactivitygrid;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        if(motionevent.getAction() == MotionEvent.ACTION_DOWN)
        {
            HomepageActivityGrid.startPressAnimation(view);
            // Returning false for every action leaves the event unconsumed, so the view's click
            // listener still fires.
            return false;
        }
        if(motionevent.getAction() == MotionEvent.ACTION_UP)
            HomepageActivityGrid.startReleaseAnimation(view);
        return false;
    }

    final HomepageActivityGrid outer;
}
