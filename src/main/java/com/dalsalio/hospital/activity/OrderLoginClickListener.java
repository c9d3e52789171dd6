/*
 * Click handler that opens the order records when a token is stored, or the login screen when it
 * is not. The dialog is dismissed on both paths.
 */
package com.dalsalio.hospital.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.dalsalio.zsyybz.data.AppPrefs;

final class OrderLoginClickListener implements View.OnClickListener {
    final SelectDepartmentActivity2 activity;
    private final Dialog dialog;

    OrderLoginClickListener(SelectDepartmentActivity2 activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // A null or empty token counts as logged out.
        if (TextUtils.isEmpty(AppPrefs.readString("token", null))) {
            AppPrefs.writeString("0000", "0002");
            Intent loginIntent = new Intent(this.activity, LoginActivity.class);
            loginIntent.putExtra("flag", true);
            // Request code 5 marks this login launch for the activity's result handler; both
            // intents carry the boolean extra "flag" set to true.
            this.activity.startActivityForResult(loginIntent, 5);
            this.dialog.dismiss();
            return;
        }
        Intent recordIntent = new Intent(this.activity, OrderRecordActivity.class);
        recordIntent.putExtra("flag", true);
        this.activity.startActivity(recordIntent);
        this.dialog.dismiss();
    }
}
