/*
 * Switches SelectDoctorActivity to its third tab, the normal list. It animates that list, shows
 * only the third indicator image, and colors this tab's title titlebar_bg and the others
 * title_normal. It then hides the all and special lists and stores selectedTab as 3.
 */
package com.dalsalio.hospital.activity;

import android.view.View;

import com.dalsalio.jxzyyy.R;

final class ThirdTabClickListener implements View.OnClickListener {
	final SelectDoctorActivity activity;

	ThirdTabClickListener(SelectDoctorActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.normalList.startAnimation(this.activity.slideAnimation);
		this.activity.imageViewOne.setVisibility(View.INVISIBLE);
		this.activity.imageViewTwo.setVisibility(View.INVISIBLE);
		this.activity.imageViewThree.setVisibility(View.VISIBLE);
		this.activity.allTab.setTextColor(this.activity.getResources().getColor(R.color.title_normal));
		this.activity.specialTab.setTextColor(this.activity.getResources().getColor(R.color.title_normal));
		this.activity.normalTab.setTextColor(this.activity.getResources().getColor(R.color.titlebar_bg));
		this.activity.allList.setVisibility(View.GONE);
		this.activity.specialList.setVisibility(View.GONE);
		this.activity.normalList.setVisibility(View.VISIBLE);
		this.activity.selectedTab = 3;
	}
}
