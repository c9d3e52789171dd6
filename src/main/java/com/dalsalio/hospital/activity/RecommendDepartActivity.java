/*
 * Sets the recommend_list layout when created and adds nothing on resume beyond the base class.
 */
package com.dalsalio.hospital.activity;

import android.os.Bundle;

import com.dalsalio.jxzyyy.R;

public class RecommendDepartActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recommend_list);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
	}
}
