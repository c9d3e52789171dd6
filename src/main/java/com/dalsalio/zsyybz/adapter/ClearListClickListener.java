/*
 * Dialog button handler that empties the HospitalManagerAdapter's shared hospitals list and then
 * calls refresh on the adapter's context, which must be an IndexHospitalManagerActivity for the
 * cast to succeed.
 */
package com.dalsalio.zsyybz.adapter;

import android.content.DialogInterface;

import com.dalsalio.hospital.activity.IndexHospitalManagerActivity;

final class ClearListClickListener implements DialogInterface.OnClickListener {
	final HospitalManagerAdapter adapter;

	ClearListClickListener(HospitalManagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		this.adapter.hospitals.clear();
		((IndexHospitalManagerActivity) this.adapter.context).refresh();
	}
}
