/*
 * Draws the header of the section holding the first visible row over the top of the list, and
 * pushes it up as the next section's header row reaches it. setAdapter keeps the adapter only when
 * it is a SectionedAdapter and drops any cached header view. dispatchDraw first draws the rows. It
 * rebuilds the pinned view only when the first row's section differs from the cached one, then
 * draws it at an offset.
 */
package com.dalsalio.zsyybz.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 分组列表：当前组的组头固定画在顶部，下一组的组头上来时把它推上去
 */
public class PinnedHeaderListView extends ListView {
	/**
	 * Null when the adapter set is not a SectionedAdapter; dispatchDraw then pins nothing.
	 */
	private SectionedAdapter adapter;
	private View pinnedHeader;
	private int pinnedSection = -1;

	public PinnedHeaderListView(Context context) {
		super(context);
	}

	public PinnedHeaderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		this.adapter = adapter instanceof SectionedAdapter ? (SectionedAdapter) adapter : null;
		pinnedHeader = null;
		pinnedSection = -1;
		super.setAdapter(adapter);
	}

	public void setOnSectionItemClickListener(ItemSelectListener listener) {
		setOnItemClickListener(listener);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (adapter == null || adapter.getCount() == 0 || getChildCount() == 0) {
			return;
		}
		int first = getFirstVisiblePosition();
		int section = adapter.getSectionForPosition(first);
		// The old header is passed back as convertView so the adapter can reuse it. It must be
		// measured and laid out here by hand because it is never added to the list as a child.
		if (pinnedHeader == null || section != pinnedSection) {
			pinnedHeader = adapter.getSectionHeaderView(section, pinnedHeader);
			pinnedSection = section;
			pinnedHeader.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			pinnedHeader.layout(0, 0, pinnedHeader.getMeasuredWidth(), pinnedHeader.getMeasuredHeight());
		}
		// 下一行是下一组的组头时，固定组头随它上移
		int offset = 0;
		// Child 1 is the row at position first + 1, because child 0 is the first visible row.
		if (getChildCount() > 1 && adapter.isSectionHeader(first + 1)) {
			int nextTop = getChildAt(1).getTop();
			if (nextTop < pinnedHeader.getHeight()) {
				// Example: a header 40 px tall and a next header row whose top is at 25 give
				// offset -15. The pinned header is then drawn from -15 to 25, its bottom touching
				// the incoming header.
				offset = nextTop - pinnedHeader.getHeight();
			}
		}
		canvas.save();
		canvas.translate(0, offset);
		pinnedHeader.draw(canvas);
		canvas.restore();
	}
}
