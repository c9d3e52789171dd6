/*
 * Click handler bound to one order number: a non-empty number asks the success screen to resend
 * its SMS, while an empty or null one shows a toast instead.
 */
package com.dalsalio.hospital.activity;

import android.text.TextUtils;
import android.view.View;

/**
 * 点击订单号
 */
final class OrderNumberClickListener implements View.OnClickListener {
	/**
	 * Fixed when the listener is built, so each order number needs its own listener.
	 */
	private final String orderNo;
	final RegistSuccessActivity activity;
	
	OrderNumberClickListener(RegistSuccessActivity _activity, String _orderNo){
		activity = _activity;
		orderNo = _orderNo;
	}
	
	@Override
	public void onClick(View v) {
		if(!TextUtils.isEmpty(orderNo)){
			activity.resendSms(orderNo);
		}else{
			activity.showToast("\u8ba2\u5355\u53f7\u4e3a\u7a7a");
		}
	}
}
