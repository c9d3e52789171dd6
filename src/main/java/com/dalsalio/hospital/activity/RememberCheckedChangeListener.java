/*
 * Keeps the auto-login checkbox background in step with its checked state, swapping between the
 * selected and plain drawables. It also fires for setChecked calls made by
 * RememberToggleClickListener.
 */
package com.dalsalio.hospital.activity;

import android.widget.CompoundButton;

import com.dalsalio.jxzyyy.R;

final class RememberCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final LoginActivity activity;

    RememberCheckedChangeListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        if (checked) {
            this.activity.autoLoginCheckBox.setBackgroundResource(R.drawable.ic_login_check_select);
        } else {
            this.activity.autoLoginCheckBox.setBackgroundResource(R.drawable.ic_login_check);
        }
    }
}
