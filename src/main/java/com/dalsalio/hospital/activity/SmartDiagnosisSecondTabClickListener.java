package com.dalsalio.hospital.activity;

import android.view.View;

final class SmartDiagnosisSecondTabClickListener implements View.OnClickListener {
	 final SmartDiagnosisActivity activity;
	    
	    SmartDiagnosisSecondTabClickListener(SmartDiagnosisActivity activity1) {
	        activity = activity1;
	    }

	    @Override
	    public final void onClick(View view)
	    {
	        // Tab 1 of the pager.
	        activity.pager.setCurrentItem(1);
	    }
}
