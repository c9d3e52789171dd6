/*
 * Feeds a ViewPager from the activity's pageViews list, and each page's key object is the view
 * itself. instantiateItem adds the view at a position to the pager and returns it,
 * isViewFromObject compares by identity, and destroyItem removes the view. No state is saved or
 * restored.
 */
package com.dalsalio.hospital.activity;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

final class BuildingPagerAdapter extends PagerAdapter {
	BuildingPagerAdapter(BuildingNavActivity buildingnavactivity) {
		activity = buildingnavactivity;
	}

	@Override
	public final int getCount() {
		return activity.pageViews.size();
	}

	@Override
	public final Object instantiateItem(View view, int i) {
		((ViewPager) view).addView((View) activity.pageViews.get(i));
		return activity.pageViews.get(i);
	}

	@Override
	public final void destroyItem(View view, int i, Object obj) {
		// The size check skips removal when the list has shrunk below the position, for example
		// position 3 with only 2 views left.
		if (activity.pageViews != null && activity.pageViews.size() > 0
				&& activity.pageViews.size() > i)
			((ViewPager) view).removeView((View) activity.pageViews.get(i));
	}

	@Override
	public final void finishUpdate(View view) {
	}

	@Override
	public final boolean isViewFromObject(View view, Object obj) {
		return view == obj;
	}

	@Override
	public final Parcelable saveState() {
		return null;
	}

	@Override
	public final void restoreState(Parcelable parcelable, ClassLoader classloader) {
	}

	@Override
	public final void startUpdate(View view) {
	}

	final BuildingNavActivity activity;
}
