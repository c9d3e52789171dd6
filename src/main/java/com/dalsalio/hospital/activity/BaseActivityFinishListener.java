/*
 * Click listener that calls finish on the BaseActivity it was built with, whichever view was
 * tapped.
 */
package com.dalsalio.hospital.activity;

import android.view.View;

final class BaseActivityFinishListener implements View.OnClickListener {
    final BaseActivity activity;

    BaseActivityFinishListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
