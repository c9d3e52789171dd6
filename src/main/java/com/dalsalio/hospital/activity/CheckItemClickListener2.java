/*
 * Opens the body report screen for a tapped list row under request code 29. The checkId and the
 * stored hospitalId go along as extras.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.data.UserProfile;

final class CheckItemClickListener2 implements AdapterView.OnItemClickListener {
	final BodyCheckActivity activity;

	CheckItemClickListener2(BodyCheckActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
		// When the activity's specialHosId equals the showHosId resource, every row opens the
		// fixed showTJId check instead of the tapped one.
		if (this.activity.getString(R.string.showHosId).equals(this.activity.specialHosId)) {
			Intent intent = new Intent(this.activity, BodyReportActivity.class);
			intent.putExtra("checkId", this.activity.getString(R.string.showTJId));
			intent.putExtra("hosId", AppPrefs.readString("hospitalId", null));
			this.activity.startActivityForResult(intent, 29);
		} else {
			// Adapter items are offset by one from list positions, so row i maps to item i - 1.
			// The item's name becomes the checkId, and a null item opens nothing.
			UserProfile userprofile = (UserProfile) this.activity.adapter.getItem(i - 1);
			if (userprofile != null) {
				Intent intent1 = new Intent(this.activity, BodyReportActivity.class);
				intent1.putExtra("checkId", userprofile.getName());
				intent1.putExtra("hosId", AppPrefs.readString("hospitalId", null));
				this.activity.startActivityForResult(intent1, 29);
			}
		}
	}
}
