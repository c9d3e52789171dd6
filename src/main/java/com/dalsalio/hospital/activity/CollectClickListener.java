/*
 * Logs an analytics event first, then opens MyCollectActivity from the my-service screen.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class CollectClickListener implements View.OnClickListener {
	final MyServiceActivity activity;

	CollectClickListener(MyServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		MobclickAgent.onEvent(this.activity, "myServiceToMyCollectActivity");
		Intent intent = new Intent(this.activity, MyCollectActivity.class);
		this.activity.startActivity(intent);
	}
}
