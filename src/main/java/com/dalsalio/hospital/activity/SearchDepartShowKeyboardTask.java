/*
 * TimerTask that asks the input method manager to show the soft keyboard for the department search
 * box, with no flags; if the service lookup returns null, nothing happens.
 */
package com.dalsalio.hospital.activity;

import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

final class SearchDepartShowKeyboardTask extends TimerTask {
    final SearchDepartActivity activity;

    SearchDepartShowKeyboardTask(SearchDepartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        InputMethodManager inputManager = (InputMethodManager) this.activity.searchInput.getContext().getSystemService("input_method");
        if (inputManager != null) {
            inputManager.showSoftInput(this.activity.searchInput, 0);
        }
    }
}
