/*
 * Switches to tab 1 and queries the expert queue with a null search term. It logs an event, hides
 * the keyboard, clears tipText, selects the tab and sets tabMode before the query.
 */
package com.dalsalio.hospital.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class SpecialNumberClickListener implements View.OnClickListener {
	final NumberActivityNoLogin activity;

	SpecialNumberClickListener(NumberActivityNoLogin activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		MobclickAgent.onEvent(this.activity, "clickSpecialNumber");
		this.activity.hideKeyboard();
		this.activity.tipText = null;
		NumberActivityNoLogin.selectTab(this.activity, 1);
		this.activity.tabMode = 1;
		String tipText = this.activity.tipText;
		this.activity.queryExpertQueue(tipText, false);
	}
}
