package com.dalsalio.hospital.activity;

/**
 * Passes page-selection events on to the activity's onPageSelected.
 */
final class PageChangeListener implements android.support.v4.view.q {
    private final DoctorSchemeAndMemo memo;

    PageChangeListener(DoctorSchemeAndMemo memo) {
        this.memo = memo;
    }

@Override
	public final void a(int position) {
		this.memo.onPageSelected(position);
	}

}
