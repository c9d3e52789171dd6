/*
 * Click handler that finishes its SpecialSchemeByDepartActivity_bak when clicked, which closes the
 * schedule screen and returns to the previous one.
 */
package com.dalsalio.hospital.activity;

import android.view.View;

final class BackClickListener3
	    implements View.OnClickListener
	{
	    final SpecialSchemeByDepartActivity_bak activity;

	    BackClickListener3(SpecialSchemeByDepartActivity_bak schemebydepartactivity)
	    {
	        activity = schemebydepartactivity;
	    }

	    public final void onClick(View view)
	    {
	        activity.finish();
	    }
	}
