/*
 * Opens HealthDetailActivity with request code 13 for a tapped row of the bulletinsOther list,
 * passing the same three extras as the carousel click listener.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.dalsalio.zsyybz.data.OrderInfo;

/**
 * 列表项点击监听器
 */
final class CommonItemClickListener implements AdapterView.OnItemClickListener {

	final CommonActivity activity;

	CommonItemClickListener(CommonActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (activity.bulletinsOther != null && activity.bulletinsOther.size() > 0) {
			// The position is shifted down by one, so list position 3 reads bulletinsOther index
			// 2.
			final OrderInfo bulletin = activity.bulletinsOther.get(position - 1);
			// Rows without a hospital id or order number do nothing; unlike the carousel, accepted
			// entries are not filtered out here.
			if (bulletin != null && !TextUtils.isEmpty(bulletin.getHospitalId()) && !TextUtils.isEmpty(bulletin.getOrderNo())) {
				final Intent intent = new Intent(activity, HealthDetailActivity.class);
				intent.putExtra("bulletinId", bulletin.getHospitalId());
				intent.putExtra("bulletinTitle", bulletin.getOrderNo());
				intent.putExtra("bulletinContent", bulletin.getPayStatus());
				activity.startActivityForResult(intent, 13);
			}
		}
	}

}
