/*
 * Switches the three password fields of UpdatePasswordActivity between shown and masked text when
 * the show-password box changes, swapping the box's drawable to match.
 */
package com.dalsalio.hospital.activity;

import android.widget.CompoundButton;

import com.dalsalio.jxzyyy.R;

final class UpdatePasswordCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final UpdatePasswordActivity activity;

    UpdatePasswordCheckedListener(UpdatePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            this.activity.showPasswordCheckBox.setBackgroundResource(R.drawable.ic_login_check_select);
            // 144 equals InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, which shows the typed
            // characters.
            this.activity.currentPasswordField.setInputType(144);
            this.activity.newPasswordField.setInputType(144);
            this.activity.confirmPasswordField.setInputType(144);
        } else {
            this.activity.showPasswordCheckBox.setBackgroundResource(R.drawable.ic_login_check);
            // 129 is TYPE_CLASS_TEXT combined with TYPE_TEXT_VARIATION_PASSWORD, which masks the
            // characters.
            this.activity.currentPasswordField.setInputType(129);
            this.activity.newPasswordField.setInputType(129);
            this.activity.confirmPasswordField.setInputType(129);
        }

    }
}
