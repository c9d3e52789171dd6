/*
 * Lists suggested departments from the cache file suggestDepartments.dat. onCreate reads its
 * deptList array and copies each entry into a HospitalBrief: deptId into hospitalCode, deptName
 * into hospitalName and hosId into address. It then refreshes the list. Item clicks go to a
 * listener that also gets the raw JSON array.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.adapter.SmartItemAdapter;
import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.data.HospitalBrief;
import com.dalsalio.zsyybz.util.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SuggestDepartmentActivity extends BaseActivity{

	private ListView departmentListView = null;

	private SmartItemAdapter departmentAdapter = null;
	
	private ArrayList departments = new ArrayList();
	
	private String deptFileName = "suggestDepartments.dat";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		setContentView(R.layout.suggest_department_list);
		initTitleBar("建议科室");
		
		departmentListView = (ListView) this.findViewById(R.id.lv_department_list);
		
		// The adapter holds the same list object, so the entries added below appear after
		// notifyDataSetChanged.
		departmentAdapter = new SmartItemAdapter(this, departments);
		departmentListView.setAdapter(departmentAdapter);
		
		JSONArray keshi = JsonUtils.getChildArray(AppDataStore.readTmpFile18(deptFileName), "deptList");
		// keshi must be non-null here, because length() is called on it directly.
		for(int i = 0 ; i < keshi.length();i++){
			JSONObject queryResult = JsonUtils.getObjectAt(keshi, i);
			if (queryResult != null) {
				String address = JsonUtils.getString(queryResult,"deptId");
				String price = JsonUtils.getString(queryResult,"deptName");
				String name = JsonUtils.getString(queryResult,"hosId");
				
				HospitalBrief h2 = new HospitalBrief();
				h2.setHospitalCode(address);
				h2.setHospitalName(price);
				h2.setAddress(name);
				departments.add(h2);
		}
		}
		departmentAdapter.notifyDataSetChanged();
		
		// The listener receives the raw array. List positions match array indexes only while no
		// entry is skipped as null above.
		departmentListView.setOnItemClickListener(new SuggestDepartmentItemClickListener(this, keshi));
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
