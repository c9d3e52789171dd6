/*
 * Reloads the schedule each time a department is picked in the spinner. The activity's shared week
 * title and scheme lists are emptied, then the schedule for the department id at the picked
 * position is requested.
 */
package com.dalsalio.hospital.activity;

import android.view.View;
import android.widget.AdapterView;

final class DeptSpinnerSelectListener
    implements AdapterView.OnItemSelectedListener
{
    final SpecialSchemeByDepartActivity_bak activity;

    private DeptSpinnerSelectListener(SpecialSchemeByDepartActivity_bak schemebydepartactivity)
    {
        activity = schemebydepartactivity;
        
    }

    /**
     * The byte argument is unused; only this overload can be called from other classes, because
     * the other constructor is private.
     */
    DeptSpinnerSelectListener(SpecialSchemeByDepartActivity_bak schemebydepartactivity, byte byte0)
    {
        this(schemebydepartactivity);
    }

    public final void onItemSelected(AdapterView adapterview, View view, int i, long l)
    {
        if(activity.deptIds.length >= i)
        {
        	// Both lists are emptied together because the group adapters read titles and schemes
        	// at the same index.
        	activity.weekTitles.clear();
        	activity.weekSchemes.clear();
            activity.loadSchemesByDept(activity.deptIds[i]);
        }
    }

    public final void onNothingSelected(AdapterView adapterview)
    {
    }
}
