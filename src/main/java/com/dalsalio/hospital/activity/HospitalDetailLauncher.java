/*
 * Starts HospitalDetailActivity for the stored hospital. The name and id are read from AppPrefs
 * when the delayed run fires, not at click time, and each falls back to an empty string if unset.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;

import com.dalsalio.zsyybz.data.AppPrefs;

final class HospitalDetailLauncher implements Runnable {
    final HospitalDetailClickListener listener;

    HospitalDetailLauncher(HospitalDetailClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(this.listener.activity, HospitalDetailActivity.class);
        intent.putExtra("hospitalName", AppPrefs.readString("hospitalName", ""));
        intent.putExtra("hospitalId", AppPrefs.readString("hospitalId", ""));
        this.listener.activity.startActivity(intent);
    }
}
