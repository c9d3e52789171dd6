/*
 * Timer task that asks the input method service to show the soft keyboard for the feedback
 * activity's content field.
 */
package com.dalsalio.hospital.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

/**
 * 定时器任务：弹出软键盘
 * 
 */
final class FeedBackShowKeyboardTask extends TimerTask {
    final FeedBackActivity activity;
    
    FeedBackShowKeyboardTask(FeedBackActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        InputMethodManager inputManager = (InputMethodManager) activity.contentEdit
                .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        // getSystemService can return null, and then the task does nothing.
        if (inputManager != null) {
            inputManager.showSoftInput(activity.contentEdit, 0);
        }
    }
}
