/*
 * Input form for an exam id. It shows the stored hospital name, or a default if none is stored,
 * and pre-fills the id field when the incoming specialHosId matches the showHosId resource. The
 * search button hands submission to CheckSubmitClickListener.
 */
package com.dalsalio.hospital.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.AppPrefs;

public class BodyCheckInputActivity extends BaseActivity {

	String specialHosId;
	/* 输入框 */
	EditText checkIdInput = null;
	/* 查询按钮 */
	private android.widget.Button searchButton = null;
	/* 及时更新医院名字 */
	private TextView hospitalNameView = null;

	@Override
	public final void initTitleBar(String titlebar) {
		super.initTitleBar(titlebar);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.body_check_input);
		// Called through super directly, so the base title bar setup runs: the more button is
		// hidden and the back button closes the screen.
		super.initTitleBar("体检查询");

		specialHosId = getIntent().getStringExtra("specialHosId");
		checkIdInput = (EditText) findViewById(R.id.tv_checkid);
		searchButton = (android.widget.Button) findViewById(R.id.btn_check);
		hospitalNameView = (TextView) findViewById(R.id.et_hospitalname);

		hospitalNameView.setText(AppPrefs.readString(
				"hospitalName", "示例诊疗中心"));
		// equals is called on the resource string, so a null specialHosId gives false instead of
		// throwing.
		boolean isShowHosId = getString(R.string.showHosId).equals(
				specialHosId);
		if (isShowHosId) {
			checkIdInput.setText(getString(R.string.showTJId));
		}
		// 添加监听
		searchButton.setOnClickListener(new CheckSubmitClickListener(
				BodyCheckInputActivity.this));
	}
}
