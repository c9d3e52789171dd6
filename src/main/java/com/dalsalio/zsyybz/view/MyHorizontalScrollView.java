/*
 * A HorizontalScrollView that asks its ViewPager not to intercept any touch it sees, so horizontal
 * drags scroll this view instead of turning pages. setViewPager must be called before the first
 * touch, since each touch method uses the pager directly.
 */
package com.dalsalio.zsyybz.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * 自定义水平滚动视图，触摸时阻止ViewPager拦截触摸事件
 * 
 */
public class MyHorizontalScrollView extends HorizontalScrollView {
	private ViewPager viewPager;

	public MyHorizontalScrollView(Context context) {
		super(context);
	}

	public MyHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public final void setViewPager(ViewPager viewPager) {
		this.viewPager = viewPager;
	}

	public boolean dispatchTouchEvent(MotionEvent event) {
		// The request is repeated at the dispatch, intercept and touch stages because the
		// framework clears the disallow flag when a new gesture begins, so asking on every event
		// keeps it in force.
		this.viewPager.requestDisallowInterceptTouchEvent(true);
		return super.dispatchTouchEvent(event);
	}

	public boolean onInterceptTouchEvent(MotionEvent event) {
		this.viewPager.requestDisallowInterceptTouchEvent(true);
		return super.onInterceptTouchEvent(event);
	}

	public boolean onTouchEvent(MotionEvent event) {
		this.viewPager.requestDisallowInterceptTouchEvent(true);
		return super.onTouchEvent(event);
	}
}
