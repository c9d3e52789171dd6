/*
 * Background thread that posts one message, carrying a BannerSetupCallback, to the activity's
 * uiHandler so the banner setup runs on that handler's thread.
 */
package com.dalsalio.hospital.activity;

import android.os.Message;

final class ActivityMessageThread extends Thread {
    final BaseActivity activity;

    ActivityMessageThread(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Message message = this.activity.uiHandler.obtainMessage(0, new BannerSetupCallback(this));
        this.activity.uiHandler.sendMessage(message);
    }
}
