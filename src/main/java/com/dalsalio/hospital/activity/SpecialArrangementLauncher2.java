/*
 * Runs 200 ms after the special arrangement tap and opens SpecialArrangementActivity, with no
 * extras, from the homepage activity held by the listener.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;

final class SpecialArrangementLauncher2 implements Runnable {
    final SpecialArrangementClickListener listener;

    SpecialArrangementLauncher2(SpecialArrangementClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(this.listener.activity, SpecialArrangementActivity.class);
        this.listener.activity.startActivity(intent);
    }
}
