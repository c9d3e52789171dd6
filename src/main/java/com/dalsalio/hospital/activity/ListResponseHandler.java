/*
 * Response callback for the list homepage that sorts each reply by its integer tag: 1 for data
 * saved with saveStartup, HomepageActivityList.defaultMode for the health bulletin list, and the
 * activity's retryCount for data saved with saveLoginInfo. Each branch stores the data child
 * through AppDataStore before passing it to a static HomepageActivityList helper or opening
 * HealthActivity. The branches are separate if statements, so a tag matching two values runs both.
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

final class ListResponseHandler
    implements ResponseCallback
{

    ListResponseHandler(HomepageActivityList homepageactivitylist)
    {
        outer = homepageactivitylist;
    }

    @Override
    public final void onResponse(String s, int i)
    {

        // Every branch checks the parsed object for null before reading it, so an unparseable body
        // only closes the loading dialog.
        JSONObject jsonobject = JsonUtils.parseObject(s);
        if(i == 1)
        {
            // The dialog is dismissed before any check, so it closes even when the body or its
            // data object is missing.
            outer.loadingDialog.dismiss();
            if(jsonobject != null)
            {
                JSONObject jsonobj = JsonUtils.getChildObject(jsonobject, "data");
                if(jsonobj != null)
                {
                    Log.i("me", (new StringBuilder()).append("\u5F97\u5230\u4EC0\u4E48\u914D\u7F6E\u6570\u636E\uFF1F\uFF1F").append(jsonobject).toString());
                    AppDataStore.saveStartup(jsonobj);
                    HomepageActivityList.handleStartupConfig(outer, jsonobj);
                }
            }
        }
        if(i == HomepageActivityList.defaultMode)
        {
            if(jsonobject != null)
            {
                // Only code "0" counts as success: the data object is logged, written to the file
                // named by healthFileName, and HealthActivity is started.
                if("0".equals(JsonUtils.getString(jsonobject, "code")))
                {
                    JSONObject jsonObject_5 = JsonUtils.getChildObject(jsonobject, "data");
                    if(jsonObject_5 != null)
                    {
                        Log.i("me", (new StringBuilder()).append("\u5065\u5EB7\u987E\u95EE\u6570\u636E=").append(jsonObject_5.toString()).toString());
                        AppDataStore.writeTmpFile03(jsonObject_5, outer.healthFileName);
                        Intent intent3 = new Intent(outer, HealthActivity.class);
                        outer.startActivity(intent3);
                    }
                } else
                {
                    // On any other code, the data field becomes the message of a hint dialog, and
                    // only when it is a non-empty string.
                    String s4 = JsonUtils.getString(jsonobject, "data");
                    if(!TextUtils.isEmpty(s4))
                        DialogUtils.showMessage(outer, outer.getResources().getString(R.string.hint), s4);
                }
            }
            // Dismissed after the branch whatever happened, including a null body.
            outer.loadingDialog.dismiss();
        }
        // retryCount is read from the activity when the reply arrives, so its current value
        // decides whether this branch matches.
        if(i == outer.retryCount)
        {
            outer.loadingDialog.dismiss();
            if(jsonobject != null)
            {
                // On code "0" with a data object, the data is saved as login info and then passed
                // to handleLoginResult; other codes are dropped without a message.
                if("0".equals(JsonUtils.getString(jsonobject, "code")))
                {
                    JSONObject jsonobj = JsonUtils.getChildObject(jsonobject, "data");
                    if(jsonobj != null)
                    {
                        AppDataStore.saveLoginInfo(jsonobj);
                        HomepageActivityList.handleLoginResult(outer, jsonobj);
                    }
                }
            }
        }
    }

    final HomepageActivityList outer;
}
