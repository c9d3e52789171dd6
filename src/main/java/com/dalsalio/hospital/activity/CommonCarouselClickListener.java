/*
 * Opens HealthDetailActivity with request code 13 when a carousel item is tapped. The gallery
 * position is reduced modulo bulletinsFirst.size() because CommonDataCallback starts the gallery
 * at size times 100, so position 203 with 4 bulletins maps to index 3.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.dalsalio.zsyybz.data.OrderInfo;

/**
 * 轮播项点击监听器
 */
final class CommonCarouselClickListener implements AdapterView.OnItemClickListener {

	final CommonActivity activity;

	CommonCarouselClickListener(CommonActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (activity.bulletinsFirst != null && activity.bulletinsFirst.size() > 0) {
			OrderInfo bulletin = activity.bulletinsFirst.get(position % activity.bulletinsFirst.size());
			// Skips accepted entries and entries without a hospital id or order number; the
			// hospital id, order number and pay status become the bulletinId, bulletinTitle and
			// bulletinContent extras.
			if (bulletin != null && !bulletin.isAccepted() && !TextUtils.isEmpty(bulletin.getHospitalId())  && !TextUtils.isEmpty(bulletin.getOrderNo())) {
				final Intent intent = new Intent(activity, HealthDetailActivity.class);
				intent.putExtra("bulletinId", bulletin.getHospitalId());
				intent.putExtra("bulletinTitle", bulletin.getOrderNo());
				intent.putExtra("bulletinContent", bulletin.getPayStatus());
				activity.startActivityForResult(intent, 13);
			}
		}
	}

}
