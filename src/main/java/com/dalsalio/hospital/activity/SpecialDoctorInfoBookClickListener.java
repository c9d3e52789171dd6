/*
 * Guards the save-collect action on the expert detail page behind login: when no usable token is
 * stored, the login page opens instead.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.dalsalio.zsyybz.data.AppPrefs;

/**
 * 功能：需登录的操作点击，未登录时跳转登录页
 */
final class SpecialDoctorInfoBookClickListener implements View.OnClickListener {
    final SpecialDoctorInfoActivity activity;

    SpecialDoctorInfoBookClickListener(SpecialDoctorInfoActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // The default passed to readString is null, and isEmpty treats null and an empty token
        // alike, so both send the user to log in.
        if (TextUtils.isEmpty(AppPrefs.readString("token", null))) {
            Intent intent = new Intent(this.activity, LoginActivity.class);
            this.activity.startActivity(intent);
            return;
        }
        SpecialDoctorInfoActivity.saveCollect(this.activity);
    }
}
