package com.dalsalio.hospital.activity;

import com.dalsalio.zsyybz.util.CancelCallback;

/**
 * Cancel callback for the department screen that stops the activity's HTTP request and then
 * dismisses its loading dialog.
 */
final class SelectDepartmentRefreshListener implements CancelCallback
{
    final SelectDepartmentActivity activity;
    
    SelectDepartmentRefreshListener(SelectDepartmentActivity selectdepartmentactivity)
    {
        activity = selectdepartmentactivity;
    }
    
    @Override
    public final void cancel()
    {
    	activity.httpRequester.cancel();
    	activity.loadingDialog.dismiss();
    }
}
