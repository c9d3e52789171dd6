/*
 * Opens LoginActivity from this activity on click without finishing the current page, so it stays
 * in the back stack underneath the login screen.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.view.View;

// 点击后跳转到 LoginActivity。
final class LoginClickListener2 implements View.OnClickListener {
    final NumberActivityNoLogin activity;

    LoginClickListener2(NumberActivityNoLogin activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(this.activity, LoginActivity.class);
        this.activity.startActivity(intent);
    }
}
