/*
 * A LinearLayout that lays itself out as a square whose side equals its default measured width.
 */
package com.dalsalio.zsyybz.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 自定义的LinearLayout，实现正方形布局
 * 
 */
public class CustomLinearLayout extends LinearLayout {

	public CustomLinearLayout(Context context) {
		super(context);
	}

	public CustomLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 覆盖onMeasure方法，使控件成为正方形的Layout
	 */
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 以测得的宽度同时作为宽和高
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
		int childWidthSize = getMeasuredWidth();
		// The width becomes an EXACTLY spec used for both dimensions, so a width of 300 px gives
		// 300×300 and the incoming height spec is ignored.
		widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(childWidthSize, View.MeasureSpec.EXACTLY);
		heightMeasureSpec = widthMeasureSpec;
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
