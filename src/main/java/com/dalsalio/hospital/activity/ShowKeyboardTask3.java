/*
 * TimerTask that asks the input method service to show the soft keyboard for the doctor search
 * box; when the service lookup returns null, it does nothing.
 */
package com.dalsalio.hospital.activity;

import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

final class ShowKeyboardTask3 extends TimerTask
{
    final SearchDoctorActivity activity;

    ShowKeyboardTask3(SearchDoctorActivity searchdoctoractivity)
    {
        activity = searchdoctoractivity;
    }

    public final void run()
    {
        InputMethodManager inputmethodmanager = (InputMethodManager)activity.searchInput.getContext().getSystemService("input_method");
        if(inputmethodmanager != null)
            inputmethodmanager.showSoftInput(activity.searchInput, 0);
    }
}
