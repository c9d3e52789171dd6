/*
 * A TabHost that slides the outgoing and incoming tab views when the current tab changes. addTab
 * keeps a count of tabs so that setCurrentTab can choose a direction. Moving to a higher index
 * slides left and moving to a lower one slides right. Jumping from the last tab to the first, or
 * from the first to the last, counts as wrapping forward or backward.
 */
package com.dalsalio.zsyybz.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TabHost;

import com.dalsalio.jxzyyy.R;

/**
 * 带切换动画的TabHost
 * 
 */
public class AnimationTabHost extends TabHost {

	// 记录TabHost的Tab数量
	private int tabCount;
	// 向左切换时动画对象
	private Animation slideLeftIn;
	private Animation slideLeftOut;
	// 向右切换时动画对象
	private Animation slideRightIn;
	private Animation slideRightOut;
	// 切换时是否启用动画
	private boolean animated;

	public AnimationTabHost(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 初始化动画对象
		this.slideLeftIn = AnimationUtils.loadAnimation(context, R.anim.slide_left_in);
		this.slideLeftOut = AnimationUtils.loadAnimation(context, R.anim.slide_left_out);
		this.slideRightIn = AnimationUtils.loadAnimation(context, R.anim.slide_right_in);
		this.slideRightOut = AnimationUtils.loadAnimation(context, R.anim.slide_right_out);
		// 默认启用动画
		this.animated = true;
	}

	/**
	 * 获得Tab总数
	 */
	public final int getTabCount() {
		return tabCount;
	}

	public void addTab(TabSpec tabSpec) {
		// Only tabs added through this override are counted, and nothing here lowers the count;
		// setCurrentTab does nothing while it is 0.
		tabCount++;
		super.addTab(tabSpec);
	}

	/**
	 * 覆盖setCurrentTab方法，载入Tab切换动画
	 */
	public void setCurrentTab(int index) {
		// Read before super.setCurrentTab so both animation choices compare against the old tab.
		int pos = getCurrentTab();// 原tab
		if (tabCount > 0) {
			// 获得起始View
			View currentView = getCurrentView();
			// 启用动画的情况下加载动画
			if (currentView != null && animated) {
				// 如果从最后一个向第一个切换，载入向左移动的动画
				if (pos == tabCount - 1 && index == 0) {
					currentView.startAnimation(slideLeftOut);
				} else if (pos == 0 && index == tabCount - 1) {
					// 如果从第一个向最后一个切换，载入向右移动的动画
					currentView.startAnimation(slideRightOut);
				} else if (index > pos) {
					// 如果切换目标在当前目标后面，载入向左移动的动画
					currentView.startAnimation(slideLeftOut);
				} else if (index < pos) {
					// 如果切换结果在当前目标前面，载入向右移动的动画
					currentView.startAnimation(slideRightOut);
				}
			}
			// 切换至新tab
			super.setCurrentTab(index);
			// 启用动画的情况下加载动画
			if (animated) {
				// Fetched after the switch so the incoming view gets the matching slide-in.
				View nextView = getCurrentView();// 新的tabView
				if (nextView != null) {
					// 如果从最后一个向第一个切换，载入向左移入的动画
					if (pos == tabCount - 1 && index == 0) {
						nextView.startAnimation(slideLeftIn);
					} else if (pos == 0 && index == tabCount - 1) {
						// 如果从第一个向最后一个切换，载入向右移入的动画
						nextView.startAnimation(slideRightIn);
					} else if (index > pos) {
						// 如果切换目标在当前目标后面，载入向左移入的动画
						nextView.startAnimation(slideLeftIn);
					} else if (index < pos) {
						// 如果切换结果在当前目标前面，载入向右移入的动画
						nextView.startAnimation(slideRightIn);
					}
				}
			}
		}
	}
}
