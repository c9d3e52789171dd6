/*
 * Click handler on the list homepage that chooses the body-check screen by whether a token
 * preference is stored.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.dalsalio.zsyybz.data.AppPrefs;

final class BodyCheckClickListener
    implements android.view.View.OnClickListener
{

    BodyCheckClickListener(HomepageActivityList homepageactivitylist)
    {
        outer = homepageactivitylist;
    }

    @Override
    public final void onClick(View view)
    {
        // A null or empty token opens BodyCheckInputActivity; any non-empty token opens
        // BodyCheckActivity, and TextUtils.isEmpty treats null and empty alike.
        if(!TextUtils.isEmpty(AppPrefs.readString("token", null)))
		   {
			Intent navintent=new Intent(outer,BodyCheckActivity.class);
			   outer.startActivity(navintent);
		   }
		else{
			Intent navintent=new Intent(outer,BodyCheckInputActivity.class);
			outer.startActivity(navintent);
		}
    }

    final HomepageActivityList outer;
}
