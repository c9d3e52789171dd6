/*
 * Runnable that resets the stored booking choices and then starts SelectDepartmentActivity2 for a
 * result.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.AppPrefs;

final class DepartmentLauncher
    implements Runnable
{

    DepartmentLauncher(DepartmentClickListener departmentclicklistener)
    {
        outer = departmentclicklistener;
    }

    @Override
    public final void run()
    {

        Intent intent = new Intent(outer.outer, SelectDepartmentActivity2.class);
        // The doctor name is reset to the default_doctor string and the number, date and time keys
        // are cleared, so no earlier choice carries over.
        AppPrefs.writeString("doctorName", outer.outer.getResources().getString(R.string.default_doctor));
        AppPrefs.writeString("resNumber", null);
        AppPrefs.writeString("resDate", null);
        AppPrefs.writeString("resTime", null);
        // Request code 33 is the value the activity's result handling has to match for this
        // screen.
        outer.outer.startActivityForResult(intent, 33);
    }

    final DepartmentClickListener outer;
}
