package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

/**
 * Opens the check screen with type "myService" and logs an event after starting it.
 */
final class CheckActivityClickListener implements View.OnClickListener {
	final MyServiceActivity activity;

	CheckActivityClickListener(MyServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View paramView) {
		Intent localIntent = new Intent(this.activity, CheckActivity.class);
		localIntent.putExtra("type", "myService");
		this.activity.startActivity(localIntent);
		MobclickAgent.onEvent(this.activity, "myServiceToCheckActivity");
	}
}
