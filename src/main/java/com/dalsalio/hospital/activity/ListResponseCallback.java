/*
 * Handles the paged body-check record reply for BodyCheckActivity. A successful reply updates the
 * paging state, stops the list's refresh or load-more indicator, and appends one UserProfile per
 * record to items10 before notifying the adapter. If items10 is still empty afterwards, the empty
 * message is shown and the user is sent to BodyCheckInputActivity. The loading dialog is dismissed
 * on every call, including replies to other requests.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.view.View;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

import com.dalsalio.zsyybz.data.UserProfile;
import com.dalsalio.zsyybz.util.DateUtils;
import com.dalsalio.zsyybz.util.JsonUtils;
import com.dalsalio.zsyybz.util.ResponseCallback;
import com.dalsalio.zsyybz.util.StringUtils;

final class ListResponseCallback
    implements ResponseCallback
{
    final BodyCheckActivity activity;

    ListResponseCallback(BodyCheckActivity bodycheckactivity)
    {
        activity = bodycheckactivity;
    }

    public final void onResponse(String s, int i)
    {
        JSONObject jsonobject = JsonUtils.parseObject(s);
        if(activity.requestType == i)
        {
            if(jsonobject != null && "0".equals(JsonUtils.getString(jsonobject, "code")))
            {
                JSONObject jsonobject1 = JsonUtils.getChildObject(jsonobject, "data");
                JSONArray jsonarray = JsonUtils.getChildArray(jsonobject1, "result");
                JSONObject jsonobject2 = JsonUtils.getChildObject(jsonobject1, "page");
                // When page is absent, loadingShown and pageNo keep their previous values.
                if(jsonobject2 != null)
                {
                    String s1 = JsonUtils.getString(jsonobject2, "hasNextPage");
                    String s2 = JsonUtils.getString(jsonobject2, "nextPage");
                    // Only the exact string "true" keeps loading on. Any other value, including a
                    // missing one, turns it off and leaves pageNo unchanged. For example, nextPage
                    // "3" sets pageNo to 3.
                    if("true".equals(s1))
                    {
                        activity.loadingShown = true;
                        activity.pageNo = StringUtils.parseDigits(s2);
                    } else
                    {
                        activity.loadingShown = false;
                    }
                }
                // refreshing decides whether the pull-to-refresh or the load-more indicator is
                // stopped. Both are stamped with the current time.
                if(activity.refreshing)
                    activity.listView.stopRefresh(DateUtils.format2(new Date(), "yyyy-MM-dd HH:mm:ss"));
                else
                    activity.listView.stopLoadMore(DateUtils.format2(new Date(), "yyyy-MM-dd HH:mm:ss"));
                if(jsonarray != null && jsonarray.length() > 0)
                {
                	activity.listView.setVisibility(View.VISIBLE);
                	activity.emptyView.setVisibility(View.GONE);
                    // Records are appended to earlier ones rather than replacing them, so
                    // successive pages accumulate in items10.
                    for(int j = 0; j < jsonarray.length(); j++)
                    {
                        JSONObject jsonobject3 = JsonUtils.getObjectAt(jsonarray, j);
                        if(jsonobject3 != null)
                        {
                            String s3 = JsonUtils.getString(jsonobject3, "patientName");
                            String s4 = JsonUtils.getString(jsonobject3, "workName");
                            String s5 = JsonUtils.getString(jsonobject3, "releaseTime");
                            String s6 = JsonUtils.getString(jsonobject3, "seqNo");
                            String s7 = JsonUtils.getString(jsonobject3, "state");
                            // A missing or non-numeric releaseTime leaves l at 0, and the record
                            // is still added with the date formatted from 0.
                            long l = 0L;
                            try
                            {
                                l = Long.parseLong(s5);
                            }
                            catch(Exception exception) { }
                            // Fields map to setters as follows: patientName, workName, formatted
                            // date, seqNo and state go to phone, address, idCard, name and email.
                            UserProfile userprofile = new UserProfile();
                            userprofile.setPhone(s3);
                            userprofile.setAddress(s4);
                            userprofile.setIdCard(DateUtils.formatMillis(l, "yyyy-MM-dd"));
                            userprofile.setName(s6);
                            userprofile.setEmail(s7);
                            activity.items10.add(userprofile);
                        }
                    }

                    activity.adapter.notifyDataSetChanged();
                }
            }
            // This check also runs when the reply failed, so a first load that errors with no
            // records also leads to the input screen.
            if(activity.items10.size() == 0)
            {
                activity.listView.stopRefresh(null);
                activity.listView.setVisibility(View.GONE);
                activity.emptyView.setText("\u6ca1\u6709\u627e\u5230\u4f53\u68c0\u8bb0\u5f55");
                activity.emptyView.setVisibility(View.VISIBLE);
                // The list activity finishes after starting the input screen, so back from there
                // does not return to the empty list.
                Intent intent = new Intent(activity, BodyCheckInputActivity.class);
                activity.startActivity(intent);
                activity.finish();
            }
        }
        activity.loadingDialog.dismiss();
    }
}
