/*
 * A TimerTask that asks the input method manager to show the soft keyboard for countEdit, the
 * field NumberSettingClickListener reads when validating.
 */
package com.dalsalio.hospital.activity;

import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

final class ShowKeyboardTask2 extends TimerTask {
    final NumberActivityNoLogin activity;

    ShowKeyboardTask2(NumberActivityNoLogin activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // "input_method" is the value of Context.INPUT_METHOD_SERVICE; if the manager is null, the
        // request is skipped silently.
        InputMethodManager imm = (InputMethodManager) this.activity
                .getSystemService("input_method");
        if (imm != null) {
            imm.showSoftInput(this.activity.countEdit, 0);
        }
    }
}
