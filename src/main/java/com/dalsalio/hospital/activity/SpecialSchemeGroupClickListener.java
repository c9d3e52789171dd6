/*
 * Group click handler for the by-department expandable list; it ignores the group, view and id and
 * returns true for every group tapped.
 */
package com.dalsalio.hospital.activity;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * 功能：按科室排班组点击（屏蔽默认展开/收起行为）
 */
final class SpecialSchemeGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final SpecialSchemeByDepartActivity activity;

    SpecialSchemeGroupClickListener(SpecialSchemeByDepartActivity activity) {
        this.activity = activity;
    }

    public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
        return true;
    }
}
