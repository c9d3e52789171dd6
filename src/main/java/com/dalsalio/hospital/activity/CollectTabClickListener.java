package com.dalsalio.hospital.activity;

import android.view.View;

import com.dalsalio.jxzyyy.R;

/**
 * Switches to the doctor tab: 4 is View.INVISIBLE, 0 View.VISIBLE, 8 View.GONE.
 */
final class CollectTabClickListener implements View.OnClickListener {
    final MyCollectActivity activity;

    CollectTabClickListener(MyCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.ivImageOne.setVisibility(4);
        this.activity.ivImageTwo.setVisibility(0);
        this.activity.ivImageThree.setVisibility(4);
        this.activity.tvHospital.setTextColor(this.activity.getResources().getColor(R.color.title_normal));
        this.activity.tvDoctor.setTextColor(this.activity.getResources().getColor(R.color.titlebar_bg));
        this.activity.tvNews.setTextColor(this.activity.getResources().getColor(R.color.title_normal));
        // Loads only when nothing is held yet, because list responses append and would duplicate
        // rows.
        if (this.activity.collectList != null && !this.activity.collectList.isEmpty()) {
            this.activity.tvNoMessage.setVisibility(8);
        } else {
            this.activity.loadCollectList();
        }

        this.activity.lvDoctor.setVisibility(0);
    }
}
