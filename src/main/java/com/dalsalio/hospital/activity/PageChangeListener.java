/*
 * Only page selection is forwarded. Scroll and scroll-state events keep the empty defaults from
 * SimpleOnPageChangeListener.
 */
package com.dalsalio.hospital.activity;

/**
 * Passes page-selection events on to the activity's showPage.
 */
final class PageChangeListener extends android.support.v4.view.ViewPager.SimpleOnPageChangeListener {
    private final DoctorSchemeAndMemo memo;

    PageChangeListener(DoctorSchemeAndMemo memo) {
        this.memo = memo;
    }

@Override
	public final void onPageSelected(int position) {
		DoctorSchemeAndMemo.showPage(this.memo, position);
	}

}
