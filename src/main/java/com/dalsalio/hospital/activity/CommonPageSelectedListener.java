/*
 * Follows the carousel selection. It maps the gallery position into bulletinsFirst by modulo and
 * shows that bulletin's order number in healthTitleText. When the indicator dots were built, it
 * marks the matching dot as focused and every other dot as normal.
 */
package com.dalsalio.hospital.activity;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.OrderInfo;

final class CommonPageSelectedListener implements AdapterView.OnItemSelectedListener {

	final CommonActivity activity;

	CommonPageSelectedListener(CommonActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long arg3) {
		// This divides by bulletinsFirst.size(), so it depends on the listener being attached only
		// after a non-empty list is loaded, as CommonDataCallback does.
		final OrderInfo bulletin = activity.bulletinsFirst.get(position % activity.bulletinsFirst.size());
		if (bulletin != null) {
			activity.healthTitleText.setText(bulletin.getOrderNo());
		}
		
		if (activity.indicatorImages == null || !activity.clearViewsOnInit) {
			return;
		}
		
		Log.i("me", "选中与否  position=" + position + " imageViews.length=" + activity.indicatorImages.length
				+ " healthInfos1.size()=" + activity.bulletinsFirst.size());
		for (int i = 0; i < activity.indicatorImages.length; i++) {
			Log.i("me", "选中与否 i=" + i);
			// Every dot is first set to focused, then all but index position % size are reset, so
			// position 502 with 5 bulletins leaves dot 2 focused.
			activity.indicatorImages[i].setBackgroundResource(R.drawable.page_indicator_focused);
			if (position % activity.bulletinsFirst.size() != i) {
				activity.indicatorImages[i].setBackgroundResource(R.drawable.page_indicator);
			}
		}
	}

	@Override
	public final void onNothingSelected(AdapterView<?> arg0) {
		Log.i("me", "什么时候进来   onNothingSelected");
	}

}
