/*
 * Makes the floor list act like an accordion. When a group expands, the loop collapses every other
 * group index below floors.size(), so only the newly expanded group stays open.
 */
package com.dalsalio.hospital.activity;

import android.widget.ExpandableListView;

final class GroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    final HospitalDetailActivity activity;

    GroupExpandListener(HospitalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGroupExpand(int groupPosition) {
        for (int index = 0; index < this.activity.floors.size(); ++index) {
            if (groupPosition != index && this.activity.floorList.isGroupExpanded(groupPosition)) {
                this.activity.floorList.collapseGroup(index);
            }
        }

    }
}
