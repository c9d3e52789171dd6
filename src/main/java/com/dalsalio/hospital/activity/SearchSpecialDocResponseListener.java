/*
 * Handles the reply to a special doctor search. It either stores the returned doctor list or
 * clears the cached results, then refreshes the adapter, and the progress display is dismissed
 * after every reply.
 */
package com.dalsalio.hospital.activity;

import android.text.TextUtils;

import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.util.JsonUtils;
import com.dalsalio.zsyybz.util.ResponseCallback;

import org.json.JSONObject;

final class SearchSpecialDocResponseListener implements ResponseCallback
{
    final SearchSepcialDocActivity activity;

    SearchSpecialDocResponseListener(SearchSepcialDocActivity searchsepcialdocactivity)
    {
        activity = searchsepcialdocactivity;
    }

    @Override
    public final void onResponse(String s, int i)
    {
        JSONObject jsonobject = JsonUtils.parseObject(s);
        // The request code must equal the activity's current pageIndex; a reply under any other
        // code is dropped, though the progress display is still dismissed.
        if(i == activity.pageIndex)
        {
            String s1 = JsonUtils.getString(jsonobject, "message");
            if(jsonobject != null)
            {
                // Code "0" with a docList array inside data saves that data through AppDataStore
                // before the adapter refresh; a missing array leaves the stored results and the
                // list unchanged.
                if("0".equals(JsonUtils.getString(jsonobject, "code")))
                {
                    JSONObject jsonobject1 = JsonUtils.getChildObject(jsonobject, "data");
                    if(JsonUtils.getChildArray(jsonobject1, "docList") != null)
                    {
                        AppDataStore.saveSearchDoc(jsonobject1);
                        activity.doctorAdapter.notifyDataSetChanged();
                    }
                } else
                {
                    // Any other code empties the cached search results and shows the server
                    // message when one is present.
                    SearchSepcialDocActivity.clearSearchCache();
                    activity.doctorAdapter.notifyDataSetChanged();
                    if(!TextUtils.isEmpty(s1))
                    {
                        activity.showToast(s1);
                    }
                }
            }
        }
        activity.progressHelper.dismiss();
    }
}
