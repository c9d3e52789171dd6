/*
 * Runnable posted by HospitalClickListener that opens NumberActivityNoLogin for the hospital
 * currently stored in preferences.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.dalsalio.zsyybz.data.AppPrefs;

final class NumberLauncher
    implements Runnable
{

    NumberLauncher(HospitalClickListener hospitalclicklistener)
    {
        outer = hospitalclicklistener;
    }

    @Override
    public final void run()
    {

        String s = AppPrefs.readString("hospitalId", "");
        String s1 = AppPrefs.readString("hospitalName", "");
        // Both the hospital id and the name must be non-empty; if either is missing nothing is
        // written and no screen opens.
        if(!TextUtils.isEmpty(s) && !TextUtils.isEmpty(s1))
        {
            // The current id and name are copied into the report keys before the activity starts.
            AppPrefs.writeString("reportHospitalId", s);
            AppPrefs.writeString("reportHospitalName", s1);
		     Intent navintent2=new Intent(outer.outer,NumberActivityNoLogin.class);
			outer.outer.startActivity(navintent2);
        }
    }

    final HospitalClickListener outer;
}
