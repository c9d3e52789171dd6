/*
 * Opens the area dialog when both the area names and the area codes are present and non-empty. If
 * either is null or empty, it calls loadAreas instead.
 */
package com.dalsalio.hospital.activity;

import android.view.View;

final class QueryClickListener implements View.OnClickListener {
	final SelectHospitalActivity activity;

	QueryClickListener(SelectHospitalActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if(this.activity.areaNames != null && this.activity.areaCodes != null && this.activity.areaNames.size() > 0 && this.activity.areaCodes.length > 0) {
			SelectHospitalActivity.showAreaDialog(this.activity, this.activity);
		} else {
			this.activity.loadAreas();
		}

	}
}
