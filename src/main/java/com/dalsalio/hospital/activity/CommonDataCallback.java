/*
 * Carried as the obj of the message that CommonRefreshThread posts to uiHandler. Its onDone fills
 * the carousel from bulletinsFirst: it gives the items to galleryAdapter2, builds one indicator
 * dot per bulletin in viewGroup when clearViewsOnInit is set, attaches the selection and click
 * listeners, and starts an AutoScrollThread. Nothing happens while bulletinsFirst is null or
 * empty.
 */
package com.dalsalio.hospital.activity;

import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.util.Callback;

final class CommonDataCallback implements Callback {

	final CommonRefreshThread thread;

	CommonDataCallback(CommonRefreshThread thread) {
		this.thread = thread;
	}

	@Override
	public final void onDone() {
		if (thread.activity.bulletinsFirst == null || thread.activity.bulletinsFirst.size() == 0) {
			return;
		}

		thread.activity.galleryAdapter2.setItems(thread.activity.bulletinsFirst);
		Log.i("me", "健康资讯设置点的个数=" + thread.activity.bulletinsFirst.size());

		if (thread.activity.clearViewsOnInit) {
			// Dots are built only when clearViewsOnInit is set; CommonPageSelectedListener checks
			// the same flag before touching indicatorImages.
			thread.activity.indicatorImages = new ImageView[thread.activity.bulletinsFirst.size()];
			for (int i = 0; i < thread.activity.bulletinsFirst.size(); i++) {
				thread.activity.indicatorImage = new ImageView(thread.activity);
				// Each dot is 12 by 12 with 5 of horizontal padding; ViewGroup.LayoutParams takes
				// these values as raw pixels.
				thread.activity.indicatorImage.setLayoutParams(new ViewGroup.LayoutParams(12, 12));
				thread.activity.indicatorImage.setPadding(5, 0, 5, 0);
				// 将指示点存放到数组中
				thread.activity.indicatorImages[i] = thread.activity.indicatorImage;
				if (i == 0) {
					// 初始化特殊处理,第1张图片加载特殊的点
					thread.activity.indicatorImages[i]
							.setBackgroundResource(R.drawable.page_indicator_focused);
				} else {
					// 初始化特殊处理,其它图片加载正常的点
					thread.activity.indicatorImages[i]
							.setBackgroundResource(R.drawable.page_indicator);
				}
				// 将点加到viewGroup当中
				thread.activity.viewGroup.addView(thread.activity.indicatorImages[i]);
			}
		}
		
		thread.activity.galleryFlow.setAdapter(thread.activity.galleryAdapter2);
		// Starting at size times 100 keeps the index aligned: with 5 bulletins the gallery opens
		// at position 500, and 500 % 5 is 0, matching the focused first dot.
		thread.activity.galleryFlow.setSelection(thread.activity.bulletinsFirst.size() * 100);
		thread.activity.galleryFlow
				.setOnItemSelectedListener(thread.activity.itemSelectedListener2);
		thread.activity.galleryFlow
				.setOnItemClickListener(thread.activity.itemClickListenerProtected);
		
		// 开启滚动线程
		final AutoScrollThread autoThread = new AutoScrollThread(this);
		// Each onDone call starts a new scroll thread.
		autoThread.start();
	}

}
