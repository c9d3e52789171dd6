/*
 * Flips the auto-login checkbox when the view it is attached to is clicked. The change then
 * reaches RememberCheckedChangeListener, which updates the checkbox drawable.
 */
package com.dalsalio.hospital.activity;

import android.view.View;

final class RememberToggleClickListener implements View.OnClickListener {
    final LoginActivity activity;

    RememberToggleClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (this.activity.autoLoginCheckBox.isChecked()) {
            this.activity.autoLoginCheckBox.setChecked(false);
        } else {
            this.activity.autoLoginCheckBox.setChecked(true);
        }
    }
}
