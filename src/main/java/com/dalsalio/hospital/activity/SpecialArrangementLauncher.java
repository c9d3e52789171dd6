/*
 * Runnable that starts SpecialArrangementActivity from the grid, first setting the stored
 * hospitalId to 7 when the showHosId string resource equals the grid's specialHosId.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.AppPrefs;

final class SpecialArrangementLauncher implements Runnable {

    SpecialArrangementLauncher(HomepageGridClickListener listener) {
        outer = listener;
    }

    @Override
    public final void run() {
        // When the strings differ, hospitalId is left as it was stored.
        if (outer.grid.getString(R.string.showHosId).equals(outer.grid.specialHosId))
            AppPrefs.writeString("hospitalId", "7");
        outer.grid.startActivity(new Intent(outer.grid, SpecialArrangementActivity.class));
    }

    final HomepageGridClickListener outer;
}
