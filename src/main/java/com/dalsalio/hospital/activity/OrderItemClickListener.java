/*
 * Returns the chosen time slot to the calling screen. The tapped PagingInfo from timeAdapter is
 * packed into an Intent: numId from getPageIndex, resNumber from getPageSize and resTime from
 * getCursor. The Intent is set as result code 2 and the activity finishes.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.dalsalio.zsyybz.data.PagingInfo;

final class OrderItemClickListener implements AdapterView.OnItemClickListener {
	final SelectOrderActivity activity;

	OrderItemClickListener(SelectOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
			// With no items in timeAdapter, the tap is ignored and the screen stays open.
			if(this.activity.timeAdapter.getItems() != null && this.activity.timeAdapter.getItems().size() > 0) {
				PagingInfo targetPagingInfo = (PagingInfo)this.activity.timeAdapter.getItems().get(position);
				if(targetPagingInfo != null) {
					Intent timeInfoIntent = new Intent();
					// All extras are strings; numeric fields go through String.valueOf, so a page
					// index of 4 is sent as "4".
					String resNumber = String.valueOf(targetPagingInfo.getPageSize());
					String resTime = targetPagingInfo.getCursor();
					String numId = String.valueOf(targetPagingInfo.getPageIndex());
					timeInfoIntent.putExtra("numId", numId);
					timeInfoIntent.putExtra("resNumber", resNumber);
					timeInfoIntent.putExtra("resTime", resTime);
					Log.i("me", "选择时间序号传递=====numId=" + numId + " resNumber=" + resNumber + " resTime=" + resTime);
					// Result code 2 is what the caller receives in onActivityResult along with
					// these extras.
					this.activity.setResult(2, timeInfoIntent);
					this.activity.finish();
				}
			}
	}
}
