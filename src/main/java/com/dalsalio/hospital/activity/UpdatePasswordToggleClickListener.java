/*
 * Inverts the show-password box when the attached view is clicked; setChecked notifies the box's
 * OnCheckedChangeListener, so the field display changes come from that listener rather than from
 * here.
 */
package com.dalsalio.hospital.activity;

import android.view.View;

final class UpdatePasswordToggleClickListener implements View.OnClickListener {
    final UpdatePasswordActivity activity;

    UpdatePasswordToggleClickListener(UpdatePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (this.activity.showPasswordCheckBox.isChecked()) {
            this.activity.showPasswordCheckBox.setChecked(false);
        } else {
            this.activity.showPasswordCheckBox.setChecked(true);
        }

    }
}
