/*
 * Expands the hospital introduction to its full text under the green label and hides the more
 * link. The collapse link appears only for texts longer than 80 characters, the same cut-off
 * IntroCollapseClickListener uses, so short texts end up with neither link.
 */
package com.dalsalio.hospital.activity;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;

final class IntroExpandClickListener implements View.OnClickListener {
    final HospitalDetailActivity activity;

    IntroExpandClickListener(HospitalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.introView.setText(Html.fromHtml("<font color='#7DCF00'>医院简介：</font>" + this.activity.fullIntro));
        this.activity.moreView.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(this.activity.fullIntro) && this.activity.fullIntro.length() > 80) {
            this.activity.collapseView.setVisibility(View.VISIBLE);
            this.activity.collapseView.setText(Html.fromHtml("&lt;&lt;收起"));
        }
    }
}
