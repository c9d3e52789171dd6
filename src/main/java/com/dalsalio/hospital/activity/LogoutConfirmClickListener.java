/*
 * Asks the user to confirm logging out; the activity's cancelDialogListener acts on the answer, so
 * this tap itself clears nothing.
 */
package com.dalsalio.hospital.activity;

import android.view.View;

import com.dalsalio.zsyybz.util.DialogUtils;

final class LogoutConfirmClickListener implements View.OnClickListener {
	final MyServiceActivity activity;

	LogoutConfirmClickListener(MyServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		DialogUtils.showConfirmDialog(this.activity, "确认",
				"是否注销登录", this.activity.cancelDialogListener);
	}
}
