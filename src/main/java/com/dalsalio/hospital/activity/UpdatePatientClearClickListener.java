/*
 * Click handler that calls UpdatePatientActivity.sendUpdateCode only when the card field holds
 * text; with an empty field the click does nothing.
 */
package com.dalsalio.hospital.activity;

import android.text.TextUtils;
import android.view.View;

final class UpdatePatientClearClickListener implements View.OnClickListener {
    final UpdatePatientActivity activity;

    UpdatePatientClearClickListener(UpdatePatientActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (!TextUtils.isEmpty(this.activity.cardText.getText().toString())) {
            UpdatePatientActivity.sendUpdateCode(this.activity);
        }

    }
}
