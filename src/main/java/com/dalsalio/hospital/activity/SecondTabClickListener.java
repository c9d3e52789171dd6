/*
 * Switches SelectDoctorActivity to its second tab, the special list. It animates that list and
 * sets selectedTab to 2 before changing any view. It then shows only the second indicator image,
 * colors this tab's title titlebar_bg and the others title_normal, and hides the other two lists.
 */
package com.dalsalio.hospital.activity;

import android.view.View;

import com.dalsalio.jxzyyy.R;

final class SecondTabClickListener implements View.OnClickListener {
	final SelectDoctorActivity activity;

	SecondTabClickListener(SelectDoctorActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.specialList.startAnimation(this.activity.slideAnimation);
		this.activity.selectedTab = 2;
		this.activity.imageViewOne.setVisibility(View.INVISIBLE);
		this.activity.imageViewTwo.setVisibility(View.VISIBLE);
		this.activity.imageViewThree.setVisibility(View.INVISIBLE);
		this.activity.allTab.setTextColor(this.activity.getResources().getColor(R.color.title_normal));
		this.activity.specialTab.setTextColor(this.activity.getResources().getColor(R.color.titlebar_bg));
		this.activity.normalTab.setTextColor(this.activity.getResources().getColor(R.color.title_normal));
		this.activity.allList.setVisibility(View.GONE);
		this.activity.specialList.setVisibility(View.VISIBLE);
		this.activity.normalList.setVisibility(View.GONE);
	}
}
