/*
 * Click handler on the second department screen that calls the activity's static showCheckDialog,
 * passing the activity itself.
 */
package com.dalsalio.hospital.activity;

import android.view.View;

final class ReloadClickListener2 implements View.OnClickListener {
    final SelectDepartmentActivity2 activity;

    ReloadClickListener2(SelectDepartmentActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SelectDepartmentActivity2.showCheckDialog(this.activity);
    }
}
