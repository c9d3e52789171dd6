/*
 * Opens OrderRecordActivity from the my-service screen and logs an analytics event after starting
 * it.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class OrderRecordClickListener implements View.OnClickListener {
	final MyServiceActivity activity;

	OrderRecordClickListener(MyServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(this.activity,
				OrderRecordActivity.class);
		this.activity.startActivity(intent);
		MobclickAgent.onEvent(this.activity, "myServicetoOrderRecordActivity");
	}
}
