/*
 * Restores the down-arrow icon on the login screen whenever the account popup closes, undoing the
 * up arrow set when it opened.
 */
package com.dalsalio.hospital.activity;

import android.widget.PopupWindow;

import com.dalsalio.jxzyyy.R;

final class DropdownDismissListener implements PopupWindow.OnDismissListener {

    final LoginActivity loginActivity;

    DropdownDismissListener(LoginActivity activity) {
    	loginActivity = activity;
    }

    @Override
    public final void onDismiss() {
	// 弹出窗口被取消时重置箭头
    	loginActivity.selectAccountIcon
		.setImageResource(R.drawable.iv_select_account_down);
    }

}
