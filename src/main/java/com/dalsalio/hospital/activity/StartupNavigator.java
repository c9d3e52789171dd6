/*
 * Chooses the report flow by login state. With a stored token it opens CheckActivity; otherwise it
 * opens ReportActivity for the saved hospital.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.dalsalio.zsyybz.data.AppPrefs;

final class StartupNavigator implements Runnable {
    final JcQueryClickListener owner;

    StartupNavigator(JcQueryClickListener listener) {
        this.owner = listener;
    }

    @Override
    public final void run() {
        if (TextUtils.isEmpty(AppPrefs.readString("token", (String) null))) {
            String hospitalId = AppPrefs.readString("hospitalId", "");
            String hospitalName = AppPrefs.readString("hospitalName", "");
            // Both the saved id and name must be non-empty, and if either is missing the run does
            // nothing. Before ReportActivity starts, scanType is cleared and the id and name are
            // copied to the report keys.
            if (!TextUtils.isEmpty(hospitalId) && !TextUtils.isEmpty(hospitalName)) {
                AppPrefs.writeString("scanType", "");
                AppPrefs.writeString("reportHospitalId", hospitalId);
                AppPrefs.writeString("reportHospitalName", hospitalName);
                Intent intent = new Intent(this.owner.outer, ReportActivity.class);
                this.owner.outer.startActivity(intent);
            }
        } else {
            Intent intent = new Intent(this.owner.outer, CheckActivity.class);
            this.owner.outer.startActivity(intent);
        }

    }
}
