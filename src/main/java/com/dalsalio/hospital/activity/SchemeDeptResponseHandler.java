/*
 * Handles both network replies for SpecialSchemeByDepartActivity_bak, which are told apart by
 * request id. The department reply fills the parallel deptIds and deptNames arrays, caches its
 * data to deptFileName, binds the names to the spinner with a selection listener and loads the
 * first department. The schedule reply caches its data to schemeFileName and calls showSchemeList.
 * Server messages are shown on failure, and the loading helper is dismissed after every reply.
 */
package com.dalsalio.hospital.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.util.DialogUtils;
import com.dalsalio.zsyybz.util.JsonUtils;
import com.dalsalio.zsyybz.util.ResponseCallback;
import com.dalsalio.zsyybz.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONObject;

final class SchemeDeptResponseHandler
    implements ResponseCallback
{
    final SpecialSchemeByDepartActivity_bak activity;

    SchemeDeptResponseHandler(SpecialSchemeByDepartActivity_bak schemebydepartactivity)
    {
        activity = schemebydepartactivity;
    }

    public final void onResponse(String s, int i)
    {
        JSONObject jsonobject;
        // i tells which request this reply answers. A reply matching neither id only dismisses the
        // loading helper.
        if(i == activity.deptListRequest)
        {
            jsonobject = JsonUtils.parseObject(s);
            if(jsonobject != null)
            {
                // The message is read before the code check so that both the empty-list and the
                // error branches can use it.
                String s2 = JsonUtils.getString(jsonobject, "message");
                if("0".equals(JsonUtils.getString(jsonobject, "code")))
                {
                    JSONObject jsonobject2 = JsonUtils.getChildObject(jsonobject, "data");
                    JSONArray jsonarray = JsonUtils.getChildArray(jsonobject2, "hosSchemeDepts");
                    if(jsonarray != null && jsonarray.length() > 0)
                    {
                    	// Both arrays are sized to the reply and replaced together, so index j
                    	// names the same department in each, matching the spinner position.
                    	activity.deptIds = new String[jsonarray.length()];
                    	activity.deptNames = new String[jsonarray.length()];
                        AppDataStore.writeTmpFile07(jsonobject2, activity.deptFileName);
                        int j = 0;
                        while(j < jsonarray.length()) 
                        {
                            JSONObject jsonobject3 = JsonUtils.getObjectAt(jsonarray, j);
                            // A null element leaves both slots at j null while later departments
                            // keep their own index.
                            if(jsonobject3 != null)
                            {
                                String s3 = JsonUtils.getString(jsonobject3, "deptId");
                                String s4 = JsonUtils.getString(jsonobject3, "deptName");
                                if(!TextUtils.isEmpty(s4))
                                    s4 = StringUtils.normalizeText(s4);
                                activity.deptIds[j] = s3;
                                activity.deptNames[j] = s4;
                            }
                            j++;
                        }
                        activity.deptAdapter = 
                            new ArrayAdapter(activity, 
                                    android.R.layout.simple_spinner_item, activity.deptNames);
                        activity.deptAdapter.setDropDownViewResource(
                                android.R.layout.simple_spinner_dropdown_item);
                        activity.departmentSpinner.setAdapter(activity.deptAdapter);
                        activity.departmentSpinner.setOnItemSelectedListener(
                                new DeptSpinnerSelectListener(activity, (byte)0));
                        // The first department is loaded directly, since position 0 is the
                        // spinner's initial selection.
                        activity.loadSchemesByDept(activity.deptIds[0]);
                    } else
                    {
                    	// The alert with the fixed text appears only when the server also sent a
                    	// message; otherwise just the views change.
                    	activity.deptSelectView.setVisibility(View.GONE);
                    	activity.noMessageView.setVisibility(View.VISIBLE);
                        if(!TextUtils.isEmpty(s2))
                            DialogUtils.showAlert(activity, activity.getResources().getString(R.string.hint), "\u6ca1\u6709\u60a8\u8981\u67e5\u8be2\u7684\u6392\u73ed\u4fe1\u606f");
                    }
                } else
                {
                	// A non-zero code gets the same views as an empty list, but the alert shows
                	// the server's own message.
                	activity.deptSelectView.setVisibility(View.GONE);
                	activity.noMessageView.setVisibility(View.VISIBLE);
                    if(!TextUtils.isEmpty(s2))
                        DialogUtils.showAlert(activity, activity.getResources().getString(R.string.hint), s2);
                }
            }
        }
        else
        if(i == activity.schemeListRequest)
        {
            jsonobject = JsonUtils.parseObject(s);
            if(jsonobject != null)
            {
                if("0".equals(JsonUtils.getString(jsonobject, "code")))
                {
                    JSONObject jsonobject1 = JsonUtils.getChildObject(jsonobject, "data");
                    if(jsonobject1 != null)
                    {
                        // The data is cached before showSchemeList runs. A successful reply
                        // without data shows nothing and no alert.
                        AppDataStore.writeTmpFile17(jsonobject1, activity.schemeFileName);
                        activity.showSchemeList();
                    }
                } else
                {
                    String s1 = JsonUtils.getString(jsonobject, "message");
                    if(!TextUtils.isEmpty(s1))
                        DialogUtils.showAlert(activity, activity.getResources().getString(R.string.hint), s1);
                }
            }
        }
        // The helper is dismissed for every reply, whether successful, failed or unmatched.
        activity.loadingHelper.dismiss();
    }
}
