/*
 * Switches SelectDoctorActivity to its first tab, the all list. It animates that list, shows only
 * the first indicator image, and colors this tab's title titlebar_bg and the others title_normal.
 * It then hides the other two lists and stores selectedTab as 1, since tabs are numbered from 1.
 */
package com.dalsalio.hospital.activity;

import android.view.View;

import com.dalsalio.jxzyyy.R;

final class FirstTabClickListener implements View.OnClickListener {
	final SelectDoctorActivity activity;

	FirstTabClickListener(SelectDoctorActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.allList.startAnimation(this.activity.slideAnimation);
		this.activity.imageViewOne.setVisibility(View.VISIBLE);
		this.activity.imageViewTwo.setVisibility(View.INVISIBLE);
		this.activity.imageViewThree.setVisibility(View.INVISIBLE);
		this.activity.allTab.setTextColor(this.activity.getResources().getColor(R.color.titlebar_bg));
		this.activity.specialTab.setTextColor(this.activity.getResources().getColor(R.color.title_normal));
		this.activity.normalTab.setTextColor(this.activity.getResources().getColor(R.color.title_normal));
		this.activity.allList.setVisibility(View.VISIBLE);
		this.activity.specialList.setVisibility(View.GONE);
		this.activity.normalList.setVisibility(View.GONE);
		this.activity.selectedTab = 1;
	}
}
