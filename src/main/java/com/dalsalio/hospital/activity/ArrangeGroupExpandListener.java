/*
 * When a group expands, collapses each other group index from 0 up to docLists.size() while the
 * expanded group is open, so opening one department folds the rest.
 */
package com.dalsalio.hospital.activity;

import android.widget.ExpandableListView;

/**
 * 科室列表展开监听器
 */
final class ArrangeGroupExpandListener implements ExpandableListView.OnGroupExpandListener {

	final CommonArrangeActivity activity;

	ArrangeGroupExpandListener(CommonArrangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onGroupExpand(int groupPosition) {
		for (int i = 0; i < activity.docLists.size(); i++) {// 展开被选中的时候收起其他Group
			if (groupPosition != i
					&& activity.expandableListView.isGroupExpanded(groupPosition)) {
				activity.expandableListView.collapseGroup(i);
			}
		}
	}

}
