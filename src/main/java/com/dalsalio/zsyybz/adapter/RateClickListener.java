/*
 * Handles the rate button on rows whose rate value is "0". It copies order, hospital, department,
 * doctor and registration values from the RecordBean tag into extras, then starts RateActivity for
 * a result.
 */
package com.dalsalio.zsyybz.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dalsalio.hospital.activity.RateActivity;
import com.dalsalio.zsyybz.data.RecordBean;

final class RateClickListener implements View.OnClickListener {
	
	final RegistRecordAdapter adapter;

	RateClickListener(RegistRecordAdapter adapter) {
		this.adapter = adapter;
	}
	@Override
	public void onClick(View v) {
		final RecordBean tag = (RecordBean) v.getTag();
		// Requires slot01, slot02, slot05 and slot06 to be non-null; otherwise the click does
		// nothing.
		if (tag != null && tag.getSlot02() != null && tag.getSlot01() != null
				&& tag.getSlot05() != null && tag.getSlot06() != null) {
			
	        Intent intent = new Intent(adapter.context,
	                RateActivity.class);

	        intent.putExtra("pltHosId", tag.getSlot09());
	        intent.putExtra("pltDocId", tag.getSlot10());
	        intent.putExtra("orderId", tag.getSlot01());

	        intent.putExtra("deptId", tag.getSlot04());
	        intent.putExtra("docId", tag.getSlot07());
	        // These carry the display strings that getView built, not raw record values: the
	        // dashed date followed by 日 and the half-day, the number followed by 号, and the fixed
	        // text 已就诊.
	        intent.putExtra("registResult", tag.getSlot11());
	        intent.putExtra("registResultNumber", tag.getSlot12());
	        intent.putExtra("registRealFee", tag.getSlot13());

			intent.putExtra("doctorName", tag.getSlot06());
			intent.putExtra("hospital", tag.getSlot03());
	        intent.putExtra("depName", tag.getSlot05());
	        intent.putExtra("registFee", tag.getSlot08());
	        ((Activity) adapter.context).setResult(1);
			((Activity) adapter.context).startActivityForResult(intent, 16);
		}
		
	}

}
