/*
 * Runnable posted by MyServiceClickListener that starts MyServiceActivity from the list homepage
 * held by that listener.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;

final class MyServiceLauncher implements Runnable {

    MyServiceLauncher(MyServiceClickListener ms_clickListener) {
        outer = ms_clickListener;
    }

    @Override
    public final void run() {
        outer.outer.startActivity(new Intent(outer.outer, MyServiceActivity.class));
    }

    final MyServiceClickListener outer;
}
