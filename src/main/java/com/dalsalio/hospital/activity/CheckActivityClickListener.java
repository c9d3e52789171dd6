/*
 * Opens CheckActivity from the my-service screen, tagging the intent with type "myService" and
 * logging an analytics event after the launch.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class CheckActivityClickListener implements View.OnClickListener {
	final MyServiceActivity activity;

	CheckActivityClickListener(MyServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(this.activity, CheckActivity.class);
		intent.putExtra("type", "myService");
		this.activity.startActivity(intent);
		MobclickAgent.onEvent(this.activity, "myServiceToCheckActivity");
	}
}
