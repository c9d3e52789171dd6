/*
 * Opens ReportActivity on click and passes the activity's specialHosId as the "specialHosId"
 * extra, so the report screen receives the same value.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.view.View;

final class CheckReportClickListener implements android.view.View.OnClickListener {
	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(activity, ReportActivity.class);
		intent.putExtra("specialHosId", activity.specialHosId);
		activity.startActivity(intent);
	}

	CheckReportClickListener(CheckActivity checkactivity) {
		activity = checkactivity;
	}

	final CheckActivity activity;
}
