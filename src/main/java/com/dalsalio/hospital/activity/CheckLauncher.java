/*
 * Delayed runnable posted by CheckClickListener; it opens CheckActivity when a token preference is
 * stored, otherwise the report screen for the current hospital.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.dalsalio.zsyybz.data.AppPrefs;

final class CheckLauncher
    implements Runnable
{

    CheckLauncher(CheckClickListener checkclicklistener)
    {
        outer = checkclicklistener;
    }

    @Override
    public final void run()
    {

        // With no token, both the stored hospital id and name must be non-empty; if either is
        // empty nothing is written and no screen opens.
        if(TextUtils.isEmpty(AppPrefs.readString("token", null)))
        {
            String s = AppPrefs.readString("hospitalId", "");
            String s1 = AppPrefs.readString("hospitalName", "");
            if(!TextUtils.isEmpty(s) && !TextUtils.isEmpty(s1))
            {
                // scanType is cleared and the current hospital id and name are copied into the
                // report keys before ReportActivity starts.
                AppPrefs.writeString("scanType", "");
                AppPrefs.writeString("reportHospitalId", s);
                AppPrefs.writeString("reportHospitalName", s1);
							     Intent navintent1=new Intent(outer.outer,ReportActivity.class);
							    outer.outer.startActivity(navintent1);
            }
        } else
        {

			Intent navintent=new Intent(outer.outer,CheckActivity.class);
			outer.outer.startActivity(navintent);
        }
    }

    final CheckClickListener outer;
}
