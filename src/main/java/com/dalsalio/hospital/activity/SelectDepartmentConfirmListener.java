/*
 * Confirm button of a dialog on the department screen: it shows the activity's bulletin in an info
 * dialog when one is set, then dismisses the dialog it was built with.
 */
package com.dalsalio.hospital.activity;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

final class SelectDepartmentConfirmListener implements View.OnClickListener
{
    final SelectDepartmentActivity activity;
    private final Dialog dialog;
    
    SelectDepartmentConfirmListener(SelectDepartmentActivity selectdepartmentactivity, Dialog dialog)
    {
        activity = selectdepartmentactivity;
        this.dialog = dialog;
    }
    
    public final void onClick(View view)
    {
        if (!TextUtils.isEmpty(activity.bulletin)){
        	SelectDepartmentActivity.showInfoDialog(activity, activity.bulletin);
        }
        
        // The dismissal runs whether or not a bulletin was shown.
        dialog.dismiss();
    }
}
