/*
 * Measures the grid at the full height of all its rows, so it never scrolls and can sit inside a
 * row of another scrolling list.
 */
package com.dalsalio.zsyybz.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 不滚动的GridView：按全部行的高度测量，可放在列表或可展开列表的子项中
 */
public class NoScrollGridView extends GridView {

	public NoScrollGridView(Context context) {
		super(context);
	}

	public NoScrollGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// A measure spec keeps its size in 30 bits, and Integer.MAX_VALUE >> 2 fits there. AT_MOST
		// with that bound lets GridView report the height of every row instead of clipping to the
		// parent.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
