/*
 * Collapses the hospital introduction to its first 80 characters plus an ellipsis and swaps the
 * collapse link for the more link. For a 150-character text, characters 0 to 79 are shown. Texts
 * of 80 characters or fewer are left as they are.
 */
package com.dalsalio.hospital.activity;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;

final class IntroCollapseClickListener implements View.OnClickListener {
    final HospitalDetailActivity activity;

    IntroCollapseClickListener(HospitalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (!TextUtils.isEmpty(this.activity.fullIntro) && this.activity.fullIntro.length() > 80) {
            this.activity.introView.setText(Html.fromHtml("<font color='#7DCF00'>医院简介：</font>" + this.activity.fullIntro.substring(0, 80) + "..."));
            this.activity.moreView.setVisibility(View.VISIBLE);
            this.activity.collapseView.setVisibility(View.GONE);
        }
    }
}
