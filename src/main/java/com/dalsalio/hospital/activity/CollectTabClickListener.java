/*
 * Switches the favourites screen to the doctor tab. The second indicator and the doctor label are
 * highlighted, the other two are reset, and the doctor list is shown. Data is fetched only when
 * collectList is null or empty, so returning to the tab reuses pages already loaded.
 */
package com.dalsalio.hospital.activity;

import android.view.View;

import com.dalsalio.jxzyyy.R;

final class CollectTabClickListener implements View.OnClickListener {
    final MyCollectActivity activity;

    CollectTabClickListener(MyCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.ivImageOne.setVisibility(View.INVISIBLE);
        this.activity.ivImageTwo.setVisibility(View.VISIBLE);
        this.activity.ivImageThree.setVisibility(View.INVISIBLE);
        this.activity.tvHospital.setTextColor(this.activity.getResources().getColor(R.color.title_normal));
        this.activity.tvDoctor.setTextColor(this.activity.getResources().getColor(R.color.titlebar_bg));
        this.activity.tvNews.setTextColor(this.activity.getResources().getColor(R.color.title_normal));
        // With entries present, the empty-message view is hidden; otherwise loadCollectList fills
        // the list, and CollectResponseListener decides whether that view appears.
        if (this.activity.collectList != null && !this.activity.collectList.isEmpty()) {
            this.activity.tvNoMessage.setVisibility(View.GONE);
        } else {
            this.activity.loadCollectList();
        }

        this.activity.lvDoctor.setVisibility(View.VISIBLE);
    }
}
