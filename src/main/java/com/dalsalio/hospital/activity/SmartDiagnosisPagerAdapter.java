/*
 * Serves the activity's prebuilt pageViews list to a ViewPager: instantiateItem attaches the view
 * at a position and returns that same view as the page key, so isViewFromObject can match by
 * identity, and destroyItem detaches it again.
 */
package com.dalsalio.hospital.activity;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 功能：智能导诊Tab的ViewPager适配器
 */
final class SmartDiagnosisPagerAdapter extends PagerAdapter {
    final SmartDiagnosisActivity activity;

    SmartDiagnosisPagerAdapter(SmartDiagnosisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        // Removal is skipped when the list is null, empty or not longer than position, so a page
        // already dropped from pageViews is not looked up.
        if (this.activity.pageViews != null && this.activity.pageViews.size() > 0) {
            if (this.activity.pageViews.size() > position) {
                ((ViewPager) container).removeView(this.activity.pageViews.get(position));
            }
        }
    }

    @Override
    public void finishUpdate(View arg0) {
    }

    @Override
    public int getCount() {
        return this.activity.pageViews.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(this.activity.pageViews.get(position));
        return this.activity.pageViews.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void restoreState(Parcelable arg0, ClassLoader arg1) {
    }

    @Override
    public Parcelable saveState() {
        // No pager state is saved, so restoreState has nothing to read.
        return null;
    }

    @Override
    public void startUpdate(View arg0) {
    }
}
