/*
 * Fills the top carousel once its items are loaded: the items go to the gallery adapter, one
 * indicator dot per item may be built, the adapter and item listeners are set on the gallery, and
 * a PollingThread is started with this callback. All state is read from and written to the
 * activity reached through holder.
 */
package com.dalsalio.hospital.activity;

import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.util.Callback;

/**
 * 顶部轮播广告
 */
final class BannerSetupCallback implements Callback {
	final ActivityMessageThread holder;

	BannerSetupCallback(ActivityMessageThread holder) {
		this.holder = holder;
	}

	@Override
	public final void onDone() {
		// A null or empty list returns at once, so no adapter, listeners or PollingThread are set
		// up.
		if ((this.holder.activity.items == null)
				|| (this.holder.activity.items.size() == 0))
			return;
		this.holder.activity.galleryAdapter
				.setItems(this.holder.activity.items);
		Log.i("me", "设置点的个数=" + this.holder.activity.items.size());
		// Dots are built only when clearViewsOnInit is true; otherwise the children of viewGroup
		// are left as they are.
		if (this.holder.activity.clearViewsOnInit) {
			this.holder.activity.indicatorImages = new ImageView[this.holder.activity.items
					.size()];
			for (int i = 0; i < this.holder.activity.items.size(); i++) {
				this.holder.activity.indicatorImage = new ImageView(
						this.holder.activity);
				ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
						12, 12);
				this.holder.activity.indicatorImage
						.setLayoutParams(layoutParams);
				this.holder.activity.indicatorImage.setPadding(5, 0, 5, 0);
				this.holder.activity.indicatorImages[i] = this.holder.activity.indicatorImage;
				if (i == 0) {
					this.holder.activity.indicatorImages[i]
							.setBackgroundResource(R.drawable.page_indicator_focused);
				} else {
					this.holder.activity.indicatorImages[i]
							.setBackgroundResource(R.drawable.page_indicator);
				}
				this.holder.activity.viewGroup
						.addView(this.holder.activity.indicatorImages[i]);
			}
		}
		this.holder.activity.galleryFlow
				.setAdapter(this.holder.activity.galleryAdapter);
		// The initial selection is the item count times 100, e.g. 400 for four items, which is a
		// multiple of the count and far from position zero.
		this.holder.activity.galleryFlow
				.setSelection(this.holder.activity.items.size() * 100);
		this.holder.activity.galleryFlow
				.setOnItemSelectedListener(this.holder.activity.itemSelectedListener);
		this.holder.activity.galleryFlow
				.setOnItemClickListener(this.holder.activity.itemClickListener);
		new PollingThread(this).start();
	}
}
