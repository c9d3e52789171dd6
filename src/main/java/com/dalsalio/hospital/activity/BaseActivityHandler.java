/*
 * Turns a message whose what code is 0 into a right-arrow key press on the owning activity's
 * gallery, which moves it on by one item.
 */
package com.dalsalio.hospital.activity;

import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

/**
 * handler消息
 * 
 */
final class BaseActivityHandler extends Handler {
    final BaseActivity activity;
    
    BaseActivityHandler(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        
        // Messages with any other what code are ignored.
        if (msg.what == 0) {
            activity.galleryFlow.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
        }
    }
}
