/*
 * Click listener that closes the given BaseActivity by calling its finish method on any click of
 * the view it is attached to.
 */
package com.dalsalio.hospital.activity;

import android.view.View;

final class BaseActivityCloseListener implements View.OnClickListener
{
    final BaseActivity activity;
    BaseActivityCloseListener(BaseActivity baseactivity)
    {
        activity = baseactivity;
    }

	public final void onClick(View view)
	{
		activity.finish();
	}
}
