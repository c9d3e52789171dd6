/*
 * Handles the cancel button of a row. It copies the OrderCancelInfo tag that getView set on the
 * button into the adapter's pending fields, then shows a confirmation dialog wired to
 * CancelConfirmListener and ClearPendingListener.
 */
package com.dalsalio.zsyybz.adapter;

import android.view.View;

import com.dalsalio.zsyybz.util.DialogUtils;

final class CancelOrderClickListener implements View.OnClickListener {
	
	final RegistRecordAdapter adapter;

	CancelOrderClickListener(RegistRecordAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
			   //预约信息
			   OrderCancelInfo cancellBo = (OrderCancelInfo) v.getTag();
			    
			    adapter.hosId = cancellBo.getHosId();
			    adapter.platOrderId = cancellBo.getPlatOrderId();
			    adapter.takeCode = cancellBo.getTakeCode();
			    
			    DialogUtils.showConfirm(adapter.context,
			            "确认", "是否取消预约",
			            adapter.cancelConfirmListener, adapter.clearPendingListener);

	}

}
