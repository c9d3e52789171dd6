/*
 * Click handler on the More screen that opens HelpActivity as a new screen, with no extras and no
 * result expected.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.view.View;

final class HelpClickListener implements View.OnClickListener {
    final MoreActivity activity;

    HelpClickListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, HelpActivity.class));
    }
}
