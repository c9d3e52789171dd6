/*
 * Opens the saved-account popup on the login screen when the dropdown arrow is clicked, flipping
 * the arrow icon to point up first.
 */
package com.dalsalio.hospital.activity;

import android.view.View;

import com.dalsalio.jxzyyy.R;

/**
 * 弹出列表按钮
 */
final class AccountDropdownClickListener implements View.OnClickListener {
    final LoginActivity loginActivity;

    AccountDropdownClickListener(LoginActivity activity) {
        loginActivity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Clicks that arrive before the popup is initialized are ignored.
        if (loginActivity.popupInitialized) {
        	loginActivity.selectAccountIcon.setImageResource(R.drawable.group_up);
        	loginActivity.showAccountPopup();
        }
    }
}
