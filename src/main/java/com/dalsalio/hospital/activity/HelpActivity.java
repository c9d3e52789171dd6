/*
 * Shows the help list as a slide-in screen without a title bar. onCreate sets a partly transparent
 * layout, the slide-left transition, HelpCloseListener on the exit image and a HelpCenterAdapter
 * on the list. A result 7 from request 18 clears stored login data.
 */
package com.dalsalio.hospital.activity;

import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.adapter.HelpCenterAdapter;
import com.dalsalio.zsyybz.util.LogoutHelper;

public class HelpActivity extends BaseActivity{
	private ListView listView;
	private HelpCenterAdapter helpAdapter;
	private boolean hasShownGuide = false;
	private ImageView exitButton;
	protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
		if(requestCode==18
				&&resultCode==7){
			LogoutHelper.clearLoginData();
		}
	}
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.help_guide3);
		// Alpha 200 out of 255 leaves the background about 78% opaque.
		findViewById(R.id.layout1).getBackground().setAlpha(200);
		// Called right after setContentView so this screen slides in from the left.
		overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
		
		exitButton = (ImageView) findViewById(R.id.img_exit);
		exitButton.setOnClickListener(new HelpCloseListener(this));
		listView = (ListView) findViewById(R.id.list);
		helpAdapter = new HelpCenterAdapter(this);
		listView.setAdapter(helpAdapter);
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}
	
}
