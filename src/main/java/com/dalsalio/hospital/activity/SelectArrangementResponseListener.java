/*
 * Routes replies on the arrangement screen by request code: doctor info, a doctor's schedule or
 * the general schedule. Successful replies, those with code "0", are cached to files through
 * AppDataStore and then shown, either directly for doctor info or by refreshing arrangementAdapter
 * for schedules. Failures show the server's message in an alert titled with the hint string. The
 * progress display is dismissed at the end of every call, whatever the outcome.
 */
package com.dalsalio.hospital.activity;

import android.text.TextUtils;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.util.DialogUtils;
import com.dalsalio.zsyybz.util.JsonUtils;
import com.dalsalio.zsyybz.util.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONObject;

final class SelectArrangementResponseListener implements ResponseCallback
{
    final SelectArrangementActivity activity;

    SelectArrangementResponseListener(SelectArrangementActivity selectarrangementactivity)
    {
        activity = selectarrangementactivity;
    }

    @Override
    public final void onResponse(String s, int i)
    {
        // A body that fails to parse gives null and skips every branch; only the dismissal runs.
        JSONObject jsonobject = JsonUtils.parseObject(s);
        if(jsonobject != null)
        {
            // Request codes are compared in order, and a code that matches none of the three is
            // ignored.
            if(i == activity.docInfoRequestCode)
            {
                if("0".equals(JsonUtils.getString(jsonobject, "code")))
                {
                    // Doctor info is written to the file named by cacheFileName before
                    // showDoctorInfo renders it.
                    AppDataStore.writeTmpFile10(jsonobject, activity.cacheFileName());
                    SelectArrangementActivity.showDoctorInfo(activity, jsonobject);
                } else
                {
                    String s1 = JsonUtils.getString(jsonobject, "message");
                    if(!TextUtils.isEmpty(s1))
                    {
                        DialogUtils.showAlert(activity, activity.getResources().getString(R.string.hint), s1);
                    }
                }
            } else
            if(i == activity.doctorSchemeRequestCode)
            {
                if("0".equals(JsonUtils.getString(jsonobject, "code")))
                {
                    // The doctor's schedule is cached in scheme.dat only when docId is non-null,
                    // but the adapter is refreshed in both cases.
                    if(activity.docId != null)
                        AppDataStore.writeTmpFile09(jsonobject, "scheme.dat");
                    activity.arrangementAdapter.notifyDataSetChanged();
                } else
                {
                    String s2 = JsonUtils.getString(jsonobject, "message");
                    if(!TextUtils.isEmpty(s2))
                    {
                        DialogUtils.showAlert(activity, activity.getResources().getString(R.string.hint), s2);
                    }
                }
            } else
            if(i == activity.normalSchemeRequestCode)
            {
                if("0".equals(JsonUtils.getString(jsonobject, "code")))
                {
                    JSONObject jsonobject1 = JsonUtils.parseObject(s);
                    if(jsonobject1 != null && "0".equals(JsonUtils.getString(jsonobject1, "code")))
                    {
                        // A reply without a data object writes nothing, though the adapter is
                        // still refreshed below.
                        JSONObject jsonobject2 = JsonUtils.getChildObject(jsonobject1, "data");
                        if(jsonobject2 != null)
                        {
                            JSONArray jsonarray = JsonUtils.getChildArray(jsonobject2, "schemeList");
                            // A new reply object is built with code "0" and a filtered schemeList,
                            // and this object rather than the server reply is what gets cached.
                            JSONObject jsonobject3 = new JSONObject();
                            JsonUtils.putValue(jsonobject3, "code", "0");
                            JSONArray jsonarray1 = new JSONArray();
                            // If data has no schemeList array, jsonarray is null and the list
                            // is left empty.
                            for(int j = 0; jsonarray != null && j < jsonarray.length(); j++)
                            {
                                // Each entry is cast to JSONObject, and its seven fields are read
                                // as strings.
                                JSONObject jsonobject4 = (JSONObject)jsonarray.opt(j);
                                String s3 = JsonUtils.getString(jsonobject4, "docName");
                                String s4 = JsonUtils.getString(jsonobject4, "docHisId");
                                String s5 = JsonUtils.getString(jsonobject4, "schemeId");
                                String s6 = JsonUtils.getString(jsonobject4, "resDate");
                                String s7 = JsonUtils.getString(jsonobject4, "resTimeSign");
                                String s8 = JsonUtils.getString(jsonobject4, "date");
                                String s9 = JsonUtils.getString(jsonobject4, "img");
                                // keep only schedules without a specific doctor
                                if(TextUtils.isEmpty(s4))
                                {
                                    // docHisId is copied as well, even though the check above
                                    // makes it null or empty. Example: entries with docHisId "",
                                    // "D1" and null keep the first and third, so schemeList gets
                                    // two items.
                                    JSONObject jsonobject5 = new JSONObject();
                                    JsonUtils.putValue(jsonobject5, "docName", s3);
                                    JsonUtils.putValue(jsonobject5, "docHisId", s4);
                                    JsonUtils.putValue(jsonobject5, "schemeId", s5);
                                    JsonUtils.putValue(jsonobject5, "resDate", s6);
                                    JsonUtils.putValue(jsonobject5, "resTimeSign", s7);
                                    JsonUtils.putValue(jsonobject5, "date", s8);
                                    JsonUtils.putValue(jsonobject5, "img", s9);
                                    jsonarray1.put(jsonobject5);
                                }
                            }

                            JsonUtils.putValue(jsonobject3, "schemeList", jsonarray1);
                            // The filtered list is written to scheme.dat even when it is empty, as
                            // when no entry passed the filter or schemeList was absent.
                            AppDataStore.writeTmpFile09(jsonobject3, "scheme.dat");
                        }
                    }
                    // The refresh runs for every code "0" reply, whether or not a file was
                    // written.
                    activity.arrangementAdapter.notifyDataSetChanged();
                } else
                {
                    // Any other code shows the server message in an alert, if a message is
                    // present.
                    String s10 = JsonUtils.getString(jsonobject, "message");
                    if(!TextUtils.isEmpty(s10))
                    {
                        DialogUtils.showAlert(activity, activity.getResources().getString(R.string.hint), s10);
                    }
                }
            }
        }
        activity.progressHelper.dismiss();
    }
}
