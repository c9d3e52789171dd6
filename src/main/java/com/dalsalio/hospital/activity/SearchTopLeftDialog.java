/*
 * A small activity where the user picks the search target: hospital, department or doctor. It
 * highlights the row that matches the stored "searchType" preference by giving it the
 * custom_dialog_item_bg_false background and the other rows the normal one. Each row gets its own
 * click listener. On creation it clears ActivityStack and then pushes itself. Any touch that no
 * view consumes finishes it.
 */
package com.dalsalio.hospital.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.util.ActivityStack;

public class SearchTopLeftDialog extends Activity {
	private LinearLayout hospitalLayout = null;
	private LinearLayout departmentLayout = null;
	private LinearLayout doctorLayout = null;
	private TextView hospitalText = null;
	private TextView departmentText = null;
	private TextView doctorText = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_top_left_dialog);
		
		hospitalLayout = (LinearLayout)findViewById(R.id.ll_hospital);
		departmentLayout = (LinearLayout)findViewById(R.id.ll_department);
		doctorLayout = (LinearLayout)findViewById(R.id.ll_doctor);
		hospitalText = (TextView)findViewById(R.id.tv_hospital);
		departmentText = (TextView)findViewById(R.id.tv_depart);
		doctorText = (TextView)findViewById(R.id.tv_doctor);

		// 用背景色填充高亮当前选中的搜索方式
		String searchType = AppPrefs.readString("searchType", null);
		// With no stored type, every row keeps the background set in the layout.
		if (searchType != null) {
			// "0", "1" and "2" select the hospital, department and doctor rows; any other value
			// changes no background.
			if ("0".equals(searchType)) {
           		hospitalText.setBackgroundResource(R.drawable.custom_dialog_item_bg_false);
				departmentText.setBackgroundResource(R.drawable.custom_dialog_item_bg);
               	doctorText.setBackgroundResource(R.drawable.custom_dialog_item_bg);
           	} else if ("1".equals(searchType)) {
				hospitalText.setBackgroundResource(R.drawable.custom_dialog_item_bg);
            	departmentText.setBackgroundResource(R.drawable.custom_dialog_item_bg_false);
           		doctorText.setBackgroundResource(R.drawable.custom_dialog_item_bg);
           	} else if ("2".equals(searchType)) {
           		hospitalText.setBackgroundResource(R.drawable.custom_dialog_item_bg);
				departmentText.setBackgroundResource(R.drawable.custom_dialog_item_bg);
               	doctorText.setBackgroundResource(R.drawable.custom_dialog_item_bg_false);
           	}
		}
			
		// 医院、科室、医生都响应点击事件，设置当前的搜索目标
		hospitalLayout.setOnClickListener(new SearchTopLeftOption0Listener(this));
		departmentLayout.setOnClickListener(new SearchTopLeftOption1Listener(this));
		doctorLayout.setOnClickListener(new SearchTopLeftOption2Listener(this));
		
		// 清空界面栈后加入当前界面
		ActivityStack.clear();
		ActivityStack.push(this);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// 未被控件处理的触摸事件关闭对话框
		finish();
		
		// Returning true marks the touch as consumed after the activity is closed.
		return true;
	}
}
