/*
 * Goes back to the index screen from the hospital manager. REORDER_TO_FRONT brings an existing
 * index activity forward instead of stacking a new one, and the manager then finishes itself.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.view.View;

/**
 * home点击监听事件
 */
final class HomeClickListener implements View.OnClickListener {
    final IndexHospitalManagerActivity hospitalManagerActivity;

    HomeClickListener(IndexHospitalManagerActivity activity) {
    	hospitalManagerActivity = activity;
    }

    @Override
    public final void onClick(View view) {
	Intent intent = new Intent(hospitalManagerActivity, IndexActivity.class);
	intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
	hospitalManagerActivity.startActivity(intent);
	hospitalManagerActivity.finish();
    }
}
