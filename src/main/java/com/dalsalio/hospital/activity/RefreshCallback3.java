/*
 * Cancel hook for the hospital manager screen that aborts the pending request, dismisses the
 * loading dialog and updates the list's refresh time.
 */
package com.dalsalio.hospital.activity;

import com.dalsalio.zsyybz.util.CancelCallback;

/**
 * 取消网络请求
 */
final class RefreshCallback3 implements CancelCallback {
    final IndexHospitalManagerActivity hospitalManagerActivity;

    RefreshCallback3(IndexHospitalManagerActivity activity) {
    	hospitalManagerActivity = activity;
    }

    @Override
    public final void cancel() {
    	hospitalManagerActivity.requestClient.cancel();
    	hospitalManagerActivity.loadingDialog.dismiss();
    	hospitalManagerActivity.updateRefreshTime();
    }
}
