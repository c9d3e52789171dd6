/*
 * Click handler that finishes the open SpecialArrangementActivity, if there is one, and then its
 * own SpecialSchemeByDepartActivity_bak, so both screens close together.
 */
package com.dalsalio.hospital.activity;

import android.view.View;

final class CloseAllClickListener
    implements View.OnClickListener
{

    final SpecialSchemeByDepartActivity_bak activity;

    CloseAllClickListener(SpecialSchemeByDepartActivity_bak schemebydepartactivity)
    {
        activity = schemebydepartactivity;
    }

    public final void onClick(View view)
    {
    	SpecialArrangementActivity specialActivity =SpecialArrangementActivity.instance;
    	// The static instance is null when no such screen is registered, and the finish is skipped
    	// then.
    	if(specialActivity !=null)
    	{
    		specialActivity.finish();
    	}
    	activity.finish();
    }
}
