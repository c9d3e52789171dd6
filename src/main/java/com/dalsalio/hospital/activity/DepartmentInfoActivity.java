/*
 * Shows a department's name and introduction. It uses a cached file named after the hospital and
 * department when the file exists, and otherwise requests the information from the server. The
 * check runs in onResume, so it repeats each time the activity comes back to the front. The
 * response callback is given the activity, and showDepartment is package-visible so the result can
 * be shown from outside this class. onActivityResult clears login data for request 18 with result
 * 7, and passes result codes 1 and 9 from any request back to the caller.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.util.CancelCallback;
import com.dalsalio.zsyybz.util.JsonUtils;
import com.dalsalio.zsyybz.util.LogoutHelper;
import com.dalsalio.zsyybz.util.ProgressHelper;
import com.dalsalio.zsyybz.util.ResponseCallback;
import com.dalsalio.zsyybz.util.SocketRequester;

import org.json.JSONException;
import org.json.JSONObject;

public class DepartmentInfoActivity extends BaseActivity {
	private TextView nameView;
	private TextView introView;
	private View leftButton;
	private View rightButton;

	ProgressHelper loadingDialog = new ProgressHelper();
	protected SocketRequester httpService = new SocketRequester();
	private CancelCallback loadingListener = new DepartmentCallback(this);

	private ResponseCallback responseCallback = new DepartmentDetailCallback(this);
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);
		
		// Result 7 is neither 1 nor 9, so after the login data is cleared the activity stays open.
		if (requestCode == 18 && resultCode == 7) {
			LogoutHelper.clearLoginData();
		}
		
		// These checks ignore the request code: result 1 or 9 from any started screen closes this
		// one and passes the same code on.
		if (resultCode == 1) {
			setResult(1);
			finish();
		} else if (resultCode == 9) {
			setResult(9);
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.department_info);
		nameView = (TextView) findViewById(R.id.depName);
		introView = (TextView) findViewById(R.id.depDesc);
		leftButton = findViewById(R.id.left_btn);
		rightButton = findViewById(R.id.right_btn);

		leftButton.setOnClickListener(new DoctorSelectClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The fixed title is used only when no department name is saved.
		String deptName = AppPrefs.readString("departName", "科室介绍");
		initTitleBar(deptName);
		// A non-null cached object skips the network request entirely.
		JSONObject data = AppDataStore.readTmpFile05(buildDataFileName());
		if (data == null) {
			JSONObject params = new JSONObject();
			try {
				String deptCode = AppPrefs.readString("deptHisCode", null);
				// The request carries only the saved department code, under the key "deptId".
				params.put("deptId", deptCode);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			loadingDialog
					.show(this, "正在获取数据...", loadingListener);
			httpService.send("departService", "QueryDepartInfo",
					params.toString(), "MT2", responseCallback, 1);
		} else {
			showDepartment(data);
		}
	}

	void showDepartment(JSONObject data) {
		// When the data has no "depart" object, the views are left as they were.
		JSONObject detail = JsonUtils.getChildObject(data, "depart");
		if (detail != null) {
			String deptId = JsonUtils.getString(detail, "deptId");
			String deptName = JsonUtils.getString(detail, "deptName");
			String level = JsonUtils.getString(detail, "deptLevel");
			String deptIntro = JsonUtils.getString(detail, "deptIntro");
			String minAge = JsonUtils.getString(detail, "deptMinAge");
			Log.i("me", "科室="+deptId+" "+deptName+" "+level+" "+deptIntro+" "+minAge);
			// Both values are parsed as HTML, so markup in the server text is rendered instead of
			// shown literally.
			nameView.setText(Html.fromHtml(deptName));
			introView.setText(Html.fromHtml(deptIntro));
		}
	}

	/**
	 * Example: hospital id "12" and department code "305" give "h12dep305.dat". A missing
	 * preference shows up as "null" inside the name.
	 */
	static String buildDataFileName() {
		return "h" + AppPrefs.readString("hospitalId", null) + "dep"
				+ AppPrefs.readString("deptHisCode", null) + ".dat";
	}
}
