/*
 * Pull-to-refresh handler that empties the hospital list, updates the refresh time and requests
 * the list again. It picks the plain request or the token-carrying one by whether a token is
 * saved.
 */
package com.dalsalio.hospital.activity;

import android.text.TextUtils;

import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.view.ActionListener;

/**
 * 下拉刷新监听器
 */
final class RefreshListener implements ActionListener {
    final IndexHospitalManagerActivity hospitalManagerActivity;

    RefreshListener(IndexHospitalManagerActivity activity) {
    	hospitalManagerActivity = activity;
    }

    @Override
    public final void onRefresh() {
	hospitalManagerActivity.hospitalList.clear();

	hospitalManagerActivity.updateRefreshTime();

	// 如果未登陆
	if (TextUtils.isEmpty(AppPrefs.readString("token", null))) {
	    hospitalManagerActivity.requestHospitalList(true);
	} else { // 已经登陆
	    hospitalManagerActivity.requestHospitalListWithToken(true);
	}
    }
}
