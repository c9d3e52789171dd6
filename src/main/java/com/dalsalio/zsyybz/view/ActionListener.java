package com.dalsalio.zsyybz.view;

/**
 * 下拉刷新回调：列表被拉下并松开时调用
 */
public interface ActionListener {
	void onRefresh();
}
