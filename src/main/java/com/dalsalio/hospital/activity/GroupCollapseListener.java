/*
 * Records group i as collapsed in the report screen's groupExpanded array. i must be a valid index
 * into that array.
 */
package com.dalsalio.hospital.activity;

import android.widget.ExpandableListView;

final class GroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {
	final BodyReportActivity activity;

	GroupCollapseListener(BodyReportActivity activity) {
		this.activity = activity;
	}

	public final void onGroupCollapse(int i) {
		this.activity.groupExpanded[i] = false;
	}
}
