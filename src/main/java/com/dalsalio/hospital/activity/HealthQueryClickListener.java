/*
 * Click handler on the list homepage that asks the server for the bulletin list under the stored
 * healthTypeId, using the same service, method and fields as BulletinQueryRunnable sends from the
 * grid.
 */
package com.dalsalio.hospital.activity;

import android.util.Log;
import android.view.View;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.util.NetworkUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class HealthQueryClickListener
    implements android.view.View.OnClickListener
{

    HealthQueryClickListener(HomepageActivityList homepageactivitylist)
    {
        outer = homepageactivitylist;
    }

    @Override
    public final void onClick(View view)
    {


        // With no network only the no_network toast is shown; no dialog opens and nothing is sent.
        if(!NetworkUtils.isNetworkAvailable(outer))
        {
            outer.showToast(outer.getString(R.string.no_network));
            return;
        }
        JSONObject jsonstart = new JSONObject();
        try
        {
            Log.i("me", (new StringBuilder()).append("\u5065\u5EB7id=").append(AppPrefs.readString("healthTypeId", "")).toString());
            // An absent healthTypeId is sent as an empty parentId string rather than left out.
            jsonstart.put("parentId", AppPrefs.readString("healthTypeId", ""));

            outer.loadingDialog.show(outer, "\u6B63\u5728\u83B7\u53D6\u6570\u636E...", outer.dialogListener);
            // The defaultMode tag lets this reply be told apart from other requests that share
            // responseListener.
            outer.httpService.send("bulletinService", "QueryHosClassBulletinList", jsonstart.toString(), "MT2", outer.responseListener, HomepageActivityList.defaultMode);
        }
        catch(JSONException jsonexception)
        {
            // A JSONException from put is only logged, and because show comes after put no dialog
            // is left open in that case.
            jsonexception.printStackTrace();
        }
    }

    final HomepageActivityList outer;
}
