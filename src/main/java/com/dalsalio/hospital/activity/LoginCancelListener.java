/*
 * Closes the login screen and returns result code 1 to the activity that started it for a result.
 */
package com.dalsalio.hospital.activity;

import android.view.View;

final class LoginCancelListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginCancelListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.setResult(1);
        this.activity.finish();
    }
}
