/*
 * Group-click listener for the schedule's expandable list that reports every group click as
 * handled, so tapping a day header never collapses or expands it.
 */
package com.dalsalio.hospital.activity;

import android.view.View;
import android.widget.ExpandableListView;

final class GroupClickBlocker
    implements ExpandableListView.OnGroupClickListener
{
    final SpecialSchemeByDepartActivity_bak activity;

    GroupClickBlocker(SpecialSchemeByDepartActivity_bak schemebydepartactivity)
    {
        activity = schemebydepartactivity;
    }

    public final boolean onGroupClick(ExpandableListView expandablelistview, View view, 
            int i, long l)
    {
        return true;
    }
}
