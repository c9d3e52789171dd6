/*
 * Handles the department screen's two replies by request code. A department reply is cached to a
 * temporary file. On the first load it also selects department 0 and fills the sub-department list
 * from that entry's "depart" array; later replies only refresh the department adapter. A search
 * reply with a docList saves it and opens SearchSepcialDocActivity with the typed search text.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.util.DialogUtils;
import com.dalsalio.zsyybz.util.JsonUtils;
import com.dalsalio.zsyybz.util.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONObject;

final class SpecialDepartmentResponseListener implements ResponseCallback {
	final SelectSpecialDepartmentActivity activity;
    
    SpecialDepartmentResponseListener(SelectSpecialDepartmentActivity activity1) {
        this.activity = activity1;
    }

    @Override
    public final void onResponse(String s, int type)
    {
        JSONObject jsonobject = JsonUtils.parseObject(s);
        if(type == activity.departRequestCode) {
            if(jsonobject != null) {
                String s3 = JsonUtils.getString(jsonobject, "code");
                if("0".equals(s3)) {
                    JSONObject jsonobject1 = JsonUtils.getChildObject(jsonobject, "data");
                    if(jsonobject1 != null) {
                    	// Written before any adapter refresh, because the department adapter gets
                    	// this file name as its key and the tab click handler reads the same file.
                    	AppDataStore.writeTmpFile07(jsonobject1, activity.dataFileName);
                        // Only this branch sets up the default selection, and it ends by calling
                        // resetFirstLoad.
                        if(activity.firstLoad) {
                            JSONArray jsonarray = JsonUtils.getChildArray(jsonobject1, "departList");
                            activity.departAdapter.setKey(activity.dataFileName);
                            activity.departAdapter.setSelectedPosition(Integer.valueOf(0));
                            activity.departAdapter.notifyDataSetChanged();
                            // Entry 0 is the preselected department, so its "depart" array becomes
                            // the shown sub-department list. For example, a departList of three
                            // departments shows the first one's sub-departments.
                            JSONObject jsonobject2 = JsonUtils.getObjectAt(jsonarray, 0);
                            activity.subDepartList = JsonUtils.getChildArray(jsonobject2, "depart");
                            activity.subDepartAdapter.setDeptArray(activity.subDepartList);
                            activity.subDepartAdapter.notifyDataSetChanged();
                            SelectSpecialDepartmentActivity.resetFirstLoad(activity);
                        } else {
                        	activity.departAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    String s1 = JsonUtils.getString(jsonobject, "message");
                    if(!TextUtils.isEmpty(s1)) {
                    	DialogUtils.showAlert(activity, activity.getResources().getString(R.string.hint), s1);
                    }
                }
            }
        } else if(type == activity.searchRequestCode) {
            String s5 = JsonUtils.getString(jsonobject, "message");
            if(jsonobject != null) {
                String s6 = JsonUtils.getString(jsonobject, "code");
                if("0".equals(s6)) {
                    JSONObject jsonobject3 = JsonUtils.getChildObject(jsonobject, "data");
                    JSONArray jsonarray1 = JsonUtils.getChildArray(jsonobject3, "docList");
                    if(jsonarray1 != null) {
                    	AppDataStore.saveSearchDoc(jsonobject3);
                        Intent intent = new Intent(activity, SearchSepcialDocActivity.class);
                        // The search text is read again from the field at reply time and passed on
                        // as the "key" extra.
                        intent.putExtra("key", activity.searchEditText.getText().toString());
                        activity.startActivity(intent);
                    }
                } else if(!TextUtils.isEmpty(s5)) {
                	activity.showToast(s5);
                }
            }
        }
        // Dismissed after every reply, including those with other request codes or unparsable
        // bodies.
        activity.loadingDialog.dismiss();
    }
}
