/*
 * Supplies an expandable list in which each group is one entry of the activity's docLists,
 * labelled by deptNames at the same index. Each group has exactly one child, a NoScrollGridView
 * backed by a DoctorGridAdapter over that group's list. Both view methods reuse a recycled view
 * only when its tag matches the position it was built for; otherwise they inflate and tag a new
 * one. docLists and deptNames are read live from the activity, so they must stay index-aligned and
 * be filled before the list asks for counts or views.
 */
package com.dalsalio.hospital.activity;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.view.NoScrollGridView;

import java.util.ArrayList;

final class ArrangeExpandableAdapter extends BaseExpandableListAdapter {

	/**
	 * Owning screen; its docLists and deptNames are read on every call, and the grid adapters
	 * reach it through this reference.
	 */
	final CommonArrangeActivity activity;

	private Context context;
	private LayoutInflater inflater;
	/**
	 * Used only by the log line in getChildView, where it is post-incremented on each call.
	 */
	int childViewCalls = 0;
	int expandedCount = 0;

	public ArrangeExpandableAdapter(CommonArrangeActivity activity, Context context) {
		this.activity = activity;
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	@Override
	public final Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public final long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public final View getChildView(int groupPosition, int childPosition, boolean lastChild,
			View view, ViewGroup parent) {
		Log.i("me", "getChildView groupPosition=" + groupPosition + " childPosition="
				+ childPosition + " 进来次数=" + childViewCalls++);

		boolean needReDraw = true;
		if (view != null) {
			final String tag = (String) view.getTag();
			// The child tag joins group and child as a string, so group 3 child 0 gives "30";
			// since each group has one child, the child part is 0 here.
			if ((groupPosition + "" + childPosition).equals(tag)) {
				needReDraw = false;
			}
		}

		if (needReDraw) {
			view = inflater.inflate(R.layout.child_grid, null);
			final NoScrollGridView gridView = (NoScrollGridView) view
					.findViewById(R.id.listview_item_gridview);
			// The grid gets the whole group list plus the group index, which it uses to look up
			// the department name.
			final ArrayList items = activity.docLists.get(groupPosition);
			gridView.setAdapter(new DoctorGridAdapter(activity, context, items, groupPosition));
			view.setTag(groupPosition + "" + childPosition);
		}

		return view;
	}

	@Override
	public final int getChildrenCount(int groupPosition) {
		// One child per group: the whole doctor grid is a single child row.
		return 1;
	}

	@Override
	public final Object getGroup(int groupPosition) {
		final ArrayList item = activity.docLists.get(groupPosition);
		return item != null ? activity.docLists.get(groupPosition) : null;
	}

	@Override
	public final int getGroupCount() {
		return activity.docLists.size();
	}

	@Override
	public final long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public final View getGroupView(int groupPosition, boolean isExpanded, View view,
			ViewGroup parent) {
		Log.i("me", "什么时候进来getGroupView");
		boolean needReDraw = true;
		if (view != null) {
			// Group views are tagged with an Integer position, which is unboxed for the
			// comparison.
			Integer position = (Integer) view.getTag();
			if (position == groupPosition) {
				needReDraw = false;
			}
		}

		if (needReDraw) {
			final ArrayList item = (ArrayList) getGroup(groupPosition);
			// With a null group entry and no matching recycled view, the passed view is returned
			// as is, which may be null.
			if (item != null) {
				view = inflater.inflate(R.layout.group_item, null);
				final View bgView = view.findViewById(R.id.rl_list_bg);
				final TextView name = (TextView) bgView.findViewById(R.id.text_name);
				name.setText(activity.deptNames.get(groupPosition));
				view.setTag(groupPosition);
			}
		}

		// The arrow is set on every call, including reused views, so it follows the current
		// expansion state.
		if (view != null) {
			final ImageView showView = (ImageView) view.findViewById(R.id.group_show);
			if (isExpanded) {
				showView.setImageResource(R.drawable.group_up);
			} else {
				showView.setImageResource(R.drawable.group_down);
			}
		}

		return view;
	}

	@Override
	public final boolean hasStableIds() {
		return false;
	}

	@Override
	public final boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

}
