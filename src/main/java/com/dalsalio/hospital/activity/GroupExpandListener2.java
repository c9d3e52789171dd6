/*
 * Records group i as open in groupExpanded, then asks the list to collapse every other group index
 * from zero up to the adapter's group count.
 */
package com.dalsalio.hospital.activity;

import android.widget.ExpandableListView;

final class GroupExpandListener2 implements ExpandableListView.OnGroupExpandListener {
	final BodyReportActivity activity;

	GroupExpandListener2(BodyReportActivity activity) {
		this.activity = activity;
	}

	public final void onGroupExpand(int i) {
		this.activity.groupExpanded[i] = true;
		// keep only one group open at a time
		for (int j = 0; j < this.activity.adapter.getGroupCount(); j++)
			if (i != j)
				this.activity.expandableList.collapseGroup(j);

	}
}
