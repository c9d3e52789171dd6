/*
 * Click handler that forwards a click to the department spinner through performClick, so another
 * view can open the spinner.
 */
package com.dalsalio.hospital.activity;

import android.view.View;

final class SpinnerClickListener
    implements View.OnClickListener
{
    final SpecialSchemeByDepartActivity_bak activity;

    SpinnerClickListener(SpecialSchemeByDepartActivity_bak schemebydepartactivity)
    {
        activity = schemebydepartactivity;
    }

    public final void onClick(View view)
    {
        activity.departmentSpinner.performClick();
    }
}
