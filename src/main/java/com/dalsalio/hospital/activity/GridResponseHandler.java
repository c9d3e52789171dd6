/*
 * Response callback for the grid homepage that sorts each reply by its integer tag: 1 for data
 * saved with saveStartup, HomepageActivityGrid.defaultMode for the health bulletin list, and the
 * grid's retryCount for data saved with saveLoginInfo. Each branch checks the parsed JSON and its
 * data child, stores that child through AppDataStore, then hands it to the activity or opens a
 * screen. The three if statements are not chained with else, so a tag equal to two of these values
 * runs both branches.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.util.DialogUtils;
import com.dalsalio.zsyybz.util.JsonUtils;
import com.dalsalio.zsyybz.util.ResponseCallback;

import org.json.JSONObject;

final class GridResponseHandler
    implements ResponseCallback
{

    GridResponseHandler(HomepageActivityGrid homepageactivitygrid)
    {
        outer = homepageactivitygrid;
    }

    @Override
    public final void onResponse(String s, int i)
    {

        // Every branch checks the parsed object for null before reading it, so a body that does
        // not parse falls through with only the dialog closed.
        JSONObject jsonobject = JsonUtils.parseObject(s);
        if(i == 1)
        {
            // The dialog is dismissed before any check, so it closes even when the body or its
            // data object is missing.
            outer.progressHelper.dismiss();
            if(jsonobject != null)
            {
                JSONObject jsonobj = JsonUtils.getChildObject(jsonobject, "data");
                if(jsonobj != null)
                {
                    Log.i("me", (new StringBuilder()).append("\u5F97\u5230\u4EC0\u4E48\u914D\u7F6E\u6570\u636E\uFF1F\uFF1F").append(jsonobject).toString());
                    AppDataStore.saveStartup(jsonobj);
                    outer.handleSysConfig(jsonobj);
                }
            }
        }
        if(i == HomepageActivityGrid.defaultMode)
        {
            if(jsonobject != null)
            {
                Log.i("me", (new StringBuilder()).append("\u5065\u5EB7\u987E\u95EE\u6570\u636E=").append(jsonobject).toString());
                // Only code "0" counts as success: the data object is written to the file named by
                // healthListFile and HealthActivity is started.
                if("0".equals(JsonUtils.getString(jsonobject, "code")))
                {
                    JSONObject jsonObject_5 = JsonUtils.getChildObject(jsonobject, "data");
                    if(jsonObject_5 != null)
                    {
                        AppDataStore.writeTmpFile03(jsonObject_5, outer.healthListFile);
                        Intent intent3 = new Intent(outer, HealthActivity.class);
                        outer.startActivity(intent3);
                    }
                } else
                {
                    // On any other code, the data field is shown as the message of a hint dialog,
                    // and only when it is a non-empty string.
                    String s4 = JsonUtils.getString(jsonobject, "data");
                    if(!TextUtils.isEmpty(s4))
                        DialogUtils.showMessage(outer, outer.getResources().getString(R.string.hint), s4);
                }
            }
            // Dismissed after the branch in every case, including a null body.
            outer.progressHelper.dismiss();
        }
        // retryCount is an activity field, so its value when the reply arrives decides whether
        // this branch matches.
        if(i == outer.retryCount)
        {
            outer.progressHelper.dismiss();
            if(jsonobject != null)
            {
                // On code "0" with a data object, the data is saved and then passed to
                // handleLoginCheck; any other code is dropped without a message.
                if("0".equals(JsonUtils.getString(jsonobject, "code")))
                {
                    JSONObject jsonobj = JsonUtils.getChildObject(jsonobject, "data");
                    if(jsonobj != null)
                    {
                        AppDataStore.saveLoginInfo(jsonobj);
                        HomepageActivityGrid.handleLoginCheck(outer, jsonobj);
                    }
                }
            }
        }
    }

    final HomepageActivityGrid outer;
}
