/*
 * Supplies BodyReportActivity's pageViews to a ViewPager, and each page's key object is the view
 * itself. instantiateItem attaches the view at the position and returns it, destroyItem detaches
 * it, and isViewFromObject matches by identity. getItemPosition keeps the default
 * POSITION_UNCHANGED, so notifyDataSetChanged does not rebuild existing pages.
 */
package com.dalsalio.hospital.activity;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

final class ReportPagerAdapter extends PagerAdapter {
	ReportPagerAdapter(BodyReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		return activity.pageViews.size();
	}

	@Override
	public final Object instantiateItem(View arg0, int arg1) {
		((ViewPager) arg0).addView((View) activity.pageViews.get(arg1));
		return activity.pageViews.get(arg1);
	}

	@Override
	public final void destroyItem(View arg0, int arg1, Object arg2) {
		// The guard skips removal when pageViews no longer has an entry at the given position.
		if (activity.pageViews != null && activity.pageViews.size() > 0
				&& activity.pageViews.size() > arg1) {
			((ViewPager) arg0).removeView((View) activity.pageViews.get(arg1));
		}
	}

	@Override
	public final void finishUpdate(View arg0) {
	}

	@Override
	public final boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == (arg1);
	}

	@Override
	public final int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	@Override
	public final void restoreState(Parcelable arg0, ClassLoader arg1) {
	}

	@Override
	public final Parcelable saveState() {
		return null;
	}

	@Override
	public final void startUpdate(View arg0) {
	}

	final BodyReportActivity activity;
}
