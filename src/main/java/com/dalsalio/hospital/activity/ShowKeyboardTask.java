/*
 * Timer task that asks the input method manager to show the soft keyboard for the username field.
 */
package com.dalsalio.hospital.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

final class ShowKeyboardTask extends TimerTask {
    final LoginActivity activity;

    ShowKeyboardTask(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // A java.util.Timer runs this on its own background thread. The manager is looked up
        // through the field's context, and nothing happens when it is unavailable.
        InputMethodManager inputManager = (InputMethodManager) this.activity.usernameEdit.getContext().getSystemService(Context
                .INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            inputManager.showSoftInput(this.activity.usernameEdit, 0);
        }

    }
}
