/*
 * Handles two replies on the department screen. The department query's data is cached to
 * departFileName and shown in the two lists. The update request's data is saved as startup
 * configuration and passed to saveHealthTypes. The loading dialog is dismissed after every reply,
 * whether or not its code matched.
 */
package com.dalsalio.hospital.activity;

import android.text.TextUtils;
import android.util.Log;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.util.DialogUtils;
import com.dalsalio.zsyybz.util.JsonUtils;
import com.dalsalio.zsyybz.util.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONObject;

final class SelectDepartmentResponseListener implements ResponseCallback
{
    final SelectDepartmentActivity activity;
    
    SelectDepartmentResponseListener(SelectDepartmentActivity selectdepartmentactivity)
    {
        activity = selectdepartmentactivity;
    }
    
    @Override
    public final void onResponse(String s, int i)
    {
        // Replies are told apart by request code; any other code only dismisses the dialog.
        if (i == activity.queryCode)
        {
            JSONObject jsonobject1 = JsonUtils.parseObject(s);
            if (jsonobject1 != null)
            {
                if ("0".equals(JsonUtils.getString(jsonobject1, "code")))
                {
                    JSONObject jsonobject2 = JsonUtils.getChildObject(jsonobject1, "data");
                    if (jsonobject2 != null)
                    {
                        // The cache file is written before any adapter refresh, and leftAdapter is
                        // pointed at the same file name through setKey.
                        AppDataStore.writeTmpFile07(jsonobject2,activity.departFileName);
                        // On the first load, row 0 is selected and the right list is filled from
                        // it; later replies only refresh the left list and leave the selection as
                        // it is.
                        if (activity.firstLoad)
                        {
                            JSONArray jsonarray = JsonUtils.getChildArray(jsonobject2,"departList");
                            activity.leftAdapter.setKey(activity.departFileName);
                            activity.leftAdapter.setSelectedPosition(0);
                            activity.leftAdapter.notifyDataSetChanged();
                            // An empty departList gives a null first entry, which leaves
                            // departments unset.
                            JSONObject firstDepart = JsonUtils.getObjectAt(jsonarray,0);
                            activity.departments = JsonUtils.getChildArray(firstDepart,"depart");
                            activity.rightAdapter.setDepartments(activity.departments);
                            activity.rightAdapter.notifyDataSetChanged();
                            // Cleared so that later queries do not reset the selection to row 0.
                            activity.firstLoad = false;
                        }
                        else {
                            activity.leftAdapter.notifyDataSetChanged();
                        }
                    }
                }
                else {
                    // A code other than "0" shows the server message in an alert, if present.
                    String s1 = JsonUtils.getString(jsonobject1, "message");
                    if (!TextUtils.isEmpty(s1)){
                    	DialogUtils.showAlert(activity, activity.getResources().getString(R.string.hint), s1);
                    }
                    
                }
            }
        }
        else if (i == activity.updateCode)
        {
            // The update reply is not checked for code "0"; any parsed reply with a data object is
            // saved.
            JSONObject jsonobject = JsonUtils.parseObject(s);
            if (jsonobject != null)
            {
                JSONObject jsonobject3 = JsonUtils.getChildObject(jsonobject, "data");
                if (jsonobject3 != null){
                	Log.i("me","得到什么配置数据？？"+jsonobject);
                	// The data is saved to AppDataStore first and then handed to the activity to
                	// store the health types.
                	AppDataStore.saveStartup(jsonobject3);
                	activity.saveHealthTypes(jsonobject3);
                }
            }
        }
        activity.loadingDialog.dismiss();
    }
}
