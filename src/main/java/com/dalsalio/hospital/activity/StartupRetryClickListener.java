/*
 * Dialog button handler that resumes startup by posting the activity's skipRunnable on its
 * delayHandler.
 */
package com.dalsalio.hospital.activity;

import android.content.DialogInterface;

final class StartupRetryClickListener implements DialogInterface.OnClickListener {
    final StartupActivity activity;

    StartupRetryClickListener(StartupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // A zero delay runs skipRunnable on the handler's next pass instead of waiting out the
        // splash delay.
        this.activity.delayHandler.postDelayed(this.activity.skipRunnable, 0L);
    }
}
