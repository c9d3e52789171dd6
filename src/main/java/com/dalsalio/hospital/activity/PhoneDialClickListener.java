/*
 * Opens the phone dialer prefilled with the number from the default_phone string resource, after
 * logging an analytics event.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.dalsalio.jxzyyy.R;

final class PhoneDialClickListener implements View.OnClickListener {
    final MyServiceActivity activity;

    PhoneDialClickListener(MyServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MobclickAgent.onEvent(this.activity, "myServicePhoneClickEvent");
        // The DIAL action only fills in the number and leaves placing the call to the user, so no
        // call permission is needed. The URI is "tel:" followed by that number.
        this.activity.startActivity(new Intent("android.intent.action.DIAL",
                Uri.parse(new StringBuilder("tel:").append(this.activity.getResources().getString(R.string.default_phone)).toString())));
    }
}
