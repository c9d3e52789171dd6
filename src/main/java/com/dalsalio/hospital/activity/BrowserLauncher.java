/*
 * Runnable that, when run, starts YiYaoBaoJianActivity from the grid activity held by the
 * enclosing grid click listener, reading no other state.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;

final class BrowserLauncher
    implements Runnable
{

    BrowserLauncher(HomepageGridClickListener homepageactivitygrid_gridclicklistener)
    {
        outer = homepageactivitygrid_gridclicklistener;
    }

    @Override
    public final void run()
    {
        outer.grid.startActivity(new Intent(outer.grid, YiYaoBaoJianActivity.class));
    }

    final HomepageGridClickListener outer;
}
