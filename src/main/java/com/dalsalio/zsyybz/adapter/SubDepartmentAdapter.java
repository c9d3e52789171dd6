/*
 * Shows sub-department names ("deptName") from a JSONArray supplied through setDepartments. Each
 * row's tag is the array's full JSON text followed by its position. A passed-in view is therefore
 * kept only when both the array content and the position match. Supplying a different array makes
 * every row be built again.
 */
package com.dalsalio.zsyybz.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.util.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SubDepartmentAdapter extends BaseListAdapter {

    /** json对象数组 */
    private JSONArray departments;

    public SubDepartmentAdapter(Context context) {
    	
        super(context);
    }
	/**
	 * The array is held by reference. The count and the rows follow its state at the time of each
	 * call.
	 */
	public void setDepartments(JSONArray departments) {
        this.departments = departments;
    }

    public int getCount() {
        return departments != null ? departments.length() : 0;
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

	public View getView(int position, View view, ViewGroup parent) {
        
    	boolean bUpdate;
    	if (view != null) {
        	
    		String ften = (String) view.getTag();
        	
        	// For every view offered, this logs its tag at info level next to the array text and
        	// the position.
        	Log.i("me","子科室标记="+ften+"    jsonArray.toString()+pos="+departments.toString()+position);
        	
        	// For example, an array whose text is "[A]" at position 2 gives the key "[A]2", and a
        	// view is kept only when its tag equals that key.
        	bUpdate = !(new StringBuilder(String.valueOf(departments.toString())).append(position).toString().equals(ften));
		}else{
			bUpdate = true;
		}

        if (bUpdate) {
            JSONObject department = departments != null && departments.length() > 0 ? JsonUtils.getObjectAt(
                    departments, position) : null;
            // When there is no entry at this position, the incoming view is returned unchanged.
            if (department != null) {
                view = (View) LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.text_item, parent, false);
                // The background is set on the row's root view.
                view.setBackgroundResource(R.drawable.settings_mid_sel2);
                String deptName = JsonUtils.getString(
                        department,
                        "deptName");
                if (!TextUtils.isEmpty(deptName)) {
                    TextView department_name = (TextView) view.findViewById(R.id.text_name);
                    department_name.setText(deptName);
                }
               
                view.setTag(new StringBuilder(String.valueOf(departments.toString())).append(position).toString());
            }
        }
       
        return view;
    }

    
    
}
