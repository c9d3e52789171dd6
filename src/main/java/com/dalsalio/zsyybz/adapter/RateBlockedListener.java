/*
 * Handles the rate button on rows that may not be rated. It builds the toast reason from the
 * RecordBean tag, checking slot18 first and, when slot18 is "2", then slot17 and slot16.
 */
package com.dalsalio.zsyybz.adapter;

import android.view.View;

import com.dalsalio.zsyybz.data.RecordBean;

final class RateBlockedListener implements View.OnClickListener {
	
	final RegistRecordAdapter adapter;

	RateBlockedListener(RegistRecordAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		final RecordBean tag = (RecordBean) v.getTag();
		if (tag != null) {
			// When no status matches, the builder stays empty and the toast shows only the
			// trailing text.
			StringBuilder builder = new StringBuilder("");
			if ("1".equals(tag.getSlot18())) {
				builder.append("该用户已经评价过此订单,");
			} else if ("2".equals(tag.getSlot18())) {
				if ("1".equals(tag.getSlot17())) {
					builder.append("订单违约未取,");
				} else if ("1".equals(tag.getSlot16())) {
					builder.append("订单取消中,");
				} else if ("2".equals(tag.getSlot16())) {
					builder.append("订单已失败,");
				} else if ("3".equals(tag.getSlot16())) {
					builder.append("订单已退号,");
				}
			}
			adapter.showToast(builder.append("不能进行评价").toString());
		}
	}

}
