/*
 * Keeps the banner's page indicators in step with the selected gallery item, so one indicator is
 * highlighted and the rest are reset. It acts only once the activity has built indicatorImages and
 * clearViewsOnInit is set.
 */
package com.dalsalio.hospital.activity;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.dalsalio.jxzyyy.R;

final class BannerIndicatorListener implements AdapterView.OnItemSelectedListener {
    final BaseActivity activity;

    BannerIndicatorListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (this.activity.indicatorImages != null && this.activity.clearViewsOnInit) {
            Log.i("me", "选中与否  position=" + position + " imageViews.length=" + this.activity.indicatorImages.length + " imgData.size()=" + this.activity.items.size());

            for (int index = 0; index < this.activity.indicatorImages.length; ++index) {
                Log.i("me", "选中与否 i=" + index);
                this.activity.indicatorImages[index].setBackgroundResource(R.drawable.page_indicator_focused);
                // The position can exceed the item count, so it is wrapped. With three items,
                // position 7 gives 7 % 3 = 1, so only indicator 1 keeps the focused drawable.
                // items must not be empty here.
                if (position % this.activity.items.size() != index) {
                    this.activity.indicatorImages[index].setBackgroundResource(R.drawable.page_indicator);
                }
            }
        }

    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
        Log.i("me", "什么时候进来   onNothingSelected");
    }
}
