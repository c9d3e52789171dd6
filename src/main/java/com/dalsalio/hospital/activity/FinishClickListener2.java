/*
 * Closes the owning NumberSelectHospitalActivity on any click, without setting a result.
 */
package com.dalsalio.hospital.activity;

import android.view.View;

final class FinishClickListener2 implements View.OnClickListener {
    final NumberSelectHospitalActivity activity;

    FinishClickListener2(NumberSelectHospitalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
