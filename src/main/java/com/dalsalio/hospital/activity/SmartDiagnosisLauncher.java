/*
 * Runnable that starts SmartDiagnosisActivity from the grid, first setting the stored hospitalId
 * to 74 when the showHosId string resource equals the grid's specialHosId.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.AppPrefs;

final class SmartDiagnosisLauncher implements Runnable {

    SmartDiagnosisLauncher(HomepageGridClickListener listener) {
        outer = listener;
    }

    @Override
    public final void run() {
        // When the strings differ, hospitalId keeps its stored value.
        if (outer.grid.getString(R.string.showHosId).equals(outer.grid.specialHosId))
            AppPrefs.writeString("hospitalId", "74");
        outer.grid.startActivity(new Intent(outer.grid, SmartDiagnosisActivity.class));
    }

    final HomepageGridClickListener outer;
}
