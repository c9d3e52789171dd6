/*
 * Tab click handler that moves the activity's pager to page 0. The second-tab handler does the
 * same for page 1.
 */
package com.dalsalio.hospital.activity;

import android.view.View;

final class SmartDiagnosisFirstTabClickListener implements View.OnClickListener {
	 final SmartDiagnosisActivity activity;
	    
	    SmartDiagnosisFirstTabClickListener(SmartDiagnosisActivity activity1) {
	        activity = activity1;
	    }

	    @Override
	    public final void onClick(View view)
	    {
	    	activity.pager.setCurrentItem(0);
	    }
}
