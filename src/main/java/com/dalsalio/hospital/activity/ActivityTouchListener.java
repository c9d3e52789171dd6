/*
 * Sets the activity's loading flag to true while a finger is down or moving on the view, and back
 * to false on release or cancel. Other actions leave the flag as it was.
 */
package com.dalsalio.hospital.activity;

import android.view.MotionEvent;
import android.view.View;

final class ActivityTouchListener implements View.OnTouchListener {
    final BaseActivity activity;
    ActivityTouchListener(BaseActivity activity) {
      this.activity = activity;
   }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_DOWN && event.getAction() != MotionEvent.ACTION_MOVE) {
            if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                activity.loading = false;
            }
        } else {
            activity.loading = true;
        }

        // Returning false leaves the touch to the view's own handling.
        return false;
    }
}
