/*
 * Checks the typed check number, then opens the body report screen for it with specialHosId and
 * the stored hospitalId as extras.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.util.DialogUtils;

final class CheckSubmitClickListener implements View.OnClickListener {
	final BodyCheckInputActivity activity;

	CheckSubmitClickListener(BodyCheckInputActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		// Input that is empty or only whitespace shows a hint dialog and opens nothing.
		if (TextUtils.isEmpty(this.activity.checkIdInput.getText().toString().trim())) {
			DialogUtils.showDialog(this.activity, 
					this.activity.getResources().getString(R.string.hint), "单号不能为空");
		} else {
			Intent intent = new Intent(this.activity, BodyReportActivity.class);
			String s = this.activity.checkIdInput.getText().toString();
			// The exact text "10086" is replaced by the showTJId resource. Any other input is
			// passed as typed, without trimming.
			intent.putExtra("checkId",
					"10086".equals(s) ? this.activity.getString(R.string.showTJId) : s);
			intent.putExtra("specialHosId", this.activity.specialHosId);
			intent.putExtra("hosId", AppPrefs.readString("hospitalId", null));
			this.activity.startActivity(intent);
		}
	}
}
