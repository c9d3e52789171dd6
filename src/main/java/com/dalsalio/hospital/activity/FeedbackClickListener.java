/*
 * Logs an analytics event and opens FeedBackActivity when the feedback entry on the my-service
 * screen is tapped.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class FeedbackClickListener implements View.OnClickListener {
	final MyServiceActivity activity;

	FeedbackClickListener(MyServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		MobclickAgent.onEvent(this.activity, "myServiceFeedbackClickEvent");
		Intent intent = new Intent(this.activity, FeedBackActivity.class);
		this.activity.startActivity(intent);
	}
}
