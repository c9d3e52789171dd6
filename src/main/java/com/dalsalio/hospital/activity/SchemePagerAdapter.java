/*
 * ViewPager adapter over the doctor screen's prebuilt pageViews list. Count, creation and lookup
 * all read that shared list, so it must be filled before the pager shows pages, and a position
 * past its end would fail. Views are attached when instantiated and detached when destroyed, and
 * no adapter state is saved.
 */
package com.dalsalio.hospital.activity;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

final class SchemePagerAdapter extends PagerAdapter {

	SchemePagerAdapter(DoctorSchemeAndMemo memo) {
		this.memo=memo;
	}

	private final DoctorSchemeAndMemo memo;

	// 销毁条目
	@Override
	public final void destroyItem(View container, int position, Object object) {
		Log.i("me", "destroyItem pageViews.size="+this.memo.pageViews.size()+"  arg1="+position+" currentPage="+this.memo.currentPage);
		// The passed page object is removed itself, since the list
		// can be rebuilt while the pager still holds old positions.
		((ViewPager) container).removeView((View) object);
	}

	// 获取条目数量
	@Override
	public final int getCount() {
		return this.memo.pageViews.size();
	}

	// 判断是否由对象生成界面
	@Override
	public final boolean isViewFromObject(View view, Object object) {
		// Each page's key object is the view itself, so identity comparison is enough.
		return view == object;
	}

	@Override
	public final void finishUpdate(View container) {
	}

	// 创建每个条目
	@Override
	public final Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(this.memo.pageViews.get(position));
		// The same view returned here is the key that isViewFromObject and destroyItem receive
		// later.
		return this.memo.pageViews.get(position);
	}

	@Override
	public final void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public final Parcelable saveState() {
		// Returning null means the pager keeps no adapter state across recreation, which is why
		// restoreState does nothing.
		return null;
	}

	@Override
	public final void startUpdate(View container) {
	}

	@Override
	public final int getItemPosition(Object object) {
		// PagerAdapter's default returns POSITION_UNCHANGED, so notifyDataSetChanged keeps pages
		// that are already shown.
		return super.getItemPosition(object);
	}

}
