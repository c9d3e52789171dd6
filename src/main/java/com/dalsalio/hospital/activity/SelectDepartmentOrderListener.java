/*
 * Dialog button that opens the user's order records and requires a login first. With no saved
 * token it opens LoginActivity for request code 5, otherwise it opens OrderRecordActivity
 * directly. Both intents carry flag true, and the dialog is dismissed on either path.
 */
package com.dalsalio.hospital.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.dalsalio.zsyybz.data.AppPrefs;

final class SelectDepartmentOrderListener implements View.OnClickListener
{
    final SelectDepartmentActivity activity;
    private final Dialog dialog;
    
    SelectDepartmentOrderListener(SelectDepartmentActivity selectdepartmentactivity, Dialog dialog)
    {
        activity = selectdepartmentactivity;
        this.dialog = dialog;
    }
    
    public final void onClick(View view)
    {
        // A null or empty token counts as logged out.
        if (TextUtils.isEmpty(AppPrefs.readString("token", null)))
        {
            // This preference is written only on the login path, just before LoginActivity starts.
            AppPrefs.writeString("0000", "0002");
            Intent intent1 = new Intent(activity, LoginActivity.class);
            intent1.putExtra("flag",true);
            activity.startActivityForResult(intent1,5);
            dialog.dismiss();
        }
        else {
            Intent intent2 = new Intent(activity,OrderRecordActivity.class);
            intent2.putExtra("flag",true);
            activity.startActivity(intent2);
            dialog.dismiss();
        }
      }
}
